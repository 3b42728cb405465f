/*
 * Wraps a cached AppCache entry as the WebContentView for one page, forwarding most getters and
 * setters straight to the entry. It also claims the entry's listener slot: the constructor takes
 * it when no URL has loaded yet, and reload takes it over by destroying whichever listener held
 * it. destroy acts only once until reload resets it. For Navigation.App pages it only detaches the
 * WebView from its parent instead of destroying it, leaving the WebView intact.
 */
package webview.cache;

import android.webkit.WebView;
import app.webbridge.JsInterfaceBinding;
import app.webview2.WebContentView;
import kotlin.jvm.internal.Intrinsics;
import navigation.Navigation;
import superapp.scopes.StatusNavBarConfig;
import ui.extensions.ViewExtensionsKt;

public class CachedWebView implements WebContentView, AppCache.AppCacheListener {
   private final AppCache appCache;
   private final Navigation pageData;
   private boolean destroyed = false;
   private boolean attached = false;

   @Override
   public void setLoadingVisible(boolean visible) {
      this.appCache.setLoadingVisible(visible);
   }

   @Override
   public void setTitle(String className) {
      this.appCache.setTitle(className);
   }

   @Override
   public boolean isPageLoaded() {
      return this.appCache.isPageLoaded();
   }

   @Override
   public WebView getView() {
      return this.appCache.getView();
   }

   @Override
   public void setErrorVisible(boolean visible) {
      this.appCache.setErrorVisible(visible);
   }

   @Override
   public void reload() {
      // If another listener owns the entry, that listener is destroyed and cleared first, so the
      // previous owner releases its hold before this wrapper registers.
      if (!Intrinsics.areEqual(this.appCache.getListener(), this)) {
         AppCache.AppCacheListener previous = this.appCache.getListener();
         if (previous != null) {
            previous.destroy();
         }

         this.appCache.setListener((AppCache.AppCacheListener)null);
      }

      // Resetting the flag lets a later destroy act again on the reloaded view.
      this.destroyed = false;
      this.appCache.setListener(this);
      WebView view = this.appCache.getView();
      if (view != null) {
         view.reload();
      }
   }

   @Override
   public JsInterfaceBinding getBridge() {
      return this.appCache.getBridge();
   }

   @Override
   public void setAppInfo(StatusNavBarConfig info) {
      this.appCache.setAppInfo(info);
   }

   @Override
   public void setHistoryEnabled(boolean enable) {
      this.appCache.setHistoryEnabled(enable);
   }

   @Override
   public boolean isFinished() {
      // True once the entry reports a non-blank loaded URL; a null or whitespace-only URL counts
      // as not finished.
      String url = this.appCache.getLoadedUrl();
      boolean blank;
      if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
         blank = false;
      } else {
         blank = true;
      }

      return blank ^ true;
   }

   @Override
   public AppCache.CacheOptions getState() {
      return this.appCache.getState();
   }

   @Override
   public boolean isBlocked() {
      // Only Navigation.App pages are blocked, and this decides in destroy whether the WebView
      // survives.
      return this.pageData instanceof Navigation.App;
   }

   @Override
   public void setState(AppCache.CacheOptions settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.appCache.setState(settings);
   }

   @Override
   public StatusNavBarConfig getAppInfo() {
      return this.appCache.getAppInfo();
   }

   @Override
   public boolean isAttached() {
      return this.attached;
   }

   @Override
   public void destroy() {
      // Repeated calls do nothing until reload clears the flag.
      if (!this.destroyed) {
         this.destroyed = true;
         WebView view;
         if (!this.isBlocked()) {
            view = this.appCache.getView();
            if (view != null) {
               view.destroy();
            }

         } else {
            view = this.appCache.getView();
            if (view != null) {
               ViewExtensionsKt.detachFromParent(view);
            }

         }
      }
   }

   public CachedWebView(AppCache cache, Navigation pageData) {
      Intrinsics.checkNotNullParameter(cache, "appCache");
      Intrinsics.checkNotNullParameter(pageData, "data");
      this.appCache = cache;
      this.pageData = pageData;
      // An entry that already has a loaded URL keeps its current listener; this wrapper registers
      // only for fresh entries.
      if (!this.isFinished()) {
         cache.setListener((AppCache.AppCacheListener)this);
      }

   }
}
