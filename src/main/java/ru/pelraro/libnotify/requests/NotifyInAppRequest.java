/*
 * Builds the signed request that fetches in-app message data and mirrors the banner request. It
 * has the same two ways in: fresh ids from preferences and config plus the in-apps the client
 * already holds, or data parsed back from a stored RequestBody. The body holds the single key
 * "current_inapps". It is serialized once and cached, and the request goes to
 * "instance/<id>/inapp" under "api/".
 */
package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import device.DeviceInfo2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import app.notify.NotifyPreferences;
import ru.pelraro.notify.core.requests.RequestBody;
import ru.pelraro.libnotify.requests.response.NotifyInAppResponse;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import app.session2.AppInfo2;

/**
 * Запрос получения информации о сообщении онлайн с Notify API
 */
public class NotifyInAppRequest extends NotifySignatureRequest {
    /**
     * Set by the first successful prepareRequestBody and returned unchanged on later calls; edits
     * to the request data after that are not sent.
     */
    @VisibleForTesting
    public byte[] cachedBody;

    public NotifyInAppRequest(@NonNull DeviceInfo2 appComponent,
                              @NonNull PushService networkService,
                              @NonNull AppInfo2 instanceConfig,
                              @NonNull LibraryState requestSettings,
                              @NonNull NotifyPreferences notifyUser,
                              @Nullable List<RequestTimestamp> currentItems) {
        // With no last-user pair the user id is "", and a null application id becomes "", so the
        // signature code gets non-null strings.
        super(appComponent, networkService, requestSettings, new NotifyInAppRequestData(
                notifyUser.getInstallId(),
                notifyUser.getLastUserId() == null ? "" : (String) notifyUser.getLastUserId().first,
                instanceConfig.getApplicationId() != null ? instanceConfig.getApplicationId() : "",
                currentItems));
    }

    /**
     * Expects content produced by serializeData for this request type; otherwise JsonParser throws
     * JsonParseException.
     */
    public NotifyInAppRequest(@NonNull DeviceInfo2 appComponent,
                              @NonNull PushService networkService,
                              @NonNull LibraryState requestSettings,
                              @NonNull RequestBody requestBody) throws JsonParseException {
        super(appComponent, networkService, requestSettings, JsonParser.fromJson(requestBody.content, NotifyInAppRequestData.class));
    }

    @NonNull
    @Override
    public ResponseBase parseResponse(@NonNull String jsonString) throws JsonParseException {
        return JsonParser.fromJson(jsonString, NotifyInAppResponse.class);
    }

    @NonNull
    @Override
    public byte[] prepareRequestBody() throws ClientException {
        if (cachedBody == null) {
            NotifyInAppRequestData requestData = (NotifyInAppRequestData) getRequestData();
            // A sorted map with one entry; the item list, null included, goes to the serializer as
            // is.
            Map<String, Object> data = new TreeMap<>();
            try {
                data.put("current_inapps", requestData.currentItems);
                cachedBody = JsonParser.toJson(data).getBytes(StandardCharsets.UTF_8);
            } catch (JsonParseException e) {
                // Nothing is cached on failure, so a later call repeats the attempt.
                throw new ClientException(e);
            }
        }
        return cachedBody;
    }

    @Nullable
    @Override
    public String getRequestName() {
        return "inapp";
    }

    @Nullable
    @Override
    public String getUrlPath() {
        // With id "abc" the path is "instance/abc/inapp", sent as "api/instance/abc/inapp".
        return String.format(Locale.US, "%s/%s/%s", "instance",
                appComponent.getId(), "inapp");
    }
}
