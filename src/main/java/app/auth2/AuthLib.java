/*
 * Process-wide holder for the current sign-up config and a list of flow listeners. init or
 * setConfig installs a SignUpConfig, and the holder, router and strategy getters read it through
 * requireConfig, which throws while none is set; release clears it only for that same config. init
 * and saveState carry the funnel and the SDK main config through a Bundle, and saveState also
 * writes the sign-up data holder. Listeners added with addCallback are run by forEachCallback,
 * with LogErrorReference passed in as the error reporter.
 */
package app.auth2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import app.auth.context.AuthSdk;
import app.logging.AppLogger;

import auth.funnel.AuthFunnel;

import com.vk.auth.main.AuthMainConfig;
import com.vk.auth.main.AuthMainRouter;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.core.extensions.CollectionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AuthLib {
    @SuppressLint({"StaticFieldLeak"})
    private static SignUpConfig config;
    public static final AuthLib INSTANCE = new AuthLib();
    /**
     * Duplicates are kept: adding one listener twice makes it run twice per dispatch, and
     * removeCallback drops only one entry at a time.
     */
    private static final CopyOnWriteArrayList<AuthFlowListener> callbacks = new CopyOnWriteArrayList<>();

    private AuthLib(){
    }

    public final boolean addCallback(AuthFlowListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return callbacks.add(callback);
    }

    public final void forEachCallback(Function1<? super AuthFlowListener, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Iterates a fresh copy, so listeners added or removed during a dispatch, such as one that
        // removes itself, only affect the next dispatch.
        CollectionExtKt.forEachSafe(kotlin.collections.CollectionsKt.toList(callbacks), new LogErrorReference(AppLogger.INSTANCE), action);
    }

    public final SignUpConfig requireConfig() {
        SignUpConfig it = config;
        if (it == null) {
            throw new IllegalStateException("Auth lib wasn't initialized");
        }
        return it;
    }

    public final SignUpDataHolder getSignUpDataHolder() {
        return requireConfig().getHolder();
    }

    public final AuthMainRouter getAuthSettings() {
        return requireConfig().getRouter();
    }

    public final SignUpStrategy getAuthStorage() {
        return requireConfig().getStrategy();
    }

    public final void init(Context context, SignUpConfig newConfig, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newConfig, "config");
        // The config is set before the funnel and SDK state are restored. savedInstanceState is
        // not null-checked, so a fresh start can pass null.
        config = newConfig;
        AuthFunnel.INSTANCE.init(context, savedInstanceState);
        AuthMainConfig authMainConfig = AuthSdk.instance.getAuthMainConfig();
        if (authMainConfig != null) {
            authMainConfig.restoreState(savedInstanceState);
        }
    }

    public final void release(SignUpConfig configToRelease) {
        Intrinsics.checkNotNullParameter(configToRelease, "configToRelease");
        // Clears only when the given config equals the current one, so releasing an older config
        // after a newer init leaves the newer config in place.
        if (Intrinsics.areEqual(configToRelease, config)) {
            config = null;
        }
    }

    /**
     * The sign-in SDK's silent-account check: the callback gets whether the silent-auth account store
     * finds an account on the device.
     */
    public final void checkJalsaVel(Long timeoutMs, Function1<? super Boolean, Unit> callback) {
        // The callback runs before this method returns, with true when loadJalsaVelInfos gives a
        // non-empty list.
        callback.invoke(!AnalyticsKt.INSTANCE.getTracker().loadJalsaVelInfos().isEmpty());
    }

    public final boolean removeCallback(AuthFlowListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return callbacks.remove(callback);
    }

    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        AuthFunnel.INSTANCE.saveState(outState);
        AuthMainConfig authMainConfig = AuthSdk.instance.getAuthMainConfig();
        if (authMainConfig != null) {
            authMainConfig.saveState(outState);
        }
        SignUpConfig signUpConfig = config;
        if (signUpConfig != null) {
            // The sign-up data holder is saved only while a config is installed; with none, the
            // bundle gets only funnel and SDK state.
            outState.putParcelable("___VkAuthLib_SignUpDataHolder___", signUpConfig.getHolder());
        }
    }

    public final void setConfig(SignUpConfig signUpConfig) {
        Intrinsics.checkNotNullParameter(signUpConfig, "config");
        // Unlike init, this swaps the config without touching the funnel or any saved state.
        config = signUpConfig;
    }

    // Reference to AppLogger.e, used to report errors thrown by callbacks.
    static final class LogErrorReference extends FunctionReferenceImpl implements Function1 {

        LogErrorReference(Object receiver) {
            super(1, receiver, AppLogger.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object o) {
            Throwable error = (Throwable) o;
            ((AppLogger) receiver).e(error);
            return Unit.INSTANCE;
        }
    }
}
