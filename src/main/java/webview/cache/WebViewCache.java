/*
 * Keyed store of AppCache entries by numeric id, backed by an EntryLruCache built with cacheSize.
 * Its change events go to the ItemListener given at construction, such as CacheEntryListener.
 */
package webview.cache;

import app.webview2.ItemListener;
import app.webview2.ItemStore;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewCache implements ItemStore {
   private final EntryLruCache lruCache;

   @Override
   public AppCache put(long id, AppCache entry) {
      Intrinsics.checkNotNullParameter(entry, "entry");
      // put returns the value d yields for id before e is called with the new entry, so callers
      // can see what was there.
      AppCache previous = (AppCache)this.lruCache.d(id);
      this.lruCache.e(id, entry);
      return previous;
   }

   @Override
   public AppCache remove(long id) {
      return (AppCache)this.lruCache.f(id);
   }

   public WebViewCache(int cacheSize, ItemListener cacheChangeListener) {
      Intrinsics.checkNotNullParameter(cacheChangeListener, "cacheChangeListener");
      this.lruCache = new EntryLruCache(cacheSize, cacheChangeListener);
   }

   @Override
   public AppCache get(long id) {
      return (AppCache)this.lruCache.d(id);
   }

   public static final class EntryLruCache extends t.a_2 {
      final ItemListener listener;

      EntryLruCache(int maxSize, ItemListener listener) {
         super(maxSize);
         this.listener = listener;
      }

      @Override
      public void b(boolean evicted, Object key, Object oldValue, Object newValue) {
         // Keys are cast to Number and read as long, so only numeric keys can pass through here.
         this.dispatchEntryChange(evicted, ((Number)key).longValue(), (AppCache)oldValue, (AppCache)newValue);
      }

      // A missing new value means the entry was removed, otherwise it was replaced.
      protected void dispatchEntryChange(boolean evicted, long id, AppCache oldValue, AppCache newValue) {
         // oldValue must be non-null or this throws; the evicted flag plays no part in choosing
         // the event.
         Intrinsics.checkNotNullParameter(oldValue, "oldValue");
         if (newValue == null) {
            this.listener.onItemRemoved(id, oldValue);
         } else {
            this.listener.onItemReplaced(id, oldValue, newValue);
         }

      }
   }
}
