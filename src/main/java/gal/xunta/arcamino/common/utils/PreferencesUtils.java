/*
 * Stores the chosen Language as Moshi JSON in a private SharedPreferences file and reads it back.
 * When nothing usable is stored, it falls back to the device language and then to Spanish.
 */
package gal.xunta.arcamino.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import gal.xunta.arcamino.ArCaminoApp;
import gal.xunta.arcamino.common.Constants;
import gal.xunta.arcamino.domain.models.Language;

import java.util.Locale;

public class PreferencesUtils {

    private static final String PREFERENCES = "preferences";
    private static final String KEY_LANGUAGE = "language";

    private static SharedPreferences getSharedPreferences() {
        return ArCaminoApp.getInstance()
                .getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * A null language removes the stored entry. Serialization errors are swallowed, leaving the
     * editor unchanged.
     */
    public static void saveLanguage(Language language) {
        SharedPreferences preferences = getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        try {
            if (language == null) {
                editor.remove(KEY_LANGUAGE);
            } else {
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<Language> adapter = moshi.adapter(Language.class);
                editor.putString(KEY_LANGUAGE, adapter.toJson(language));
            }
        } catch (Exception e) {
        }
        // apply() writes asynchronously and runs even after a swallowed error, in which case it
        // commits nothing new.
        editor.apply();
    }

    public static Language getLanguage() {
        SharedPreferences preferences = getSharedPreferences();
        Language language = null;
        try {
            // A missing key yields an empty string, which skips parsing. Malformed JSON throws and
            // is swallowed, leaving language null.
            String json = preferences.getString(KEY_LANGUAGE, "");
            if (!TextUtils.isEmpty(json)) {
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<Language> jsonAdapter = moshi.adapter(Language.class);
                language = jsonAdapter.fromJson(json);
            }
        } catch (Exception e) {
        }
        // Fallback order: the stored value, then the device locale's language if
        // Utils.isAvailableLanguage accepts it, then Spanish.
        if (language == null) {
            String lang = Locale.getDefault().getLanguage();
            language = Utils.isAvailableLanguage(lang);
            if (language == null) {
                language = new Language(Constants.LANG_ES, "Español");
            }
        }
        return language;
    }
}
