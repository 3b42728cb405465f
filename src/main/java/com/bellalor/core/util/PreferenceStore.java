/*
 * Reads and writes typed values in one private SharedPreferences file. Getters without a default
 * fall back to "", false or -1, so a stored -1 looks the same as a missing key unless contains is
 * checked. Doubles are stored as the raw bits of a long under the same key, so getDouble and
 * putDouble must be used as a pair, and getLong on such a key returns the bit pattern.
 */
package com.bellalor.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Wraps one SharedPreferences file. clear and the put methods write with apply(), which
 * returns before the disk write finishes. The Commit variants block until the data is written.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;


    public PreferenceStore(final Context context, final String name) {
        // Opened through the application context, so keeping a store does not keep an Activity
        // alive; MODE_PRIVATE limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public PreferenceStore(final Context context) {
        // Stores created with the same name, including every store made with this constructor,
        // read and write the same file.
        this(context, "preferences");
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public boolean contains(final String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Создает объект editor. Учтите, что нужно сделать .apply() или .commit()
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public Set<String> getStringSet(final String key, final Set<String> value) {
        return prefs.getStringSet(key, value);
    }

    public void putStringSet(final String key, final Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }


    public String getString(String what) {
        return prefs.getString(what, "");
    }

    public String getString(String what, String defaultString) {
        return prefs.getString(what, defaultString);
    }

    public boolean getBoolean(String what) {
        return prefs.getBoolean(what, false);
    }

    public boolean getBoolean(String what, boolean defaultBoolean) {
        return prefs.getBoolean(what, defaultBoolean);
    }

    public double getDouble(String what) {
        // The contains check is needed: getLong returns -1 for a missing key, and the bits of -1L
        // (all ones) decode to NaN instead of -1.0.
        if (!contains(what)) {
            return -1.0;
        } else {
            return Double.longBitsToDouble(getLong(what));
        }
    }

    public Double getDouble(String what, Double defaultDouble) {
        // The boxed default, which may be null, is returned unchanged when the key is absent.
        if (!contains(what)) {
            return defaultDouble;
        } else {
            return Double.longBitsToDouble(getLong(what));
        }
    }

    public int getInt(String what) {
        return prefs.getInt(what, -1);
    }

    public int getInt(String what, int defaultInt) {
        return prefs.getInt(what, defaultInt);
    }

    public long getLong(String what) {
        return prefs.getLong(what, -1);
    }

    public long getLong(String what, long defaultLong) {
        return prefs.getLong(what, defaultLong);
    }

    /**
     * Удалить указанные настройки.
     */
    public void removeAll(final String... keys) {
        // All removals go into one editor and one apply; keys that are not stored are ignored, and
        // an empty keys array applies an empty edit.
        SharedPreferences.Editor editor = prefs.edit();
        for (final String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void removeAllCommit(final String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (final String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }


    public void putString(String where, String what) {
        prefs.edit().putString(where, what).apply();
    }

    public void putBoolean(String where, boolean what) {
        prefs.edit().putBoolean(where, what).apply();
    }

    public void putDouble(String where, double what) {
        // The raw bits keep -0.0 and NaN payloads exactly; for example, 1.0 is stored as the long
        // 4607182418800017408.
        putLong(where, Double.doubleToRawLongBits(what));
    }

    public void putInt(String where, int what) {
        prefs.edit().putInt(where, what).apply();
    }

    public void putLong(String where, long what) {
        prefs.edit().putLong(where, what).apply();
    }

    @SuppressLint("ApplySharedPref")
    public void putStringCommit(String where, String what) {
        prefs.edit().putString(where, what).commit();
    }
}
