/*
 * Defines the shared path for requests whose reply is a JSON object. perform sends the stored call
 * with the given args through CaptchaRequestExecutor on the manager's client and reads the body as
 * a JSONObject. Subclasses supply only parseResponse, which turns that object into the typed
 * result.
 */
package api.request;

import com.vk.api.sdk.exceptions.VKApiException;

import app.core.ApiManager;
import app.http.HttpUrlPostCall;
import app.network.request.CaptchaRequestExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import task.ApiArgs;
import task.ApiTask;

import kotlin.jvm.internal.Intrinsics;

public abstract class JsonApiRequest<T> extends ApiTask<T> {
    private HttpUrlPostCall call;

    public JsonApiRequest(HttpUrlPostCall call, ApiManager manager) {
        super(manager);
        Intrinsics.f(call, "call");
        Intrinsics.f(manager, "manager");
        this.call = call;
    }

    @Override
    public T perform(ApiArgs args) throws VKApiException, IOException, InterruptedException, JSONException {
        Intrinsics.f(args, "args");
        JSONObject response;
        try {
            // A body that cannot be parsed reaches parseResponse as an empty object rather than
            // failing here, so subclasses must cope with missing keys.
            response = CaptchaRequestExecutor.execute(getManager().getClient(), call, args).getJsonObject();
        } catch (JSONException e) {
            // An unparseable body is handed on as an empty object
            response = new JSONObject();
        }

        // Only a null object reaches this check; a parse failure has already been replaced above.
        if (response == null) {
            throw new VKApiException("Response returned null instead of valid string response");
        }
        return parseResponse(response);
    }

    /**
     * Called once per perform with a non-null object, which may be empty.
     */
    public abstract T parseResponse(JSONObject json_response) throws JSONException;
}
