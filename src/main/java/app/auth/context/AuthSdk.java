/*
 * Central static holder for the authentication library's configuration and shared helpers.
 * setConfig must run before any getter that reads the config: each such getter loads the static
 * config, throws UninitializedPropertyAccessException while it is null, and otherwise returns the
 * matching part of it. The credentials manager is resolved lazily through a provider taken from
 * the config. The validation state holder and helper store exist from class load, independent of
 * the config.
 */
package app.auth.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.core.Hosts;
import app.logging.AppLogger;


import app.auth2.AuthScreenFactory;
import app.auth2.AuthStateHandler;
import app.auth2.AuthUiFactory;
import app.auth2.ClientUiInfo;
import app.auth2.JalsaVelStrategy;
import app.auth2.SignUpConfig;
import app.auth2.UserAccountStore;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.main.AuthRouter;
import com.vk.auth.main.AuthMainConfig;
import com.vk.auth.oauth.OAuthManager;
import com.vk.oauth.ok.OkAuthConfig;

import helpers.HelperStore;

import credentials.CredentialsManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.auth.router.PhoneValidationManager;
import app.auth.router.ValidationRouter;


public final class AuthSdk {
    /**
     * Single shared instance; members read and write static fields, so every reference behaves the
     * same.
     */
    public static final AuthSdk instance = new AuthSdk();
    
    /**
     * Null until setConfig runs; the config-backed getters throw while it is unset, but getConfig
     * returns it as is.
     */
    private static AuthLibConfig config;
    
    /**
     * Kotlin's lazy runs the provider on the first getCredentialsManager call and caches the
     * result, null included; if that call throws, nothing is cached and the next call retries.
     * Because of the cache, a later setConfig with another provider does not change a manager
     * already resolved.
     */
    private static final Lazy<CredentialsManager> credentialsManagerLazy = LazyKt.lazy(CredentialsManagerProvider.INSTANCE);

    /**
     * Created at class load, so the same holder survives repeated setConfig calls and exists
     * before any config is set.
     */
    private static final PhoneValidationManager stateHolder = new PhoneValidationManager();
    private static final HelperStore helperStore = new HelperStore();

    private AuthSdk() {
        super();
    }



    /**
     * Every config-backed getter below follows this pattern: read the static config and, if it is
     * null, throw UninitializedPropertyAccessException naming "config".
     */
    public final Context getContext() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            // The call throws, so execution never reaches the return with a null config.
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getContext();
    }

    
    public final Class<? extends DefaultAuthActivity> getAuthActivityClass() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthActivityClass();
    }


    public final Function1<SignUpConfig, SignUpConfig> getMapper() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getMapper();
    }


    public final AuthMainConfig getAuthMainConfig() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthMainConfig();
    }

    
    public final ClientUiInfo getCountryProvider() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getClientUiInfo();
    }

    /**
     * No config check here; the lazy provider does it on first use and may yield null when the
     * config supplies no provider.
     */
    public final CredentialsManager getCredentialsManager() {
        return (CredentialsManager) credentialsManagerLazy.getValue();
    }

    public final HelperStore getHelperStore() {
        return helperStore;
    }


    /**
     * Returns the config's function that builds a ValidationRouter for a FragmentActivity; the
     * router is only created when the caller applies it.
     */
    public final Function1<FragmentActivity, ValidationRouter> getActivityLauncher() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getValidationRouterFactory();
    }

    public final AuthScreenFactory getAnalytics() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthScreenFactory();
    }

    
    public final OAuthManager getOAuthProvider() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getOAuthProvider();
    }

    
    public final OkAuthConfig getOkProvider() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getOkProvider();
    }


    public final PhoneValidationManager getStateHolder() {
        return stateHolder;
    }

    public final AuthRouter getAuthMainRouter() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthRouter();
    }


    public final JalsaVelStrategy getSupportConfig() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getJalsaVelStrategy();
    }

    public final AuthStateHandler getPhoneProvider() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthStateHandler();
    }


    public final AuthUiFactory getRequestBuilder() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getAuthUiFactory();
    }

    
    public final UserAccountStore getSession() {
        AuthLibConfig phoneValidationView = instance.config;
        if (phoneValidationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            phoneValidationView = null;
        }
        return phoneValidationView.getUserAccountStore();
    }

    /**
     * The three link getters call Hosts.getDomain() each time instead of caching it, so a domain
     * change shows up in the next link; each prefixes "id." to the domain and appends a fixed
     * path.
     */
    public final String getPrivacyUrl() {
        return "https://id." + Hosts.getDomain() + "/privacy";
    }

    public final String getPromoUrl() {
        return "https://id." + Hosts.getDomain() + "/promo";
    }

    public final String getTermsUrl() {
        return "https://id." + Hosts.getDomain() + "/terms";
    }

    /**
     * Replaces any earlier config; a null argument is rejected by checkNotNullParameter before
     * anything is stored.
     */
    public final void setConfig(AuthLibConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        // Installed right after storing, so later library logging goes through the configured
        // logger.
        AppLogger.INSTANCE.setLogger(config.getLogger());
    }

    /**
     * Static and unchecked, unlike the instance getters, so callers such as the provider below
     * must handle null themselves.
     */
    public static final AuthLibConfig getConfig() {
        return config;
    }

    // Resolves the credentials manager from the configured provider, if one is set.
    static final class CredentialsManagerProvider extends Lambda<CredentialsManager> implements Function0<CredentialsManager> {
        public static final CredentialsManagerProvider INSTANCE = new CredentialsManagerProvider();

        CredentialsManagerProvider() {
            super(0);
        }

        /**
         * Called by the lazy field; before setConfig it throws the uninitialized-config error,
         * which leaves the lazy value unset for a later retry.
         */
        @Override
        public final CredentialsManager invoke() {
            AuthLibConfig phoneValidationView = AuthSdk.getConfig();
            if (phoneValidationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                phoneValidationView = null;
            }
            Function0<CredentialsManager> provider = phoneValidationView.getCredentialsManagerProvider();
            // A config without a provider yields null rather than an error, and that null is what
            // the lazy field caches.
            CredentialsManager credentialsManager = provider != null ? provider.invoke() : null;
            // The value is logged even when null, so the log shows whether a manager was
            // available.
            AppLogger.INSTANCE.info("VkCredentialsManager: " + credentialsManager);
            return credentialsManager;
        }
    }
}
