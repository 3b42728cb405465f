// Stand-in for the maker's sign-in SDK (its mini-app page cache): pages kept in memory by id.
package webviewcache;

import java.util.HashMap;
import java.util.Map;

import app.webview2.ObservableItemStore;
import webview.cache.AppCache;

public final class ObservableItemStoreImpl implements ObservableItemStore {

    private final Map<Long, AppCache> items = new HashMap<>();

    @Override
    public synchronized AppCache put(long id, AppCache options) {
        return items.put(id, options);
    }

    @Override
    public synchronized AppCache remove(long id) {
        return items.remove(id);
    }

    @Override
    public synchronized AppCache get(long id) {
        return items.get(id);
    }

    @Override
    public void onStart(long time) {
    }

    @Override
    public void onStop(long time) {
    }
}
