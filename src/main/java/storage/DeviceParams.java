/*
 * Reads go straight to the SharedPreferences, while every put and remove lands in one editor that
 * is created on first use and shared until it is handed off. commit() and apply() each clear that
 * editor, so the next write opens a new one and a later call with nothing pending does no work.
 * The getters for numbers return boxed values, so a caller can tell a missing key from a stored
 * zero.
 */
package storage;

import android.content.SharedPreferences;

/**
 * The notify library's key-value settings over SharedPreferences. The put and remove calls chain
 * on one pending editor; nothing is written until commit() or apply().
 */
public class DeviceParams {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public DeviceParams(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The lock covers only creating the editor, so two first writers can't each open their own and
     * lose one set of changes.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public Long getLong(String key, Long defaultValue) {
        // The contains check is needed because getLong takes a primitive default; for an absent
        // key with a null default the result is null, not 0.
        return preferences.contains(key) ? Long.valueOf(preferences.getLong(key, 0L)) : defaultValue;
    }

    public Integer getInt(String key, Integer defaultValue) {
        return preferences.contains(key) ? Integer.valueOf(preferences.getInt(key, 0)) : defaultValue;
    }

    public DeviceParams putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public DeviceParams putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public DeviceParams putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public DeviceParams remove(String key) {
        editor().remove(key);
        return this;
    }

    public synchronized boolean commit() {
        if (editor == null) {
            // With nothing pending there is nothing to fail, so true is returned.
            return true;
        }
        // The editor is cleared before committing, so writes made after this point go to a new
        // editor and not into the batch being saved.
        SharedPreferences.Editor pending = editor;
        editor = null;
        return pending.commit();
    }

    public synchronized void apply() {
        if (editor != null) {
            // apply() writes in the background and reports no result, unlike commit().
            editor.apply();
            editor = null;
        }
    }
}
