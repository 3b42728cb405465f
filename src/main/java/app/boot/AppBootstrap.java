/*
 * Runs app startup wiring. start hands initAuth to AuthActivityTracker as a callback, initializes
 * MailRuAuthSdk on the app, and adds setupDeferred to the UserSession logout listeners, which runs
 * AnalyticsKt.Events.onLogout through Logger2.runSafely.
 */
package app.boot;

import app.auth2.AnalyticsKt;

import com.bellalor.android.auth.AuthManager;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.util.Logger2;

import auth.lifecycle.AuthActivityTracker;

import ru.pelraro.auth.sdk.MailRuAuthSdk;

public class AppBootstrap {

    public static void start(App app) {
        // AuthManager initialization is passed to the tracker as a callback rather than called
        // here directly.
        AuthActivityTracker.instance.registerCallback(app, AppBootstrap::initAuth);

        // Setup mail.ru auth sdk
        MailRuAuthSdk.initialize(app);
        MailRuAuthSdk.getInstance().l(false);

        UserSession.logoutListeners.add(AppBootstrap::setupDeferred);
    }

    private static void initAuth() {
        AuthManager.getInstance().initialize(App.getInstance());
    }

    private static void setupDeferred() {
        Logger2.runSafely(AnalyticsKt.Events::onLogout);
    }
}
