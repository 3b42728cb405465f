/*
 * Reports the status of a push notification to "instance/<id>/pushstatus". It extends
 * NotifyApiRequestBase directly, so the URL carries none of the signature that the in-app and
 * banner requests add. The id, status and event timestamp sit in NotifyPushStatusData, either
 * given directly or parsed back from a stored RequestBody. prepareRequestBody turns them into a
 * JSON object with "metadata", "ts" and "status" and caches the bytes.
 */
package ru.pelraro.libnotify.requests;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo2;
import logging.Logger2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.RequestBody;
import ru.pelraro.libnotify.requests.response.NotifyPushStatusApiResponse;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Запрос отправки статуса push-оповещения в Notify API
 */
public class NotifyPushStatusRequest extends NotifyApiRequestBase {
    /**
     * Holds the body bytes after the first successful build; later calls return them without
     * rereading the request data.
     */
    public byte[] cachedBody;

    public NotifyPushStatusRequest(@NonNull DeviceInfo2 appComponent,
                                   @NonNull PushService networkService,
                                   @NonNull LibraryState requestSettings,
                                   @NonNull String id,
                                   @NonNull String notifyStatus,
                                   long eventTs) {
        // The id becomes the "metadata" field of the body, not part of the URL.
        super(appComponent, networkService, requestSettings, new NotifyPushStatusData(id, notifyStatus, eventTs));
    }

    public NotifyPushStatusRequest(@NonNull DeviceInfo2 appComponent,
                                   @NonNull PushService networkService,
                                   @NonNull LibraryState requestSettings,
                                   @NonNull RequestBody requestBody) throws JsonParseException {
        super(appComponent, networkService, requestSettings, JsonParser.fromJson(requestBody.content, NotifyPushStatusData.class));
    }

    @NonNull
    @Override
    public ResponseBase parseResponse(@NonNull String jsonString) throws JsonParseException {
        return JsonParser.fromJson(jsonString, NotifyPushStatusApiResponse.class);
    }

    @NonNull
    @Override
    public byte[] prepareRequestBody() throws ClientException {
        if (cachedBody == null) {
            JSONObject bodyJson = new JSONObject();
            try {
                NotifyPushStatusData requestData = (NotifyPushStatusData) getRequestData();
                // A null or empty id throws IllegalArgumentException, which is unchecked and not
                // wrapped in ClientException; nothing is cached, so every call throws again.
                if (!TextUtils.isEmpty(requestData.id)) {
                    try {
                        // An id holding a JSON object is nested as an object, e.g. {"k":1}; any
                        // other text, such as "abc", fails to parse and is sent as a plain string
                        // below.
                        bodyJson.put("metadata", new JSONObject(requestData.id));
                    } catch (JSONException e) {
                        Logger2.warn("PushStatusApiRequest", e, "failed to put meta param %s as json", requestData.id);
                        bodyJson.put("metadata", requestData.id);
                    }
                } else {
                    Logger2.error("PushStatusApiRequest", String.format(Locale.US,
                            "Argument %s can't be null or empty", "metadata"));
                    throw new IllegalArgumentException("Argument can't be null or empty");
                }
                bodyJson.put("ts", requestData.timestamp);
                bodyJson.put("status", requestData.status);
                // Only this encoding step can raise UnsupportedEncodingException, which is turned
                // into a ClientException of type DEFAULT.
                cachedBody = bodyJson.toString().getBytes("UTF-8");

            } catch (JSONException e) {
                throw new ClientException(e);
            } catch (UnsupportedEncodingException e) {
                throw new ClientException(e.toString(), ClientException.ErrorType.DEFAULT);
            }
        }
        return cachedBody;
    }

    @Nullable
    @Override
    public String getRequestName() {
        return "pushstatus";
    }

    @Nullable
    @Override
    public String getUrlPath() {
        // For id "abc" this is "instance/abc/pushstatus", sent under "api/".
        return String.format("%s/%s/%s", "instance", appComponent.getId(), "pushstatus");
    }
}
