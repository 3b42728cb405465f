/*
 * Fetches a signature by POSTing the client id and secret to the get_esia_signature path of the
 * given OAuth host. The constructor builds the URL and the two-entry parameter map once. c sends
 * them as a form-encoded body, using the timeout and retry count from AppConfig. It runs the call
 * through ChainExecutor and copies four values from the result into the returned signature object.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import app.config.AppConfig;
import app.core.ApiManager;
import app.http.HttpUrlPostCall;
import app.network.request.ChainExecutor;
import auth2.VkEsiaSignature;
import chain.PostChainCall;
import httpclient.ContentType;
import httpclient.HttpBody;
import java.util.Map;
import maps.MapUtils;
import query.QueryStringGenerator;
import signup.HttpResult;
import tuples.Pairs;

public final class EsiaSignatureRequest extends com.vk.api.sdk.internal.a_2<VkEsiaSignature> {
    private final Map<String, String> params;
    private final String url;

    public EsiaSignatureRequest(String oauthHost, int clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        // The host is inserted as given, so a value that already carries a scheme or a trailing
        // slash yields a malformed URL.
        this.url = "https://" + oauthHost + "/get_esia_signature";
        this.params = MapUtils.mapOf(Pairs.of("client_id", String.valueOf(clientId)), Pairs.of("client_secret", clientSecret));
    }

    @Override
    protected VkEsiaSignature c(ApiManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Client credentials are sent as a form-encoded POST body
        HttpUrlPostCall httpUrlPostCall = new HttpUrlPostCall(this.url, AppConfig.instance.getAppInfo().getTimeout(), AppConfig.instance.getAppInfo().getRetryCount(), HttpBody.Companion.create(QueryStringGenerator.generate$default(QueryStringGenerator.INSTANCE, this.params, manager.getConfig().getVersion(), null, 0, null, 16, null), ContentType.Companion.parse("application/x-www-form-urlencoded; charset=utf-8")));
        HttpResult executeBlocking = ChainExecutor.execute(manager, httpUrlPostCall, new PostChainCall(manager, httpUrlPostCall, ""));
        // The result values are expected to hold all four keys: timestamp, scope, state and
        // secret.
        return new VkEsiaSignature(MapUtils.getValue(executeBlocking.getValues(), "timestamp"), MapUtils.getValue(executeBlocking.getValues(), "scope"), MapUtils.getValue(executeBlocking.getValues(), "state"), MapUtils.getValue(executeBlocking.getValues(), "secret"));
    }
}
