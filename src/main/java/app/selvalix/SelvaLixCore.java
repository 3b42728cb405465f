/*
 * Holds the kit's process-wide state and performs the core part of startup. initialize stores the
 * settings in the static config field and in AppConfig, initializes AuthSdk, and copies every
 * bridge from CoreBridges and ExternalBridges into the static AppServices registry. It then
 * initializes the core and error handler, starts each device-ID provider on a shared executor, and
 * only then sets the volatile initialized flag that SelvaLix reads. CoreBridges and
 * ExternalBridges are immutable value holders with field-wise equality, hashing and text forms.
 */
package app.selvalix;

import kotlin.jvm.internal.Intrinsics;
import app.superapp.api.AppServices;
import app.superapp.api.AdBridge;
import app.superapp.api.AnalyticsTracker;
import app.superapp.api.ApiBridge;
import app.superapp.api.GooglePayTapAndPayBridge;
import app.superapp.api.GooglePayTransactionsBridge;
import app.superapp.api.LinksBridge;
import app.superapp.api.LocationBridge;
import app.superapp.api.LottieBridge;
import app.superapp.api.PurchaseProvider;
import app.superapp.api.SessionProvider;
import app.superapp.api.ShortcutBridge;
import app.superapp.api.SvgQrBridge;
import app.superapp.api.SuperappUi;

import app.ban.BaseBanHandler;

import superappui.UiStyles;

import app.config.AppConfig;
import config.DeviceIdProvider;

import sdksettings.ExecutorSupport;

import ui.typeface.TypefaceProvider;

import app.logging.Logger2;


import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class SelvaLixCore {
   /**
    * Public and static, written through setConfig; it stays null until initialize runs, and until
    * then getConfig throws rather than returning null.
    */
   public static ExecutorSupport config;
   /**
    * Volatile, so a thread calling isInitialized without the SelvaLix lock sees the write made at
    * the end of initialize; nothing here ever resets it to false.
    */
   private static volatile boolean initialized;
   public static final SelvaLixCore INSTANCE = new SelvaLixCore();

   private SelvaLixCore() {
   }

   /**
    * Nothing here is caught, so an exception from any step leaves initialized false. Steps that
    * already ran keep their effects, and a later call repeats them from the start.
    */
   public static final void initialize(ExecutorSupport config, CoreBridges bridges, ExternalBridges externalBridges) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(bridges, "bridges");
      Intrinsics.checkNotNullParameter(externalBridges, "externalBridges");
      SelvaLixCore core = INSTANCE;
      // Config is stored first, so getConfig stops throwing from this point on, before any bridge
      // is registered.
      core.setConfig(config);
      AppConfig.INSTANCE.setConfig(config);
      // AuthSdk is initialized with the app context before any bridge is registered in
      // AppServices.
      AuthSdk.init(config.getAppContext(), config);
      core.setBridges(bridges, externalBridges);
      // Core and error-handler init run after setBridges, so at that point AppServices already
      // holds every bridge from this call.
      AppServices.getCore().init(config.getAppContext());
      // The error handler gets an ExceptionReportFunction around Logger2.INSTANCE, so errors it
      // reports are passed to Logger2's logError.
      AppServices.getErrorHandler().init(config.getAppContext(), new ExceptionReportFunction(Logger2.INSTANCE));
      // One executor named SAK_device_id is created per initialize call and shared by every
      // device-ID provider below.
      ExecutorService executor = ExecutorSupport.ExecutorProvider.DefaultImpls.createExecutor$default(config.getExecutorProvider(), "SAK_device_id", 0, 0L, 6, null);
      Iterator<DeviceIdProvider> iterator = config.getDeviceIdConfig().getDeviceIdProviders().iterator();

      // Providers are initialized in list order with the app context and that executor. An empty
      // list skips the loop, and a throwing provider stops the remaining providers and leaves the
      // flag unset.
      while(iterator.hasNext()) {
         iterator.next().init(config.getAppContext(), executor);
      }

      // Set last, so isInitialized turns true only once every earlier step has returned normally.
      initialized = true;
   }

   /**
    * Reads the volatile flag without locking; SelvaLix repeats this check inside its lock.
    */
   public static final boolean isInitialized() {
      return initialized;
   }

   /**
    * Returns the stored settings. Before initialize or setConfig it throws through
    * throwUninitializedPropertyAccessException, which always throws, so the return null after it
    * is never reached.
    */
   public final ExecutorSupport getConfig() {
      ExecutorSupport current = config;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("config");
         return null;
      }
   }

   /**
    * Passes each bridge to its matching static AppServices setter: three come from CoreBridges and
    * thirteen from ExternalBridges. Calling it again calls all sixteen setters again.
    */
   public final void setBridges(CoreBridges bridges, ExternalBridges externalBridges) {
      Intrinsics.checkNotNullParameter(bridges, "bridges");
      Intrinsics.checkNotNullParameter(externalBridges, "externalBridges");
      // Note the pairing: setUiRouter receives the BaseBanHandler, setUiFactory the SuperappUi,
      // and setUiImage the UiStyles.
      AppServices.setUiRouter(bridges.getUiRouter());
      AppServices.setUiFactory(bridges.getUiFactory());
      AppServices.setUiImage(bridges.getUiImage());
      AppServices.setAnalytics(externalBridges.getAnalytics());
      AppServices.setApi(externalBridges.getApi());
      AppServices.setAuth(externalBridges.getAuth());
      AppServices.setGooglePayTransactions(externalBridges.getGooglePayTransactions());
      AppServices.setGooglePayTapAndPay(externalBridges.getGooglePayTapAndPay());
      AppServices.setInternalUi(externalBridges.getInternalUi());
      AppServices.setLinksBridge(externalBridges.getLinksBridge());
      AppServices.setSvgQrBridge(externalBridges.getSvgQrBridge());
      AppServices.setLocationBridge(externalBridges.getLocationBridge());
      AppServices.setAdBridge(externalBridges.getAdBridge());
      AppServices.setShortcutBridge(externalBridges.getShortcutBridge());
      AppServices.setLottieBridge(externalBridges.getLottieBridge());
      AppServices.setPurchasesBridge(externalBridges.getPurchasesBridge());
   }

   /**
    * Writes the static field through an instance method; the null check keeps config non-null once
    * set.
    */
   public final void setConfig(ExecutorSupport value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      config = value;
   }

   /**
    * Value holder for the three UI-side bridges. All are required to be non-null, which hashCode
    * relies on, since it calls hashCode on each field without a null check.
    */
   public static final class CoreBridges {
      private final SuperappUi uiFactory;
      private final UiStyles uiImage;
      private final BaseBanHandler uiRouter;

      public CoreBridges(BaseBanHandler uiRouter, SuperappUi uiFactory, UiStyles uiImage) {
         super();
         Intrinsics.checkNotNullParameter(uiRouter, "uiRouter");
         Intrinsics.checkNotNullParameter(uiFactory, "uiFactory");
         Intrinsics.checkNotNullParameter(uiImage, "uiImage");
         this.uiRouter = uiRouter;
         this.uiFactory = uiFactory;
         this.uiImage = uiImage;
      }

      public final SuperappUi getUiFactory() {
         return this.uiFactory;
      }

      public final UiStyles getUiImage() {
         return this.uiImage;
      }

      public final BaseBanHandler getUiRouter() {
         return this.uiRouter;
      }

      /**
       * Equal when it is the same object, or another CoreBridges whose three fields are pairwise
       * equal by areEqual; any other type, including null, is unequal.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof SelvaLixCore.CoreBridges) {
               SelvaLixCore.CoreBridges that = (SelvaLixCore.CoreBridges)other;
               if (Intrinsics.areEqual(this.uiRouter, that.uiRouter) && Intrinsics.areEqual(this.uiFactory, that.uiFactory) && Intrinsics.areEqual(this.uiImage, that.uiImage)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // Folds the fields with multiplier 31 in the order router, factory, image, so equal
         // holders hash equally. For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026,
         // and overflow wraps as int arithmetic does.
         return (this.uiRouter.hashCode() * 31 + this.uiFactory.hashCode()) * 31 + this.uiImage.hashCode();
      }

      @Override
      public String toString() {
         // Produces text such as BridgesCore(uiRouter=..., uiFactory=..., uiImage=...) from each
         // field's own toString.
         BaseBanHandler uiRouter = this.uiRouter;
         SuperappUi uiFactory = this.uiFactory;
         UiStyles uiImage = this.uiImage;
         return "BridgesCore(uiRouter=" + uiRouter + ", uiFactory=" + uiFactory + ", uiImage=" + uiImage + ")";
      }
   }

   /**
    * Value holder for the thirteen service bridges that SelvaLix.Builder fills. Every one is
    * required to be non-null, and setBridges reads each through its getter.
    */
   public static final class ExternalBridges {
      private final AdBridge adBridge;
      private final AnalyticsTracker analytics;
      private final ApiBridge api;
      private final SessionProvider auth;
      private final GooglePayTapAndPayBridge googlePayTapAndPay;
      private final GooglePayTransactionsBridge googlePayTransactions;
      private final TypefaceProvider internalUi;
      private final LinksBridge linksBridge;
      private final LocationBridge locationBridge;
      private final LottieBridge lottieBridge;
      private final PurchaseProvider purchasesBridge;
      private final ShortcutBridge shortcutBridge;
      private final SvgQrBridge svgQrBridge;

      /**
       * Null checks run in parameter order, so when several arguments are null, the one reported
       * is the earliest in this list.
       */
      public ExternalBridges(SessionProvider auth, ApiBridge api, GooglePayTapAndPayBridge googlePayTapAndPay, GooglePayTransactionsBridge googlePayTransactions, AnalyticsTracker analytics, TypefaceProvider internalUi, LinksBridge linksBridge, SvgQrBridge svgQrBridge, LocationBridge locationBridge, AdBridge adBridge, ShortcutBridge shortcutBridge, LottieBridge lottieBridge, PurchaseProvider purchasesBridge) {
         super();
         Intrinsics.checkNotNullParameter(auth, "auth");
         Intrinsics.checkNotNullParameter(api, "api");
         Intrinsics.checkNotNullParameter(googlePayTapAndPay, "googlePayTapAndPay");
         Intrinsics.checkNotNullParameter(googlePayTransactions, "googlePayTransactions");
         Intrinsics.checkNotNullParameter(analytics, "analytics");
         Intrinsics.checkNotNullParameter(internalUi, "internalUi");
         Intrinsics.checkNotNullParameter(linksBridge, "linksBridge");
         Intrinsics.checkNotNullParameter(svgQrBridge, "svgQrBridge");
         Intrinsics.checkNotNullParameter(locationBridge, "locationBridge");
         Intrinsics.checkNotNullParameter(adBridge, "adBridge");
         Intrinsics.checkNotNullParameter(shortcutBridge, "shortcutBridge");
         Intrinsics.checkNotNullParameter(lottieBridge, "lottieBridge");
         Intrinsics.checkNotNullParameter(purchasesBridge, "purchasesBridge");
         this.auth = auth;
         this.api = api;
         this.googlePayTapAndPay = googlePayTapAndPay;
         this.googlePayTransactions = googlePayTransactions;
         this.analytics = analytics;
         this.internalUi = internalUi;
         this.linksBridge = linksBridge;
         this.svgQrBridge = svgQrBridge;
         this.locationBridge = locationBridge;
         this.adBridge = adBridge;
         this.shortcutBridge = shortcutBridge;
         this.lottieBridge = lottieBridge;
         this.purchasesBridge = purchasesBridge;
      }

      public final AdBridge getAdBridge() {
         return this.adBridge;
      }

      public final AnalyticsTracker getAnalytics() {
         return this.analytics;
      }

      public final ApiBridge getApi() {
         return this.api;
      }

      public final SessionProvider getAuth() {
         return this.auth;
      }

      public final GooglePayTapAndPayBridge getGooglePayTapAndPay() {
         return this.googlePayTapAndPay;
      }

      public final GooglePayTransactionsBridge getGooglePayTransactions() {
         return this.googlePayTransactions;
      }

      public final TypefaceProvider getInternalUi() {
         return this.internalUi;
      }

      public final LinksBridge getLinksBridge() {
         return this.linksBridge;
      }

      public final LocationBridge getLocationBridge() {
         return this.locationBridge;
      }

      public final LottieBridge getLottieBridge() {
         return this.lottieBridge;
      }

      public final PurchaseProvider getPurchasesBridge() {
         return this.purchasesBridge;
      }

      public final ShortcutBridge getShortcutBridge() {
         return this.shortcutBridge;
      }

      public final SvgQrBridge getSvgQrBridge() {
         return this.svgQrBridge;
      }

      /**
       * Field-wise equality over all thirteen bridges that stops at the first unequal pair;
       * comparing an object with itself returns true at once.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof SelvaLixCore.ExternalBridges) {
               SelvaLixCore.ExternalBridges that = (SelvaLixCore.ExternalBridges)other;
               if (Intrinsics.areEqual(this.auth, that.auth) && Intrinsics.areEqual(this.api, that.api) && Intrinsics.areEqual(this.googlePayTapAndPay, that.googlePayTapAndPay) && Intrinsics.areEqual(this.googlePayTransactions, that.googlePayTransactions) && Intrinsics.areEqual(this.analytics, that.analytics) && Intrinsics.areEqual(this.internalUi, that.internalUi) && Intrinsics.areEqual(this.linksBridge, that.linksBridge) && Intrinsics.areEqual(this.svgQrBridge, that.svgQrBridge) && Intrinsics.areEqual(this.locationBridge, that.locationBridge) && Intrinsics.areEqual(this.adBridge, that.adBridge) && Intrinsics.areEqual(this.shortcutBridge, that.shortcutBridge) && Intrinsics.areEqual(this.lottieBridge, that.lottieBridge) && Intrinsics.areEqual(this.purchasesBridge, that.purchasesBridge)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // Uses the same 31-multiplier fold as CoreBridges, in constructor parameter order from
         // auth to purchasesBridge, so equal holders hash equally.
         return (((((((((((this.auth.hashCode() * 31 + this.api.hashCode()) * 31 + this.googlePayTapAndPay.hashCode()) * 31 + this.googlePayTransactions.hashCode()) * 31 + this.analytics.hashCode()) * 31 + this.internalUi.hashCode()) * 31 + this.linksBridge.hashCode()) * 31 + this.svgQrBridge.hashCode()) * 31 + this.locationBridge.hashCode()) * 31 + this.adBridge.hashCode()) * 31 + this.shortcutBridge.hashCode()) * 31 + this.lottieBridge.hashCode()) * 31 + this.purchasesBridge.hashCode();
      }

      /**
       * Lists all thirteen fields in constructor parameter order, each through its own toString.
       */
      @Override
      public String toString() {
         SessionProvider auth = this.auth;
         ApiBridge api = this.api;
         GooglePayTapAndPayBridge googlePayTapAndPay = this.googlePayTapAndPay;
         GooglePayTransactionsBridge googlePayTransactions = this.googlePayTransactions;
         AnalyticsTracker analytics = this.analytics;
         TypefaceProvider internalUi = this.internalUi;
         LinksBridge linksBridge = this.linksBridge;
         SvgQrBridge svgQrBridge = this.svgQrBridge;
         LocationBridge locationBridge = this.locationBridge;
         AdBridge adBridge = this.adBridge;
         ShortcutBridge shortcutBridge = this.shortcutBridge;
         LottieBridge lottieBridge = this.lottieBridge;
         PurchaseProvider purchasesBridge = this.purchasesBridge;
         return "ExternalBridges(auth=" + auth + ", api=" + api + ", googlePayTapAndPay=" + googlePayTapAndPay + ", googlePayTransactions=" + googlePayTransactions + ", analytics=" + analytics + ", internalUi=" + internalUi + ", linksBridge=" + linksBridge + ", svgQrBridge=" + svgQrBridge + ", locationBridge=" + locationBridge + ", adBridge=" + adBridge + ", shortcutBridge=" + shortcutBridge + ", lottieBridge=" + lottieBridge + ", purchasesBridge=" + purchasesBridge + ")";
      }
   }
}
