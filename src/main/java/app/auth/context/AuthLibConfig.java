/*
 * Carries the sign-in setup as sixteen fields, each set once in the constructor and handed back
 * unchanged by its getter, so the object cannot change after it is built. Nothing is checked,
 * copied or built lazily here: a null argument comes back as null, and the function-typed fields
 * are returned as functions for whoever reads them to invoke.
 */
package app.auth.context;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.auth.router.ValidationRouter;
import app.auth2.AuthScreenFactory;
import app.auth2.AuthStateHandler;
import app.auth2.AuthUiFactory;
import app.auth2.ClientUiInfo;
import app.auth2.JalsaVelStrategy;
import app.auth2.SignUpConfig;
import app.auth2.UserAccountStore;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.main.AuthMainConfig;
import com.vk.auth.main.AuthRouter;
import com.vk.auth.oauth.OAuthManager;
import com.vk.oauth.ok.OkAuthConfig;

import credentials.CredentialsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the sign-in screens are set up with (AuthSdk.setConfig): the app context, the activity and
 * routers that host the flow, the factories of its screens, the OAuth services, and the stores
 * and logger it uses.
 */
public final class AuthLibConfig {
    private final Context context;
    /**
     * A class object rather than an activity instance, so the config holds no reference to a live
     * activity.
     */
    private final Class<? extends DefaultAuthActivity> authActivityClass;
    private final Function1<SignUpConfig, SignUpConfig> mapper;
    private final AuthMainConfig authMainConfig;
    private final ClientUiInfo clientUiInfo;
    /**
     * A function rather than a router: each call with a FragmentActivity yields a
     * ValidationRouter, so no single router is tied to one activity here.
     */
    private final Function1<FragmentActivity, ValidationRouter> validationRouterFactory;
    private final AuthScreenFactory authScreenFactory;
    private final OAuthManager oAuthProvider;
    private final OkAuthConfig okProvider;
    private final AuthRouter authRouter;
    private final JalsaVelStrategy jalsaVelStrategy;
    private final AuthStateHandler authStateHandler;
    private final AuthUiFactory authUiFactory;
    private final UserAccountStore userAccountStore;
    /**
     * Named by its full package, as no import brings app.logging3.Logger2 into this file.
     */
    private final app.logging3.Logger2 logger;
    /**
     * Only the supplier is kept; the config never invokes it, so no CredentialsManager is made
     * while the config is built.
     */
    private final Function0<CredentialsManager> credentialsManagerProvider;

    /**
     * Sixteen positional arguments with no defaults and no checks; callers must follow this order,
     * and every value is stored as passed, including null.
     */
    public AuthLibConfig(Context context, Class<? extends DefaultAuthActivity> authActivityClass,
                         Function1<SignUpConfig, SignUpConfig> mapper, AuthMainConfig authMainConfig,
                         ClientUiInfo clientUiInfo, Function1<FragmentActivity, ValidationRouter> validationRouterFactory,
                         AuthScreenFactory authScreenFactory, OAuthManager oAuthProvider, OkAuthConfig okProvider,
                         AuthRouter authRouter, JalsaVelStrategy jalsaVelStrategy, AuthStateHandler authStateHandler,
                         AuthUiFactory authUiFactory, UserAccountStore userAccountStore, app.logging3.Logger2 logger,
                         Function0<CredentialsManager> credentialsManagerProvider) {
        this.context = context;
        this.authActivityClass = authActivityClass;
        this.mapper = mapper;
        this.authMainConfig = authMainConfig;
        this.clientUiInfo = clientUiInfo;
        this.validationRouterFactory = validationRouterFactory;
        this.authScreenFactory = authScreenFactory;
        this.oAuthProvider = oAuthProvider;
        this.okProvider = okProvider;
        this.authRouter = authRouter;
        this.jalsaVelStrategy = jalsaVelStrategy;
        this.authStateHandler = authStateHandler;
        this.authUiFactory = authUiFactory;
        this.userAccountStore = userAccountStore;
        this.logger = logger;
        this.credentialsManagerProvider = credentialsManagerProvider;
    }

    public Context getContext() {
        return context;
    }

    public Class<? extends DefaultAuthActivity> getAuthActivityClass() {
        // The wildcard bounds the class to DefaultAuthActivity and its subclasses, so the result
        // can be used wherever such an activity type is expected.
        return authActivityClass;
    }

    /** Adjusts the sign-up config before each sign-up flow starts. */
    public Function1<SignUpConfig, SignUpConfig> getMapper() {
        return mapper;
    }

    public AuthMainConfig getAuthMainConfig() {
        return authMainConfig;
    }

    public ClientUiInfo getClientUiInfo() {
        return clientUiInfo;
    }

    public Function1<FragmentActivity, ValidationRouter> getValidationRouterFactory() {
        // Returns the factory itself; callers invoke it with their FragmentActivity to get a
        // ValidationRouter.
        return validationRouterFactory;
    }

    public AuthScreenFactory getAuthScreenFactory() {
        return authScreenFactory;
    }

    public OAuthManager getOAuthProvider() {
        return oAuthProvider;
    }

    public OkAuthConfig getOkProvider() {
        return okProvider;
    }

    public AuthRouter getAuthRouter() {
        return authRouter;
    }

    public JalsaVelStrategy getJalsaVelStrategy() {
        return jalsaVelStrategy;
    }

    public AuthStateHandler getAuthStateHandler() {
        return authStateHandler;
    }

    public AuthUiFactory getAuthUiFactory() {
        return authUiFactory;
    }

    public UserAccountStore getUserAccountStore() {
        return userAccountStore;
    }

    public app.logging3.Logger2 getLogger() {
        // Every caller gets the same logger instance; the getter makes no copy.
        return logger;
    }

    /** Null when the host supplies no credentials manager. */
    public Function0<CredentialsManager> getCredentialsManagerProvider() {
        return credentialsManagerProvider;
    }
}
