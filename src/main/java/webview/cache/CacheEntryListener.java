/*
 * Reacts to entries leaving the web view cache by queuing a teardown of the WebView they held
 * through TaskDispatcher. The bridge's interface name is captured at the time of the event.
 */
package webview.cache;

import android.webkit.WebView;
import app.logging.TaskDispatcher;
import app.webview2.ItemListener;
import kotlin.jvm.internal.Intrinsics;

public class CacheEntryListener implements ItemListener {
   @Override
   public void onItemReplaced(long id, AppCache oldEntry, AppCache newEntry) {
      Intrinsics.checkNotNullParameter(oldEntry, "oldEntry");
      Intrinsics.checkNotNullParameter(newEntry, "newEntry");
      // When the new entry holds the same WebView, that view is still in use, so nothing is torn
      // down.
      if (oldEntry.getView() != newEntry.getView()) {
         WebView webView = oldEntry.getView();
         String interfaceName = oldEntry.getBridge().getInterfaceName();
         if (webView != null) {
            TaskDispatcher.post$default(null, new WebViewDestroyTask(webView, interfaceName), 1, (Object)null);
         }

      }
   }

   @Override
   public void onItemRemoved(long id, AppCache removedEntry) {
      Intrinsics.checkNotNullParameter(removedEntry, "removedEntry");
      WebView webView = removedEntry.getView();
      String interfaceName = removedEntry.getBridge().getInterfaceName();
      // Entries without a WebView need no teardown.
      if (webView != null) {
         TaskDispatcher.post$default(null, new WebViewDestroyTask(webView, interfaceName), 1, (Object)null);
      }

   }
}
