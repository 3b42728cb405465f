/*
 * Keeps the last deeplink source and campaign in a dedicated preference store for one hour; a read
 * after that age wipes the store first, and saving an empty source wipes it instead of writing.
 */
package com.bellalor.core.data.local;

import android.text.TextUtils;

import com.bellalor.core.App;
import com.bellalor.core.util.PreferenceStore;

import java.util.concurrent.TimeUnit;

public class DeeplinkStorage {

    private static DeeplinkStorage instance;
    private final PreferenceStore prefs;
    private static final long cacheTtlSeconds = TimeUnit.HOURS.toSeconds(1);

    /**
     * Lazily creates one shared instance, checking again under the class lock so that concurrent
     * first calls build it only once.
     */
    public static DeeplinkStorage getInstance() {
        if (instance == null) {
            synchronized (DeeplinkStorage.class) {
                if (instance == null) {
                    instance = new DeeplinkStorage();
                }
            }
        }

        return instance;
    }

    private DeeplinkStorage() {
        prefs = new PreferenceStore(App.getInstance(), "deeplink_storage");
    }

    /**
     * Both times are whole seconds; saved at 1000 and read at 4600, the cutoff is 1000 and 1000 >
     * 1000 fails, so the data counts as stale exactly one hour on.
     */
    private boolean isFresh(){
        long createdAt = prefs.getLong("TIMESTAMP");
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long cutoff = now - cacheTtlSeconds;
        return createdAt > cutoff;
    }

    public void clear(){
        prefs.clear();
    }

    public String getCampaign() {
        if (!isFresh()) this.clear();
        return prefs.getString( "CAMPAIGN");
    }

    public String getSource() {
        if (!isFresh()) this.clear();
        return prefs.getString( "SOURCE");
    }

    public void save(String source, String campaign) {
        if (TextUtils.isEmpty(source)){
            clear();
            return;
        }

        prefs.putString("SOURCE", source);
        prefs.putString("CAMPAIGN", campaign);
        long unixTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        prefs.putLong("TIMESTAMP", unixTime);
    }

}
