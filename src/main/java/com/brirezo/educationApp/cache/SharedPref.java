/*
 * Reads and writes string and boolean values in the private "config" preferences file. Each
 * getInstance call builds a new wrapper, but every one opens the same file, so a value written
 * through one is read through any other.
 */
package com.brirezo.educationApp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: login state, token, phone and password.
 */
public class SharedPref {
    private static final String NAME = "config";
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        // Uses the application context so that no activity is kept by the wrapper.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to reads at once.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
