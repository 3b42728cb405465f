/*
 * Request named "callback" built either from a cached id or from a stored request body whose JSON
 * content is parsed into constant request data. Its response parser ignores the server body and
 * always reports success.
 */
package ru.pelraro.libnotify.requests;

import android.content.Context;

import notify.internal.NotifyCore;
import notify.internal.PushService;

import ru.pelraro.notify.core.requests.RequestBody;

import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

public class CallbackRequest extends ConstantDataRequest<ResponseBase<CallbackRequest>>
{
    /**
     * Builds constant request data from the cached id with no payload.
     */
    public CallbackRequest(Context context, PushService pushService,
                           NotifyCore.LibraryState libraryState, String cachedId)
    {
        super(context, pushService, libraryState, new ConstantRequestData(cachedId, null));
    }

    /**
     * Restores the request from a saved body; malformed JSON surfaces as JsonParseException before
     * the superclass is constructed.
     */
    public CallbackRequest(Context context, PushService pushService,
                           NotifyCore.LibraryState libraryState, RequestBody request) throws JsonParseException
    {
        super(context, pushService, libraryState, JsonParser.fromJson(request.content, ConstantRequestData.class));
    }

    @Override
    public String getRequestName()
    {
        return "callback";
    }

    @Override
    public ResponseBase<CallbackRequest> parseResponse(String rawResponse) throws JsonParseException
    {
        // The raw response is not parsed; any reply that reaches this method is treated as
        // successful.
        return new ResponseBase<CallbackRequest>()
        {
            @Override
            public boolean isSuccessful() {
                return true;
            }
        };
    }
}
