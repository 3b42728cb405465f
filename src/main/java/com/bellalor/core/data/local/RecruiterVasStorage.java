/*
 * Persists a count for each service (VAS) as a string in the "recruiter_vas_storage" preference
 * file. init must run before any other method, since each one reads prefs. Reads parse the stored
 * string and fall back to newCountMap, which is always a new empty map, so a missing or unparsable
 * count comes back as -1 from getCount and as null from getAllCounts. A count of -1 marks a
 * removed service.
 */
package com.bellalor.core.data.local;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

// Хранит количество по каждой услуге (VAS)
public class RecruiterVasStorage {

    /**
     * Stays null until init is called.
     */
    private static PreferenceStore prefs;

    public static void clearAll() {
        // Writes -1 for every stored key instead of deleting entries, so the keys stay in the
        // store.
        for (Map.Entry<String, Integer> entry : getAllCounts().entrySet()) {
            removeVas(entry.getKey());
        }
    }

    public static void removeVas(final String vas) {
        saveCount(vas, -1);
    }

    public static int getCount(final String vas) {
        if (vas == null) return -1;

        Integer count = null;
        try {
            // Example: "7" gives 7; a missing or empty value falls through to the default; "abc"
            // is logged and also falls through.
            String storedCount = prefs.getString(vas, null);
            count = TextUtils.isEmpty(storedCount) ? null : Integer.valueOf(storedCount);
        } catch (NumberFormatException ex) {
            Logger2.logException(ex);
        }

        if (count == null) {
            // The default map is empty, so any key that is absent or unparsable resolves to -1.
            count = newCountMap().get(vas) != null ? newCountMap().get(vas) : -1;
        }

        return count;
    }

    public static Map<String, Integer> getAllCounts() {
        Map<String, ?> storedVases = prefs.getAll();

        final Map<String, Integer> allVas = newCountMap(); // default counts
        for (Map.Entry<String, ?> entry : storedVases.entrySet()) {
            Integer count = null;
            try {
                // Each stored value must be a String; a value of another type makes the cast throw
                // ClassCastException.
                count = TextUtils.isEmpty((CharSequence) entry.getValue()) ? null : Integer.valueOf((String) entry.getValue());
            } catch (NumberFormatException ex) {
                Logger2.logException(ex);
            }
            // Empty or unparsable values take the default entry, which is null here, so the
            // returned map can hold null counts.
            allVas.put(entry.getKey(), count == null ? allVas.get(entry.getKey()) : count);
        }

        return allVas;
    }

    private static Map<String, Integer> newCountMap() {
        return new HashMap<>();
    }

    public static String findFirstValidVas() {
        String searchVas = null;

        // The map is a HashMap, so when several elevate services have a count of 0 or more, which
        // one is returned is unspecified; entries set to -1 are skipped.
        for (Map.Entry<String, Integer> entry : getAllCounts().entrySet()) {
            String vas = entry.getKey();
            if (RecruiterVasPrices.isElevateVas(vas) && getCount(vas) >= 0) {
                searchVas = vas;
                break;
            }
        }
        return searchVas;
    }

    public static void init() {
        // A repeated call keeps the existing store.
        if (prefs != null) {
            return;
        }

        prefs = new PreferenceStore(App.getInstance(), "recruiter_vas_storage");
    }

    public static void saveCount(String vas, int countPos) {
        if (vas == null) {
            return;
        }
        if (RecruiterVasPrices.isElevateVas(vas)) {
            prefs.putString(vas, "-1");
        }
        // Stored as a decimal string, for example 3 becomes "3".
        prefs.putString(vas, "" + countPos);
    }
}
