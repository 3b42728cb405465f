/*
 * Task holding a WebView and its bridge's interface name; y tears the view down, and destroy is
 * called last because the view cannot be used afterwards.
 */
package webview.cache;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import d20.j_2;

import s10.s_2;

final class WebViewDestroyTask extends j_2 implements c20.a_2 {
   final WebView webView;
   final String interfaceName;

   @Override
   public Object y() {
      WebView view = this.webView;
      view.removeJavascriptInterface(this.interfaceName);
      // Passing true also clears disk-cached files, not just memory.
      view.clearCache(true);
      view.setWebViewClient(new WebViewClient());
      view.setWebChromeClient(null);
      view.destroy();
      return s_2.a;
   }

   WebViewDestroyTask(WebView webView, String interfaceName) {
      super(0);
      this.webView = webView;
      this.interfaceName = interfaceName;
   }
}
