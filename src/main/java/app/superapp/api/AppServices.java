package app.superapp.api;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ban.BaseBanHandler;
import app.share.PublishListeners;
import app.share.ShareNavigator;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import superappui.UiStyles;

import ui.typeface.TypefaceProvider;

import view.ImageBanner;
import view.ViewFactory;

/**
 * Process-wide slots of the kit's bridges. SelvaLixCore.setBridges fills every slot at start-up;
 * until then each getter returns null.
 */
public final class AppServices {
    private static final Core core = new Core();
    private static final ErrorHandler errorHandler = new ErrorHandler();

    private static volatile BaseBanHandler uiRouter;
    private static volatile SuperappUi uiFactory;
    private static volatile UiStyles uiImage;
    private static volatile AnalyticsTracker analytics;
    private static volatile ApiBridge api;
    private static volatile SessionProvider auth;
    private static volatile GooglePayTransactionsBridge googlePayTransactions;
    private static volatile GooglePayTapAndPayBridge googlePayTapAndPay;
    private static volatile TypefaceProvider internalUi;
    private static volatile LinksBridge linksBridge;
    private static volatile SvgQrBridge svgQrBridge;
    private static volatile LocationBridge locationBridge;
    private static volatile AdBridge adBridge;
    private static volatile ShortcutBridge shortcutBridge;
    private static volatile LottieBridge lottieBridge;
    private static volatile PurchaseProvider purchasesBridge;
    // The maker's pay form, until the host sets its own.
    private static volatile AppActionHandler webAppBridge = ServiceStandIns.PAY_FORM;
    private static final SessionEventBus eventBus = new SessionEventBus();
    private static final SuperappApi superappApi = new SuperappApi();
    private static final Dialogs dialogs = new Dialogs();
    private static final Theme theme = new Theme();
    private static final UiProvider uiProvider = new UiProvider();
    private static final ImageProvider imageProvider = new ImageProvider();
    private static final TokenService tokenService = new TokenService();
    private static final StoriesBridge stories = ServiceStandIns.STORIES;
    private static final ClipsBridge clips = ServiceStandIns.CLIPS;
    private static final ShareNavigator navigator = new ShareNavigator();
    private static final PublishListeners listeners = new PublishListeners();

    private static final AppServices instance = new AppServices();

    private AppServices() {
    }

    /** The kit's services as one object, for callers that take them from an instance. */
    public static AppServices getInstance() {
        return instance;
    }

    /** Starts the core with the context; unless restart, a core already started keeps its own. */
    public void setup(Context context, boolean restart) {
        if (restart || getAppContext() == null) {
            core.init(context);
        }
    }

    /** Whether the kit can pay with Google Pay now. */
    public Single<Boolean> getGooglePay() {
        return ServiceStandIns.googlePayReady();
    }

    /** The wallet's card tokenization service. */
    public static TokenService getTokenService() {
        return tokenService;
    }

    /** The kit's UI theme: dark when the app runs in night mode. */
    public static Theme getTheme() {
        return theme;
    }

    /** The theme the kit's screens currently use (the same as getTheme()). */
    public static Theme getCurrentTheme() {
        return theme;
    }

    public static UiProvider getUiProvider() {
        return uiProvider;
    }

    public static ImageProvider getImageProvider() {
        return imageProvider;
    }

    public static StoriesBridge getStories() {
        return stories;
    }

    public static ClipsBridge getClips() {
        return clips;
    }

    public static Dialogs getDialogs() {
        return dialogs;
    }

    public static SuperappApi getSuperappApi() {
        return superappApi;
    }

    public static SessionEventBus eventBus() {
        return eventBus;
    }

    public static Core getCore() {
        return core;
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * The application context given to the core's init; null before it.
     */
    public static Context getAppContext() {
        return core.getAppContext();
    }

    /** The super-app features the host switches on; this host configures none. */
    public static app.superapp.features.SuperappFeatures getFeatures() {
        return null;
    }

    public static BaseBanHandler getUiRouter() {
        return uiRouter;
    }

    /** The router that opens the kit's screens (the same as getUiRouter()). */
    public static BaseBanHandler router() {
        return uiRouter;
    }

    /** The router that shows the kit's dialogs (the same as getUiRouter()). */
    public static BaseBanHandler getUi() {
        return uiRouter;
    }

    public static void setUiRouter(BaseBanHandler value) {
        uiRouter = value;
    }

    public static SuperappUi getUiFactory() {
        return uiFactory;
    }

    public static void setUiFactory(SuperappUi value) {
        uiFactory = value;
    }

    public static UiStyles getUiImage() {
        return uiImage;
    }

    public static void setUiImage(UiStyles value) {
        uiImage = value;
    }

    public static AnalyticsTracker getAnalytics() {
        return analytics;
    }

    public static void setAnalytics(AnalyticsTracker value) {
        analytics = value;
    }

    public static ApiBridge getApi() {
        return api;
    }

    public static void setApi(ApiBridge value) {
        api = value;
    }

    public static SessionProvider getAuth() {
        return auth;
    }

    public static void setAuth(SessionProvider value) {
        auth = value;
    }

    public static GooglePayTransactionsBridge getGooglePayTransactions() {
        return googlePayTransactions;
    }

    public static void setGooglePayTransactions(GooglePayTransactionsBridge value) {
        googlePayTransactions = value;
    }

    public static GooglePayTapAndPayBridge getGooglePayTapAndPay() {
        return googlePayTapAndPay;
    }

    public static void setGooglePayTapAndPay(GooglePayTapAndPayBridge value) {
        googlePayTapAndPay = value;
    }

    public static TypefaceProvider getInternalUi() {
        return internalUi;
    }

    public static void setInternalUi(TypefaceProvider value) {
        internalUi = value;
    }

    public static LinksBridge getLinksBridge() {
        return linksBridge;
    }

    /** The links bridge, for callers that open a link given as text. */
    public static LinksBridge getAppLinks() {
        return linksBridge;
    }

    public static void setLinksBridge(LinksBridge value) {
        linksBridge = value;
    }

    public static SvgQrBridge getSvgQrBridge() {
        return svgQrBridge;
    }

    public static void setSvgQrBridge(SvgQrBridge value) {
        svgQrBridge = value;
    }

    public static LocationBridge getLocationBridge() {
        return locationBridge;
    }

    public static void setLocationBridge(LocationBridge value) {
        locationBridge = value;
    }

    public static AdBridge getAdBridge() {
        return adBridge;
    }

    public static void setAdBridge(AdBridge value) {
        adBridge = value;
    }

    public static ShortcutBridge getShortcutBridge() {
        return shortcutBridge;
    }

    public static void setShortcutBridge(ShortcutBridge value) {
        shortcutBridge = value;
    }

    public static LottieBridge getLottieBridge() {
        return lottieBridge;
    }

    public static void setLottieBridge(LottieBridge value) {
        lottieBridge = value;
    }

    public static PurchaseProvider getPurchasesBridge() {
        return purchasesBridge;
    }

    public static void setPurchasesBridge(PurchaseProvider value) {
        purchasesBridge = value;
    }

    public static AppActionHandler getWebAppBridge() {
        return webAppBridge;
    }

    public static void setWebAppBridge(AppActionHandler value) {
        webAppBridge = value;
    }

    /** Opens the share screen for a mini app's link. */
    public static ShareNavigator navigator() {
        return navigator;
    }

    /** Listeners of stories and wall posts published from a share. */
    public static PublishListeners listeners() {
        return listeners;
    }

    /**
     * The kit's core: it keeps the application context it is started with.
     */
    public static final class Theme {

        public boolean isDark() {
            Context context = getAppContext();
            return context != null && (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /** The kit's UI provider: every theme maps to the app's default theme. */
    public static final class UiProvider {

        public int getThemeResId(Theme theme) {
            return bottomsheet.StyleIds.idPrimary;
        }
    }

    /** Images the kit shows from their URL: each banner loads its image with Glide. */
    public static final class ImageProvider {

        public ViewFactory<View> getViewFactory() {
            return ImageBanner::new;
        }
    }

    public static final class Core {
        private volatile Context appContext;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void init(Context context) {
            appContext = context.getApplicationContext();
        }

        public Context getAppContext() {
            return appContext;
        }

        /** A handler on the main thread, for UI work posted by the kit. */
        public Handler getHandler() {
            return handler;
        }
    }

    /**
     * Passes errors the kit catches to the reporter given at start-up; before that they are dropped.
     */
    public static final class ErrorHandler {
        private volatile Function1<? super Throwable, Unit> reporter;

        public void init(Context context, Function1<? super Throwable, Unit> reporter) {
            this.reporter = reporter;
        }

        public void report(Throwable error) {
            Function1<? super Throwable, Unit> current = reporter;
            if (current != null) {
                current.invoke(error);
            }
        }
    }
}
