/*
 * Loads remote configuration for one app id from the get_config path on the id subdomain of the
 * current host domain. c builds a URL call that needs no auth and passes app_id and the API
 * version from the manager's config. The manager executes the call, and parseConfig turns the
 * returned JSON into a RemoteConfig.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import app.core.ApiManager;
import app.core.Hosts;
import app.core.UrlCall;
import auth2.RemoteConfig;
import com.vk.api.sdk.exceptions.VKApiException;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetConfigRequest extends com.vk.api.sdk.internal.a_2<RemoteConfig> {
    private final int appId;

    public GetConfigRequest(int appId) {
        this.appId = appId;
    }

    /**
     * Serves as the response-parsing lambda in c and delegates to RemoteConfig.parser.
     */
    private static final RemoteConfig parseConfig(JSONObject it) throws JSONException {
        Intrinsics.checkNotNullParameter(it, "it");
        return RemoteConfig.parser.parse(it);
    }

    @Override
    protected RemoteConfig c(ApiManager manager) throws VKApiException, IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Hosts.getDomain is read on each call, so the URL follows the domain in effect at
        // execution time, not at construction.
        return (RemoteConfig) ApiManager.execute$default(manager, new UrlCall.Builder().url("https://id." + Hosts.getDomain() + "/get_config").setAuthRequired(false).param("app_id", String.valueOf(this.appId)).param("v", manager.getConfig().getVersion()).build(), null, object -> parseConfig(object), 2, null);
    }
}
