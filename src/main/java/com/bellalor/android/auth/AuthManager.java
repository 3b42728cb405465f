/*
 * Sets up the sign-in SDK once per process and supplies the callbacks it later calls into. A
 * lazily created singleton owns one TorvaViaAuthenticator. initialize builds the SDK
 * configuration, registers the result with SelvaLix and copies the SDK's component into AuthSdk's
 * config. When the SDK asks, the other members supply login links chosen by user role, a key map
 * built from experiment names, and silent-auth phone entries. For silent token exchange,
 * authenticateSilently blocks its calling thread until the authenticator reports success or
 * failure.
 */
package com.bellalor.android.auth;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.network4.ApiClient;

import app.ban.BanInfoBrowserHandler;

import app.superapp.api.SuperappUi;
import superappui.UiStyles;

import app.auth.context.AuthLibConfig;
import app.auth.context.AuthSdk;
import app.auth2.ClientUiInfo;
import app.auth2.AuthConfig;
import app.auth2.JalsaVelStrategy;
import app.auth2.UserAccountStore;
import auth.LegalInfoLink;
import app.auth2.SuperAppAuthHandler;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.main.VkFastLoginModifiedUser;
import com.vk.jalsavel.JalsaVelInfo;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;

import app.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.logging3.LogcatLogger;
import app.logging3.Logger2.LogLevel;

import app.owner.XOwnerConfig;

import kotlin.Lazy;

import vkapi.SdkConfig;

import app.resources3.IconIds;
import app.resources3.StringRes;

import sdksettings.ExecutorSupport;

import app.experiments.ExperimentManager;

import io.reactivex.rxjava3.core.Observable;

import app.selvalix.AuthSdkInstance;
import app.selvalix.SelvaLix;
import app.selvalix.SelvaLixCore;

import jalsavel.AuthAccount;
import jalsavel.DeviceIdProvider;
import silentauthinfo.JalsaVelInfoProvider;
import jalsavel.JalsaVelHelper;
import jalsavel.JalsaVelSession;

import ru.pelraro.libverify.api.VerifyInitializer;

import support.LogSink;

import app.auth6.TorvaViaAuthenticator;

public class AuthManager {

    /**
     * Created by the first getInstance call and then kept in this static field.
     */
    private static AuthManager instance;

    /**
     * Double-checked lazy creation. The unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * The one authenticator handed out by getAuthClient, and the same one authenticateSilently
     * uses for silent token exchange.
     */
    private final TorvaViaAuthenticator authClient;
    //Пустой логгер для libverify
    private static final LogSink silentLogger = new LogSink() {

        @Override
        public void debug(String tag, String message) {

        }

        @Override
        public void debugWithThrowable(String tag, String message, Throwable throwable) {

        }

        @Override
        public void warn(String tag, String message, Throwable throwable) {

        }

        @Override
        public void info(String tag, String message) {

        }

        @Override
        public void verbose(String tag, String message) {

        }

        @Override
        public void infoWithThrowable(String tag, String message, Throwable throwable) {

        }
    };

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private AuthManager() {
        this.authClient = new TorvaViaAuthenticator();
    }

    public TorvaViaAuthenticator getAuthClient() {
        return authClient;
    }

    /**
     * Host registration and the VerifyInitializer setup run on every call. The SelvaLix itself is built only
     * on the first call that finds it uninitialized.
     */
    public void initialize(App app) {
        //Регистрация хоста(vk.ru) и настройка SDK
        AppConfig.INSTANCE.registerHost(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? "vk.ru" : "vk.com");
        // The sink and error handler are set right after initialize, on every call, because they
        // sit above the early return below.
        VerifyInitializer.initialize(app);
        VerifyInitializer.setLogSink(silentLogger);
        // Uncaught errors from libverify go to handleUncaughtError.
        VerifyInitializer.setErrorHandler((thread, throwable) -> handleUncaughtError(thread, throwable));

        // Only a false result here lets the builder code and SelvaLix.initialize below run, so a
        // second SDK is never built.
        if (SelvaLix.isInitialized()) {
            // Клиент уже создан и используется.
            return;
        }

        //Создание конфигурации клиента, создание и регистрация клиента SuperApp AuthSdk
        final ExecutorSupport.Version config = new ExecutorSupport.Version(
                app.getString(StringRes.app_name),
                String.valueOf(ApiConfig.getCurrentEnvironment().torvaViaConfig.applicationId),
                App.getInstance().getVersions().getVersionName(),
                String.valueOf(App.getInstance().getVersions().getVersionCode()), ""
        );
        //Ресурсы, необходимые для создания AuthSdk
        Drawable iconPrivate = ContextCompat.getDrawable(app, IconIds.client_icon);
        AuthSdkInstance.AuthSdkBuilder builder = new AuthSdkInstance.AuthSdkBuilder(app);
        // Google is the only OAuth service passed to the builder.
        builder.withOAuthServices(Arrays.asList(com.vk.auth.oauth.OAuthService.GOOGLE));
        // Passed as a supplier, so the link list is built from the user role when the SDK asks for
        // it, not at this point.
        builder.withLinksProvider(() -> getLoginOptions(app));
        //Конфигурация авторизации
        com.vk.auth.main.AuthConfig authConfig = !ApiConfig.isPhoneAuthEnabled()
                ? com.vk.auth.main.AuthConfig.Factory.createDefault()
                : com.vk.auth.main.AuthConfig.Factory.createWithPrefix(
                        app.getString(StringRes.phone_permissions_rationale),
                        new String[]{
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                        },
                        false
                );
        // The level supplier always returns VERBOSE and reports itself as initialized. The same
        // logger object goes into sdkConfig, the executor options and AuthLibConfig.
        final LogcatLogger logger = new LogcatLogger(new Lazy<LogLevel>() {
            @Override
            public LogLevel getValue() {
                return LogLevel.VERBOSE;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        }, "Superapp");
        //Создание инициализации клиента SuperApp AuthSdk
        app.core.ApiConfig sdkConfig = new app.core.ApiConfig.Builder(app).setAppId(ApiConfig.getCurrentEnvironment().torvaViaConfig.applicationId)
                .setClientSecret(ApiConfig.getCurrentEnvironment().torvaViaConfig.clientSecret)
                .setDeviceId(DeviceUtils2.getDeviceId()).setLogger(logger)
                .setApiClient(new ApiClient(app, true, XOwnerConfig.Companion.getDefault())).build();
        // The app id and client secret come from the current environment's torvaViaConfig and
        // appear both in sdkConfig and in the auth model's client settings. The silent token
        // exchanger comes from createAuthDelegate.
        final AuthSdkInstance sdk =
                builder
                        .withVersion(config)
                        .withTrackerId(ApiConfig.getTrackerId())
                        .withSilentTokenExchanger(createAuthDelegate())
                        //Установить инициализацию для взаимодействия с API
                        .withApiConfig(sdkConfig)
                        //Добавить провайдера региона (страны) для авторизации по номеру телефона
                        .withAuthModel(new SuperAppAuthHandler(
                                app,
                                new AuthConfig.ClientSettings(ApiConfig.getCurrentEnvironment().torvaViaConfig.clientSecret, authConfig, false, false)
                        ) {
                            @Override
                            public Country getDefaultCountry() {
                                return Country.getDefault();
                            }

                            @Override
                            public Observable<List<Country>> getCountries() {
                                // fromCallable defers building the list until something
                                // subscribes, and the list holds just Country.getDefault(), so
                                // only the default country can be picked.
                                return Observable.fromCallable(this::onGetCountryCodeList);
                            }

                            private List<Country> onGetCountryCodeList() throws Exception {
                                // Double-brace initialization creates an anonymous ArrayList
                                // subclass holding one element.
                                return new ArrayList<Country>() {{
                                    add(Country.getDefault());
                                }};
                            }
                        })
                        .withServiceGroupMap(this::getStoredTorvaViaAccounts)
                        //добавить обработчик тихой авторизации
                        .withJalsaVelInfoProvider(new JalsaVelInfoProvider() {

                            // Not final because setSession replaces it, so getSession returns
                            // whichever session was set last.
                            JalsaVelSession session = new JalsaVelSession.Default(app, DeviceIdProvider.INSTANCE.getDeviceId(), null);
                            // TimeUnit turns 30 seconds into 30000 ms for the helper's
                            // constructor.
                            final JalsaVelHelper helper = new JalsaVelHelper(app, false, TimeUnit.SECONDS.toMillis(30));

                            @Override
                            public void updateAccessToken(String accessToken) {
                                helper.updateAccessToken(accessToken);
                            }

                            @Override
                            public JalsaVelSession getSession() {
                                return session;
                            }

                            @Override
                            public void setJalsaVelMode(int mode) {
                                helper.setJalsaVelMode(mode);
                            }

                            @Override
                            public void setAccounts(List<AuthAccount> accounts) {
                                helper.setAccounts(accounts);
                            }

                            @Override
                            public List<JalsaVelInfo> getJalsaVelInfos(long timeoutMs) {
                                // Keeps only entries whose phone is non-null and starts with "+7".
                                // Other entries never reach the SDK, and the result may be empty.
                                final List<JalsaVelInfo> list = new ArrayList<>();
                                // For example, entries with phones "+7123" and "+44123" yield a
                                // one-element list, and an entry with a null phone is dropped
                                // without calling startsWith.
                                for(JalsaVelInfo info : helper.getJalsaVelInfos(timeoutMs)) {
                                    if (info.getPhone() != null && info.getPhone().startsWith("+7")) {
                                        list.add(info);
                                    }
                                }
                                return list;
                            }

                            @Override
                            public void clearCache() {
                                helper.clearCache();
                            }

                            @Override
                            public void setSession(JalsaVelSession jalsaVelSession) {
                                session = jalsaVelSession;
                            }

                            @Override
                            public long getCacheTimestamp() {
                                return helper.getCacheTimestamp();
                            }

                            @Override
                            public boolean hasJalsaVelInfo() {
                                return helper.hasJalsaVelInfo();
                            }
                        })
                        //вкл\выкл скин авторизации и добавление клиентских иконок
                        .withClientUiInfo(new ClientUiInfo(iconPrivate, iconPrivate, config.getAppName()), true)
                        .setOptions(new ExecutorSupport.Options(false, SdkConfig.DEFAULT::defaultExecutor, SdkConfig.DEFAULT::ioExecutor, SdkConfig.DEFAULT::ioExecutor, SdkConfig.DEFAULT::singleExecutor, logger, false, SdkConfig.DEFAULT::defaultExecutor, TimeUnit.SECONDS.toMillis(15), 3, true, false, false, null))
                        .withExternalDir(new File(Environment.getExternalStorageDirectory(), "/superapp/"))
                        .setDebug(!ApiConfig.isProduction())
                        .build();
        // Registers the built SDK with a ban handler that keeps all default behavior and a
        // SuperappUi that reports itself unavailable and leaves web views unconfigured.
        SelvaLix.initialize(sdk,
                new SelvaLixCore.CoreBridges(new BanInfoBrowserHandler() {}, new SuperappUi() {
                    @Override
                    public boolean isAvailable() {
                        return false;
                    }

                    @Override
                    public void configureWebView(WebView webView) {
                    }
                }, UiStyles.DEFAULT)
        );
        // The sign-in screens take the client's look, their host activity, routers, stores and
        // logger from the sign-in SDK's config.
        final AuthConfig component = sdk.getComponent();
        // If the component has no data provider, UserAccountStore's empty store is passed in place
        // of null.
        AuthSdk.instance.setConfig(new AuthLibConfig(app, VkClientAuthActivity.class, null, null,
                component.getAuthUiManager().getUiInfo(), null, component.getVerificationHandler(),
                component.getOauthConfig(), component.getOkConfig(), component.getAuthModel(),
                component.getSilentTokenExchanger(), null, component.getAuthUiManager(),
                component.getDataProvider() != null ? component.getDataProvider() : UserAccountStore.companion.getEmpty(),
                logger, null));
    }

    /**
     * Builds the service-group map from experiment names. Names that don't start with the connect
     * key are dropped, and each remaining name is split at its last underscore into map key and
     * value. A null experiment collection gives null rather than an empty map.
     */
    private Map<String, String> getStoredTorvaViaAccounts() {
        final Collection<String> keys = ExperimentManager.getInstance().getExperiments();
        if (keys == null) {
            return null;
        }
        // Collectors.toMap throws IllegalStateException if two kept names yield the same prefix,
        // for example two experiments that differ only after their last underscore.
        return keys.stream()
                .filter(AuthManager::isTorvaViaKey)
                .collect(Collectors.toMap(AuthManager::keyPrefix, AuthManager::keySuffix));
    }

    /**
     * Delegates to createLoginOptions. The raw List type drops the LegalInfoLink element type.
     */
    private List getLoginOptions(App app) {
        return createLoginOptions(app);
    }

    /**
     * Each link's URL resource is chosen by the same domain flag that initialize uses for host
     * registration. Which links are included depends on the user's role.
     */
    private List<LegalInfoLink> createLoginOptions(App app) {
        final LegalInfoLink flashcall = new LegalInfoLink(
                app.getString(StringRes.flashcall_title),
                app.getString(StringRes.flashcall_description),
                app.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.flashcall_url_ru : StringRes.flashcall_url_com));

        final LegalInfoLink sms = new LegalInfoLink(
                app.getString(StringRes.sms_title),
                app.getString(StringRes.sms_description),
                app.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.sms_url_ru : StringRes.sms_url_com));

        final LegalInfoLink okLogin = new LegalInfoLink(
                app.getString(StringRes.ok_login_title),
                app.getString(StringRes.ok_login_description),
                app.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.ok_login_url_ru : StringRes.ok_login_url_com));

        final LegalInfoLink vkLogin = new LegalInfoLink(
                app.getString(StringRes.vk_login_title),
                app.getString(StringRes.vk_login_description),
                app.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.vk_login_url_ru : StringRes.vk_login_url_com));

        final List<LegalInfoLink> list = new ArrayList<>();
        // A candidate-only role gets flashcall, sms and the OK login link. Any other role gets
        // flashcall, sms and the VK login link. No role gets all four. hasRole is tested in both
        // conditions, so a user without a role always reaches the else branch.
        if (UserRole.hasRole() && UserRole.isCandidateOnly()) {
            list.add(flashcall);
            list.add(sms);
            list.add(okLogin);
        } else if (UserRole.hasRole() && !UserRole.isCandidateOnly()) {
            list.add(flashcall);
            list.add(sms);
            list.add(vkLogin);
        } else {
            list.add(flashcall);
            list.add(sms);
            list.add(okLogin);
            list.add(vkLogin);
        }

        return list;
    }

    /**
     * A prefix match, so every version-suffixed variant of this key passes the filter.
     */
    private static boolean isTorvaViaKey(String key) {
        return key.startsWith("android_login_vk_connect.v1");
    }

    /**
     * The split is at the last underscore. For example, "android_login_vk_connect.v1_b" gives the
     * prefix "android_login_vk_connect.v1", while the bare key "android_login_vk_connect.v1" gives
     * "android_login_vk".
     */
    private static String keyPrefix(String key) {
        final int id = key.lastIndexOf('_');
        return id != -1 ? key.substring(0, id) : key;
    }

    /**
     * Counterpart of keyPrefix. "android_login_vk_connect.v1_b" gives "b". The empty-string branch
     * is never reached for filtered keys, since each of them contains an underscore.
     */
    private static String keySuffix(String key) {
        final int id = key.lastIndexOf('_');
        return id != -1 ? key.substring(id + 1) : "";
    }

    /**
     * The returned strategy sends every silent token request to authenticateSilently, on the
     * thread the SDK calls it from.
     */
    private JalsaVelStrategy createAuthDelegate() {
        return (info, user, loginSource) -> authenticateSilently(info, user, loginSource);
    }

    // Блокирует поток до получения результата авторизации
    private JalsaVelStrategy.JalsaVelResult authenticateSilently(JalsaVelInfo info, VkFastLoginModifiedUser user, com.vk.auth.main.LoginSource loginSource) {
        // A count of one, so whichever callback runs first releases the await below.
        final CountDownLatch latch = new CountDownLatch(1);

        // A one-element array lets the callback lambdas store a result that this method reads
        // after await. countDown happens-before the return from await, so that write is visible
        // here.
        final JalsaVelStrategy.JalsaVelResult[] result = new JalsaVelStrategy.JalsaVelResult[1];
        // null and false go to the first two parameters. The user id, as a string, and the token
        // come from the silent-auth info, and the user and loginSource arguments are not used.
        authClient.authorize(
                null,
                false,
                info.getUserId().toString(),
                info.getToken(),
                success -> onJalsaVelSuccess(result, latch, success),
                failure -> onJalsaVelError(result, latch, failure)
        );
        try {
            // On interrupt the exception is logged, the interrupt flag is restored and the
            // interrupt goes back to the SDK as an error.
            latch.await();
        } catch (InterruptedException e) {
            Logger2.logException(e);
            Thread.currentThread().interrupt();
            return new JalsaVelStrategy.JalsaVelResult.Error(e, e.getMessage(), false);
        }
        // await has no timeout, so this line runs only after a callback has counted down and
        // filled result[0].
        return result[0];
    }

    /**
     * The access token and user id from the authenticator become the SDK's success result before
     * the latch is released.
     */
    private static void onJalsaVelSuccess(JalsaVelStrategy.JalsaVelResult[] result, CountDownLatch latch, TorvaViaAuthenticator.AuthSuccess success) {
        result[0] = new JalsaVelStrategy.JalsaVelResult.Success(success.accessToken, success.userId);
        latch.countDown();
    }

    private static void onJalsaVelError(JalsaVelStrategy.JalsaVelResult[] result, CountDownLatch latch, TorvaViaAuthenticator.AuthFailure failure) {
        // The Error gets false as its last argument, the same as in the interrupt case. The
        // failure message is also shown as a toast on the application context.
        result[0] = new JalsaVelStrategy.JalsaVelResult.Error(failure.cause, failure.message, false);
        ViewUtils.showToast(App.getInstance(), failure.message);
        latch.countDown();
    }

    private static void handleUncaughtError(Thread thread, Throwable error) {
        // Errors routed here from VerifyInitializer are only logged and not rethrown.
        Logger2.logException(error);
    }
}
