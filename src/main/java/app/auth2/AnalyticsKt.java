package app.auth2;

import android.content.Context;
import android.os.Bundle;

import com.vk.auth.oauth.OAuthService;

import java.util.concurrent.CopyOnWriteArrayList;

import app.renvinix.AuthMode;

import repository.SilentAuthRepository;

/**
 * Process-wide holder of the auth listeners; Events passes app-wide auth events on to them.
 */
public final class AnalyticsKt {
    public static final AnalyticsKt INSTANCE = new AnalyticsKt();

    private static final CopyOnWriteArrayList<ServiceAuthListener> listeners = new CopyOnWriteArrayList<>();

    private volatile AuthConfig config;
    private final AuthComponents authComponents = new AuthComponents();
    private final SilentAuthRepository tracker = new SilentAuthRepository.NoAccounts();

    private AnalyticsKt() {
    }

    /** Keeps the sign-in SDK's component config; the getters below read it, so init runs first. */
    public final void init(AuthConfig config) {
        this.config = config;
    }

    public final AuthComponents getAuthComponents() {
        return authComponents;
    }

    public final Context getContext() {
        return config.getContext();
    }

    /** The host's legal links: user agreement, privacy policy and the support service link. */
    public final UserAgreementLinks getLegalInfo() {
        return config.getLegalInfoLinks();
    }

    public final AuthMode getAuthMode() {
        return config.getAuthMethod();
    }

    /** The factory of the libverify verifications that the code screens wait on; null before the SDK is set up. */
    public final AuthScreenFactory getVerificationHandler() {
        return config == null ? null : config.getVerificationHandler();
    }

    /** Opens the OAuth screen of the service from the app context. */
    public final void startOAuth(OAuthService service, Bundle args) {
        config.getOauthConfig().startOAuth(service, config.getContext(), args);
    }

    /** The kit keeps no session of its own to start. */
    public final void startSession() {
    }

    /** The silent-auth account store. */
    public final SilentAuthRepository getTracker() {
        return tracker;
    }

    public final void addListener(ServiceAuthListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ServiceAuthListener listener) {
        listeners.remove(listener);
    }

    public static final class Events {
        private Events() {
        }

        /** Tells every registered listener that the user has logged out. */
        public static void onLogout() {
            for (ServiceAuthListener listener : listeners) {
                listener.onLogout();
            }
        }
    }
}
