package superapp.shortcut;

import com.vk.superapp.api.dto.app.WebApiApplication;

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

}
