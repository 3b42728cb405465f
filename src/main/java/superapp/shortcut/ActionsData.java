package superapp.shortcut;

import com.vk.superapp.api.dto.app.WebApiApplication;

import app.superapp.api.AppServices;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app and the url it was launched with, for the events reported about this launch.
 */
public final class ActionsData {
    private final WebApiApplication app;
    private final String url;

    public ActionsData(WebApiApplication app, String url) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.url = url;
    }

    /** Reports a bridge event of this launch (the app's id, the launch url and the event's data) to the kit's analytics. */
    public void logEvent(String event, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", String.valueOf(app.getId()));
        params.put("url", url);
        if (data != null) {
            params.put("data", data);
        }
        AppServices.getAnalytics().trackEvent(event, params);
    }

}
