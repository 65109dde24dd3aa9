/*
 * Hilt application class: onCreate stores the app context and this instance in static fields, then
 * sets the AppCompat night mode to off so every screen stays in the light theme.
 */
package gal.xunta.arcamino;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class ArCaminoApp extends Hilt_ArCaminoApp {

    private static Context context;
    private static ArCaminoApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
        sInstance = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Returns null until onCreate has run.
     */
    public synchronized static ArCaminoApp getInstance() {
        return sInstance;
    }

}
