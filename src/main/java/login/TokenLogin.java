package login;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.IntentUtils;

/**
 * Sign-in by a session token from a deep link, for test environments only (the caller checks
 * ApiConfig.isProduction). The old session is dropped, the given environment is selected, the
 * token is stored as the session token and the app restarts, loading the profile of that token.
 */
public final class TokenLogin {

    private TokenLogin() {
    }

    public static void login(BaseActivity activity, String token, ApiConfig.Environment environment) {
        App.getBackgroundExecutor().execute(() -> {
            UserSession.logout(true);
            if (environment != null) {
                App.getSettings().putString("CURRENT_MODE", environment.toString());
            }
            ApiServiceProvider.reset();
            UserSession.saveUserSession(token, null, null);
            IntentUtils.restartApp(App.getInstance());
        });
    }
}
