/*
 * Lazily created singleton that turns typed get and put calls into the matching SharedPreferences
 * accessors, choosing the accessor by the Java type of the class or value. Reads of absent keys
 * return fixed defaults. contains is the only method that answers false instead of throwing before
 * init.
 */
package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Single SharedPreferences file "PDFViewer" in private mode. init must be called before get, put
 * or clear.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "PDFViewer";
    private static PrefsManager instance;

    private SharedPreferences preferences;

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }

        return instance;
    }

    public void clear() {
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");
        // Removes every key in the file, including every AppPrefs value and the saved shortcut
        // list.
        preferences.edit().clear().apply();
    }


    public boolean contains(String key) {
        if (preferences == null){
            return false;
        }
        return preferences.contains(key);
    }

    public <T> T get(@NonNull String key, @NonNull Class<T> clazz) {
        // Absent keys read as the empty string, false, 0f, 0 or 0L, and any other class yields
        // null. A key stored with a different type makes SharedPreferences throw
        // ClassCastException.
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");

        if (clazz == String.class) {
            return (T) preferences.getString(key, "");
        }

        if (clazz == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        }

        if (clazz == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, 0));
        }

        if (clazz == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, 0));
        }

        if (clazz == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, 0));
        }

        return null;
    }

    public void init(@NonNull Context context) {
        // Calling init again just replaces the reference with the same named file.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public <T> void put(@NonNull String key, @NonNull T data) {
        // A value of any other type, such as Double, writes nothing, though the empty edit is
        // still applied. apply updates memory at once and writes to disk in the background.
        if (preferences == null) throw new RuntimeException("Please int Shared Preferences first!");

        SharedPreferences.Editor editor = preferences.edit();

        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        }

        editor.apply();
    }
}
