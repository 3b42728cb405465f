/*
 * Keeps cookies in memory as a map from URI to cookie sets and mirrors each cookie into one
 * SharedPreferences entry keyed "uri|name". The constructor loads every stored entry, and add and
 * remove then write through entry by entry. Lookups match stored URIs by host suffix and path
 * prefix, and any expired cookie they meet triggers a purge from both memory and preferences. All
 * CookieStore methods are synchronized on the instance, and they share the map through the final
 * helpers.
 */
package ad.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TargetApi(9)
public class PersistentCookieStore implements CookieStore {
    public final SharedPreferences prefs;
    public final Map<URI, Set<HttpCookie>> cookies;

    public PersistentCookieStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("mytarget_httpcookie_prefs", 0);
        this.cookies = new HashMap();
        loadCookies();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // When the cookie names a domain, the key comes from that domain and the cookie path, not
        // from the request URI.
        URI cookieUri = toCookieUri(uri, cookie);
        Set<HttpCookie> set = this.cookies.get(cookieUri);
        if (set == null) {
            set = new HashSet<>();
            this.cookies.put(cookieUri, set);
        }
        // Removing first replaces an equal cookie (same name, domain and path under HttpCookie
        // equality) with the new instance and its new value.
        set.remove(cookie);
        set.add(cookie);
        saveCookie(cookieUri, cookie);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return getCookiesForUri(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result;
        result = new ArrayList<>();
        for (URI uri : this.cookies.keySet()) {
            result.addAll(getCookiesForUri(uri));
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        return new ArrayList(this.cookies.keySet());
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed;
        removed = false;
        // Looks up the exact given URI, unlike add, which maps through toCookieUri. A cookie
        // stored under its domain key is therefore found only when that key is passed.
        Set<HttpCookie> set = this.cookies.get(uri);
        if (set != null && set.remove(cookie)) {
            removed = true;
        }
        if (removed) {
            removeCookiePref(uri, cookie);
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // Clears the map and the whole preferences file, and always returns true.
        this.cookies.clear();
        clearAll();
        return true;
    }

    public final List<HttpCookie> getCookiesForUri(URI uri) {
        Set<HttpCookie> matching = new HashSet<>();
        for (Map.Entry<URI, Set<HttpCookie>> entry : this.cookies.entrySet()) {
            URI storedUri = entry.getKey();
            if (isDomainMatch(storedUri.getHost(), uri.getHost()) && isPathMatch(storedUri.getPath(), uri.getPath())) {
                matching.addAll(entry.getValue());
            }
        }
        // takeExpired drops expired cookies from the result. If any were found, every stored set
        // is swept, and its expired cookies are removed from memory and from preferences.
        List<HttpCookie> expired = takeExpired(matching);
        if (!expired.isEmpty()) {
            for (Map.Entry<URI, Set<HttpCookie>> entry : this.cookies.entrySet()) {
                List<HttpCookie> stale = takeExpired(entry.getValue());
                if (!stale.isEmpty()) {
                    removeExpired(entry.getKey(), stale);
                }
            }
        }
        return new ArrayList<>(matching);
    }

    /** Removes the expired cookies from the set and returns them. */
    private static List<HttpCookie> takeExpired(Set<HttpCookie> cookies) {
        List<HttpCookie> expired = new ArrayList<>();
        Iterator<HttpCookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            HttpCookie cookie = iterator.next();
            if (cookie.hasExpired()) {
                expired.add(cookie);
                iterator.remove();
            }
        }
        return expired;
    }

    public final void loadCookies() {
        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // keys are stored as "<uri>|<cookie name>"
            String[] parts = ((String) entry.getKey()).split("\\|", 2);
            try {
                URI uri = new URI(parts[0]);
                String value = (String) entry.getValue();
                CookieCodec codec = new CookieCodec();
                HttpCookie cookie = codec.decode(value);
                Set<HttpCookie> set = this.cookies.get(uri);
                if (set == null) {
                    set = new HashSet<>();
                    this.cookies.put(uri, set);
                }
                set.add(cookie);
            } catch (Throwable e) {
                Logger2.log(e.getMessage());
            }
        }
    }

    public final void saveCookie(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        // One entry per URI and cookie name, so a later cookie with the same name under the same
        // key overwrites the earlier one. apply writes asynchronously.
        editor.putString(uri.toString() + "|" + cookie.getName(), new CookieCodec().encode(cookie));
        editor.apply();
    }

    public final void removeCookiePref(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(uri.toString() + "|" + cookie.getName());
        editor.apply();
    }

    public final void removeExpired(URI uri, List<HttpCookie> expired) {
        SharedPreferences.Editor editor = prefs.edit();
        for (HttpCookie cookie : expired) {
            editor.remove(uri.toString() + "|" + cookie.getName());
        }
        editor.apply();
    }

    public final void clearAll() {
        prefs.edit().clear().apply();
    }

    public static URI toCookieUri(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() != null) {
            URI cookieUri = uri;
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                cookieUri = new URI(cookieUri.getScheme() != null ? uri.getScheme() : "http", domain, cookie.getPath() != null ? cookie.getPath() : "/", null);
            } catch (Throwable e) {
                Logger2.log(e.getMessage());
            }
            return cookieUri;
        }
        return uri;
    }

    public final boolean isDomainMatch(String storedDomain, String requestDomain) {
        // Accepts an exact host or a subdomain: "example.com" matches "a.example.com" but not
        // "badexample.com".
        return requestDomain.equals(storedDomain) || requestDomain.endsWith("." + storedDomain);
    }

    public final boolean isPathMatch(String storedPath, String requestPath) {
        // Stored "/a" matches "/a" and "/a/b" but not "/ab", and stored "/a/" matches "/a/bc". The
        // substring check is reached only when the request path is longer than the stored one, so
        // charAt(0) always has a character to read.
        return requestPath.equals(storedPath) || (requestPath.startsWith(storedPath) && (storedPath.isEmpty() || storedPath.charAt(storedPath.length() - 1) == '/')) || (requestPath.startsWith(storedPath) && requestPath.substring(storedPath.length()).charAt(0) == '/');
    }
}
