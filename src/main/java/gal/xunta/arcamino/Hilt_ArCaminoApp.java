/*
 * Gives the application a singleton Dagger component built from the application context, and
 * injects the application into it once, just before the platform's onCreate runs. The component
 * manager holds the supplier that builds the component, and both generatedComponent and onCreate
 * go through that manager.
 */
package gal.xunta.arcamino;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class Hilt's Gradle plugin would generate for {@link ArCaminoApp}: it builds the
 * singleton component and injects the application before onCreate.
 */
public abstract class Hilt_ArCaminoApp extends Application implements GeneratedComponentManagerHolder {

  /**
   * Set before the injection runs, so a second onCreate call on the same instance skips it.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerArCaminoApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ArCaminoApp.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so a subclass's onCreate code that runs after calling
    // super already sees its injected fields.
    if (!injected) {
      injected = true;
      ((ArCaminoApp_GeneratedInjector) generatedComponent()).injectArCaminoApp(UnsafeCasts.<ArCaminoApp>unsafeCast(this));
    }
    super.onCreate();
  }
}
