/*
 * A Request whose endpoint and payload both come from one ConstantRequestData given at
 * construction. Its data string serves as both the API path and the request URL, and the body is
 * the whole object serialized to JSON by JsonParser. Subclasses fix the response type T and supply
 * whatever else the Request base still needs.
 */
package ru.pelraro.libnotify.requests;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import notify.internal.NotifyCore;
import notify.internal.PushService;

import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import ru.pelraro.notify.core.requests.RequestBody;
import ru.pelraro.notify.core.requests.RequestData;

public abstract class ConstantDataRequest<T extends ResponseBase> extends Request<T> {
    /**
     * Fixed for the request's lifetime. getRequestData hands back this same object, both path
     * getters read its data field, and serializeData turns all of it into the body.
     */
    public final ConstantRequestData requestData;

    @Override
    public String getApiPath() {
        return requestData.data;
    }

    @Override
    public String getRequestUrl() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return requestData.data;
    }

    @Override
    public String getApiHost() {
        return null;
    }

    public ConstantDataRequest(final Context context,
                               final PushService gcmService,
                               final NotifyCore.LibraryState libraryState,
                               final ConstantRequestData requestData) {
        super(context, gcmService, libraryState);
        this.requestData = requestData;
    }

    @Override
    public RequestData getRequestData() {
        return requestData;
    }

    @Override
    public RequestBody serializeData() throws JsonParseException {
        return new RequestBody(JsonParser.toJson(requestData));
    }
}
