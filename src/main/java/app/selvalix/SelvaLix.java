/*
 * Starts the kit once per process. initialize builds default external bridges with Builder and
 * hands them to initializeWithBridges. That method checks the shared initialized flag kept in
 * SelvaLixCore and, under a lock on the singleton, runs core setup, then analytics, feature
 * config, logging, session start, optional crash handling and the startup-monitor callbacks.
 * Builder fills each bridge with a default except analytics, which is chosen from the MyTracker
 * config, and ads, which prefer SessionHolder.
 */
package app.selvalix;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import app.superapp.api.AdBridge;
import app.superapp.api.AnalyticsTracker;
import app.superapp.api.ApiBridge;
import app.superapp.api.DefaultAdBridge;
import app.superapp.api.DefaultApiBridge;
import app.superapp.api.DefaultGooglePayTapAndPayBridge;
import app.superapp.api.DefaultGooglePayTransactionsBridge;
import app.superapp.api.DefaultLinksBridge;
import app.superapp.api.DefaultLocationBridge;
import app.superapp.api.DefaultLottieBridge;
import app.superapp.api.DefaultPurchaseProvider;
import app.superapp.api.DefaultSessionProvider;
import app.superapp.api.DefaultShortcutBridge;
import app.superapp.api.DefaultSvgQrBridge;
import app.superapp.api.GooglePayTapAndPayBridge;
import app.superapp.api.GooglePayTransactionsBridge;
import app.superapp.api.LinksBridge;
import app.superapp.api.LocationBridge;
import app.superapp.api.LottieBridge;
import app.superapp.api.PurchaseProvider;
import app.superapp.api.SessionProvider;
import app.superapp.api.ShortcutBridge;
import app.superapp.api.SvgQrBridge;

import app.auth2.AnalyticsKt;

import app.crash.CrashHandler;

import app.reporting.CrashReporterFactory;

import app.logging.Logger2;

import app.featuremanager.AsyncFeatureManager;
import app.profile.config.FeatureFlags;

import app.log.LogManager;

import app.session.SessionHolder;

import app.session.stats.SessionBootstrap;

import app.startup.StartupMonitor;

import analytics4.MyTrackerAnalyticsConfig;
import analytics4.MyTrackerAnalytics;
import analytics4.NoopAnalyticsTracker;

import ui.typeface.DefaultTypefaceProvider;
import ui.typeface.TypefaceProvider;



public final class SelvaLix {
   public static final SelvaLix INSTANCE = new SelvaLix();

   private SelvaLix() {
   }

   /**
    * Disabled tracking gives the no-op tracker whatever the ID is. Otherwise a null tracker ID
    * throws IllegalStateException, and since Builder calls this in its constructor, initialize
    * fails before any setup runs.
    */
   public static final AnalyticsTracker createAnalyticsTracker$SelvaLix(SelvaLix kit, MyTrackerAnalyticsConfig analyticsConfig) {
      kit.getClass();
      AnalyticsTracker tracker;
      if (analyticsConfig.getTrackingDisabled()) {
         tracker = (AnalyticsTracker)NoopAnalyticsTracker.INSTANCE;
      } else {
         if (analyticsConfig.getTrackerId() == null) {
            throw new IllegalStateException("You should either provide MyTracker ID or disable analytics via disableMyTrackerAnalytics()");
         }

         tracker = (AnalyticsTracker)(new MyTrackerAnalytics(analyticsConfig));
      }

      return tracker;
   }

   /**
    * Arguments are evaluated first, so the Builder and all its default bridges are created even
    * when the kit is already initialized and the call then throws.
    */
   public static final void initialize(AuthSdkInstance config, SelvaLixCore.CoreBridges bridges) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(bridges, "bridges");
      initializeWithBridges(config, bridges, (new Builder(config)).build());
   }

   public static final void initializeWithBridges(AuthSdkInstance config, SelvaLixCore.CoreBridges bridges, SelvaLixCore.ExternalBridges externalBridges) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(bridges, "bridges");
      Intrinsics.checkNotNullParameter(externalBridges, "externalBridges");
      SelvaLix instance = INSTANCE;
      // Fast path outside the lock: when initialization has already completed, this throws at
      // once. Two racing first calls can both pass it; the recheck inside the lock lets only one
      // run setup, and the other just logs a warning.
      if (isInitialized()) {
         throw new IllegalStateException("SelvaLix was already initialized!");
      }

      synchronized (instance) {
         if (!isInitialized()) {
            try {
               // A throwing monitor listener is ignored and setup continues.
               StartupMonitor.instance.getListener().onInitStart();
               Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
            }

            // This must come first: isInitialized reads the flag that SelvaLixCore sets at the
            // end of its initialize. If a later step here throws, the kit still counts as
            // initialized, and a retry throws.
            SelvaLixCore.initialize(config.getSettings(), bridges, externalBridges);
            // Nothing from here through session start is caught: an exception reaches the caller,
            // releases the lock, and skips crash handling and onInitFinished.
            AnalyticsKt.INSTANCE.init(config.getComponent());
            new AsyncFeatureManager(config.getSettings().getAppContext(), config.getSettings().getExecutorProvider()).applyFeatureManager(config.getSettings().getFeatureConfig(), false);
            // This FeatureFlags instance is not kept; only what its constructor does with the
            // feature config matters.
            new FeatureFlags(config.getSettings().getFeatureConfig());
            // The component's context must be an Application; any other context type throws
            // ClassCastException here.
            Application application = (Application)config.getComponent().getContext();
            LogManager.instance.initialize(application, config.getSettings().getAppInfo().getAppName(), config.getSettings().getAppInfo().getAppVersion(), config.getSettings().getExternalDir(), config.getSettings().getDebugConfig().isLoggingEnabled());
            SessionBootstrap.instance.start(application, config.getSettings().getAppInfo());
            // Unless crash reporting is disabled, the process-wide default uncaught-exception
            // handler becomes a CrashHandler around a reporter for this application; a failure
            // while building it is swallowed, leaving the previous handler in place.
            if (!config.getSettings().isCrashReportingDisabled()) {
               try {
                  INSTANCE.getClass();
                  Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(CrashReporterFactory.instance.create(application)));
                  Unit unit = Unit.INSTANCE;
               } catch (Throwable error) {
               }
            }

            try {
               StartupMonitor.instance.getListener().onInitFinished(application);
               Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
            }
            // The warning below is reached only when another thread completed initialization while
            // this one waited for the lock.
            return;
         }

         Logger2.INSTANCE.warn("SelvaLix was already initialized!");
      }
   }

   public static final boolean isInitialized() {
      return SelvaLixCore.isInitialized();
   }

   /**
    * Fills every bridge field in the constructor; build passes them to ExternalBridges in that
    * class's constructor order.
    */
   public static final class Builder {
      private SessionProvider auth;
      private ApiBridge api;
      private final AnalyticsTracker analytics;
      private AdBridge adBridge;
      private GooglePayTapAndPayBridge googlePayTapAndPay;
      private GooglePayTransactionsBridge googlePayTransactions;
      private LinksBridge linksBridge;
      private LocationBridge locationBridge;
      private LottieBridge lottieBridge;
      private String deviceId;
      private TypefaceProvider internalUi;
      private PurchaseProvider purchasesBridge;
      private ShortcutBridge shortcutBridge;
      private SvgQrBridge svgQrBridge;

      public Builder(AuthSdkInstance config) {
         Intrinsics.checkNotNullParameter(config, "config");
         this.auth = (SessionProvider)(new DefaultSessionProvider());
         this.api = (ApiBridge)(new DefaultApiBridge());
         this.googlePayTapAndPay = (GooglePayTapAndPayBridge)(new DefaultGooglePayTapAndPayBridge());
         this.googlePayTransactions = (GooglePayTransactionsBridge)(new DefaultGooglePayTransactionsBridge());
         // Computed here, so an analytics config error surfaces as soon as a Builder is
         // constructed.
         this.analytics = SelvaLix.createAnalyticsTracker$SelvaLix(SelvaLix.INSTANCE, config.getConfig());
         this.internalUi = (TypefaceProvider)(new DefaultTypefaceProvider());
         this.linksBridge = (LinksBridge)(new DefaultLinksBridge());
         this.locationBridge = (LocationBridge)(new DefaultLocationBridge());
         this.purchasesBridge = (PurchaseProvider)(new DefaultPurchaseProvider());
         this.svgQrBridge = (SvgQrBridge)(new DefaultSvgQrBridge());
         AdBridge adBridge = null;

         // The optional ad module may be absent; fall back to the default bridge then.
         try {
            // Any Throwable from constructing SessionHolder, including a missing class, leaves
            // adBridge null for the fallback below.
            adBridge = (AdBridge)(new SessionHolder());
         } catch (Throwable error) {
         }

         if (adBridge == null) {
            adBridge = (AdBridge)(new DefaultAdBridge());
         }

         this.adBridge = adBridge;
         this.shortcutBridge = (ShortcutBridge)(new DefaultShortcutBridge());
         this.deviceId = new String();
         this.lottieBridge = (LottieBridge)(new DefaultLottieBridge());
      }

      /**
       * Each call pushes deviceId into the api bridge, then wraps the same bridge instances in a
       * new ExternalBridges, so repeated builds share them.
       */
      public final SelvaLixCore.ExternalBridges build() {
         this.api.setDeviceId(this.deviceId);
         return new SelvaLixCore.ExternalBridges(this.auth, this.api, this.googlePayTapAndPay, this.googlePayTransactions, this.analytics, this.internalUi, this.linksBridge, this.svgQrBridge, this.locationBridge, this.adBridge, this.shortcutBridge, this.lottieBridge, this.purchasesBridge);
      }
   }
}
