/*
 * Builds the request that fetches banner message data, signed by NotifySignatureRequest. A new
 * request takes the install id, last user id and application id from the stored preferences and
 * config, plus the list of banners the client already holds. A rebuilt request parses them back
 * from a stored RequestBody. The body is a JSON object with the single key "current_banners", made
 * once and then reused, and it goes to "instance/<id>/banner" under "api/".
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
import ru.pelraro.libnotify.requests.response.NotifyBannerResponse;
import ru.pelraro.notify.core.requests.response.ResponseBase;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import app.session2.AppInfo2;

/**
 * Запрос получения информации о сообщении банере с Notify API
 */
public class NotifyBannerRequest extends NotifySignatureRequest {
    /**
     * Filled on the first prepareRequestBody call and returned as is afterwards, so changes to the
     * request data after that are not sent.
     */
    @VisibleForTesting
    public byte[] cachedBody;

    public NotifyBannerRequest(@NonNull DeviceInfo2 appComponent,
                               @NonNull PushService networkService,
                               @NonNull AppInfo2 instanceConfig,
                               @NonNull LibraryState requestSettings,
                               @NonNull NotifyPreferences notifyUser,
                               @Nullable List<RequestTimestamp> currentItems) {
        // A missing last-user pair becomes an empty user id, and a null application id becomes "",
        // so the signed request never stores null for either.
        super(appComponent, networkService, requestSettings, new NotifyBannerRequestData(
                notifyUser.getInstallId(),
                notifyUser.getLastUserId() == null ? "" : (String) notifyUser.getLastUserId().first,
                instanceConfig.getApplicationId() != null ? instanceConfig.getApplicationId() : "",
                currentItems));
    }

    /**
     * Rebuilds the request from a body that serializeData wrote, so the content must be JSON of
     * NotifyBannerRequestData; a parse failure throws JsonParseException.
     */
    public NotifyBannerRequest(@NonNull DeviceInfo2 appComponent,
                               @NonNull PushService networkService,
                               @NonNull LibraryState requestSettings,
                               @NonNull RequestBody requestBody) throws JsonParseException {
        super(appComponent, networkService, requestSettings, JsonParser.fromJson(requestBody.content, NotifyBannerRequestData.class));
    }

    @NonNull
    @Override
    public ResponseBase parseResponse(@NonNull String jsonString) throws JsonParseException {
        return JsonParser.fromJson(jsonString, NotifyBannerResponse.class);
    }

    @NonNull
    @Override
    public byte[] prepareRequestBody() throws ClientException {
        if (cachedBody == null) {
            NotifyBannerRequestData requestData = (NotifyBannerRequestData) getRequestData();
            // TreeMap keeps the keys sorted; here there is only one, and a null item list goes to
            // the serializer unchanged.
            Map<String, Object> data = new TreeMap<>();
            try {
                data.put("current_banners", requestData.currentItems);
                cachedBody = JsonParser.toJson(data).getBytes(StandardCharsets.UTF_8);
            } catch (JsonParseException e) {
                // The cache stays null on failure, so the next call tries to serialize again.
                throw new ClientException(e);
            }
        }
        return cachedBody;
    }

    @Nullable
    @Override
    public String getRequestName() {
        return "banner";
    }

    @Nullable
    @Override
    public String getUrlPath() {
        // For id "abc" this gives "instance/abc/banner", which getApiPath turns into
        // "api/instance/abc/banner".
        return String.format(Locale.US, "%s/%s/%s", "instance",
                appComponent.getId(), "banner");
    }
}
