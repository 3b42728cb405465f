package jalsavel;

import android.content.Context;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the sign-in SDK's silent-login helper, which asks the maker's other apps on the
 * device for the accounts signed in there. No such app is reached here, so it finds no account
 * (it signs nobody in by itself); it keeps the token, mode and accounts it is given, and caches
 * each lookup for cacheLifetimeMs.
 */
public final class JalsaVelHelper {
    private final Context context;
    private final boolean debug;
    private final long cacheLifetimeMs;

    private String accessToken;
    private int mode;
    private List<AuthAccount> accounts = Collections.emptyList();
    private List<JalsaVelInfo> cache;
    private long cacheTimestamp;

    public JalsaVelHelper(Context context, boolean debug, long cacheLifetimeMs) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        this.cacheLifetimeMs = cacheLifetimeMs;
    }

    public synchronized void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public synchronized void setJalsaVelMode(int mode) {
        this.mode = mode;
    }

    public synchronized void setAccounts(List<AuthAccount> accounts) {
        this.accounts = accounts != null ? new ArrayList<>(accounts) : Collections.<AuthAccount>emptyList();
    }

    /**
     * The accounts found, from the cache while it is younger than the cache lifetime.
     */
    public synchronized List<JalsaVelInfo> getJalsaVelInfos(long timeoutMs) {
        long now = System.currentTimeMillis();
        if (cache == null || now - cacheTimestamp > cacheLifetimeMs) {
            cache = new ArrayList<>();
            cacheTimestamp = now;
        }
        return new ArrayList<>(cache);
    }

    public synchronized void clearCache() {
        cache = null;
        cacheTimestamp = 0L;
    }

    public synchronized long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public synchronized boolean hasJalsaVelInfo() {
        return cache != null && !cache.isEmpty();
    }
}
