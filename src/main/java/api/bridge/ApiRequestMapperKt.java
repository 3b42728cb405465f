/*
 * Adapts an ApiMethod into an ApiRequest. The new request takes the method's name and version and
 * copies its parameters. Response parsing is handed to the method's own parser, which receives the
 * JSONObject wrapped in a JsonObjectWrapper.
 */
package api.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.api.request.ApiMethod;

import api.ApiRequest;

import com.vk.core.util.JsonObjectWrapper;

import org.json.JSONObject;

public final class ApiRequestMapperKt {

    public static final <T> ApiRequest<T> toApiRequest(final ApiMethod<T> request) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        final String version = request.getVersion();
        final String methodName = request.getMethod();

        // An anonymous subclass lets parse and getVersion delegate back to the source ApiMethod
        // and the version read just above.
        ApiRequest<T> newRequest = new ApiRequest<T>(methodName) {
            private final String requestVersion;

            {
                requestVersion = version;
            }

            @Override
            public T parse(final JSONObject responseJson) {
                Intrinsics.checkNotNullParameter(responseJson, "responseJson");
                return request.getParser().parse(new JsonObjectWrapper(responseJson));
            }

            @Override
            public String getVersion() {
                return requestVersion;
            }
        };
        // Parameters are put into the new request's map after it is built, so the returned request
        // carries the same arguments as the source.
        newRequest.getParams().putAll(request.getParams());
        return newRequest;
    }

}
