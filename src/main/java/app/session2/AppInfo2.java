package app.session2;

import android.content.Context;

import notify.internal.NotifyFactory;
import ru.pelraro.notify.core.utils.BundleUtils;

/**
 * The library's identity of the host application: its application name, application id and
 * secret from the manifest meta-data (keys next to ru.pelraro.libnotify.server_id), and the push
 * server id. Read once, on the first load().
 */
public final class AppInfo2 {
    public final Context context;
    public volatile boolean loaded;
    public String application;
    public String applicationId;
    public String secret;
    public String serverId;

    public AppInfo2(Context context) {
        this.context = context;
    }

    public synchronized void load() {
        if (loaded) {
            return;
        }
        application = BundleUtils.getMetaDataString(context, "ru.pelraro.libnotify.application");
        applicationId = BundleUtils.getMetaDataString(context, "ru.pelraro.libnotify.application_id");
        secret = BundleUtils.getMetaDataString(context, "ru.pelraro.libnotify.secret");
        serverId = NotifyFactory.getServerId(context);
        loaded = true;
    }

    public String getApplicationId() {
        load();
        return applicationId;
    }
}
