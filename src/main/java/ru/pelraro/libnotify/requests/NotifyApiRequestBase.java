package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo2;
import storage.DeviceParams;
import logging.Logger2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.RequestBody;
import ru.pelraro.notify.core.requests.RequestData;
import ru.pelraro.libnotify.requests.response.NotifyApiResponseBase;
import ru.pelraro.notify.core.requests.ConstantRequestData;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.utils.BundleUtils;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Base for Notify API requests: always a POST with a JSON body, host taken from the manifest, path
 * prefixed with "api/". Holds the request data that serializeData writes out so a request can be
 * rebuilt later.
 */
public abstract class NotifyApiRequestBase<T extends NotifyApiResponseBase> extends Request<T> {
    @NonNull
    public final DeviceInfo2 appComponent;

    public final RequestData requestData;

    /** Debug mode and the stored params that debug requests resend. */
    public final DebugState state;

    public NotifyApiRequestBase(@NonNull DeviceInfo2 appComponent, @NonNull PushService networkService,
                                @NonNull LibraryState requestSettings, @NonNull RequestData requestData) {
        super(appComponent.getContext(), networkService, requestSettings);
        this.appComponent = appComponent;
        this.requestData = requestData;
        this.state = appComponent.getDebugState();
    }

    /**
     * Добавить обязательное поле в json-объект; для null-значения бросает
     * {@link IllegalArgumentException}.
     */
    public static void putRequired(@NonNull JSONObject json, @NonNull String key, @NonNull Object value) throws JSONException {
        // @NonNull is not enforced at runtime, so a null can still arrive; it is logged with the
        // key and rejected before anything is put.
        if (value == null) {
            Logger2.error("NotifyApiRequestBase", String.format(Locale.US, "Argument %s can't be null", key));
            throw new IllegalArgumentException("Argument can't be null");
        }
        json.put(key, value);
    }

    /**
     * Добавить обязательное поле в json-объект: сохранённое значение, если оно есть,
     * иначе переданное.
     */
    public static <T> void putRequiredOrStored(@NonNull JSONObject json, @NonNull String key, @NonNull Object value,
                                               Class<T> cls, @NonNull DeviceParams paramsStorage) throws JSONException {
        // A value already stored in paramsStorage under the same key wins over value. Only String,
        // Long and Integer are looked up; any other cls goes straight to value.
        if (cls == String.class) {
            String storeItem = paramsStorage.getString(key);
            if (storeItem != null) {
                putRequired(json, key, storeItem);
                return;
            }

        } else if (cls == Long.class) {
            // The null default makes an absent key come back as null, so the fallback below is
            // taken.
            Long storeItem = paramsStorage.getLong(key, null);
            if (storeItem != null) {
                putRequired(json, key, storeItem);
                return;
            }
        } else if (cls == Integer.class) {
            Integer storeItem = paramsStorage.getInt(key, null);
            if (storeItem != null) {
                putRequired(json, key, storeItem);
                return;
            }
        }
        // Reached when nothing is stored or cls is another type; a null value throws here.
        putRequired(json, key, value);
    }

    /**
     * Добавить необязательное поле в json-объект, если его значение не null.
     */
    public static void putOptional(@NonNull JSONObject json, @NonNull String key, Object value) throws JSONException {
        // Skipping a null leaves any earlier entry under key untouched instead of handing null to
        // JSONObject.put.
        if (value == null) {
            return;
        }
        json.put(key, value);
    }

    /**
     * Добавить необязательное поле в json-объект: сохранённое значение, если оно есть,
     * иначе переданное, если оно не null.
     */
    public static <T> void putOptionalOrStored(@NonNull JSONObject json, @NonNull String key, Object value,
                                               Class<T> cls, @NonNull DeviceParams paramsStorage) throws JSONException {
        if (cls == String.class) {
            String storeItem = paramsStorage.getString(key);
            if (storeItem != null) {
                putOptional(json, key, storeItem);
                return;
            }
        } else if (cls == Long.class) {
            Long storeItem = paramsStorage.getLong(key, null);
            if (storeItem != null) {
                putOptional(json, key, storeItem);
                return;
            }
        } else if (cls == Integer.class) {
            Integer storeItem = paramsStorage.getInt(key, null);
            if (storeItem != null) {
                putOptional(json, key, storeItem);
                return;
            }
        }
        putOptional(json, key, value);
    }

    @Override
    public boolean isPostRequest() {
        return true;
    }

    @Override
    public boolean isJsonRequest() {
        return true;
    }

    /**
     * The notify API host from the app's manifest meta-data "ru.pelraro.libnotify.api_host" (next to
     * the library's other keys), e.g. "https://host/"; null when the app names none. A system
     * property of the same name, when set, points it elsewhere (the server stand-in on this machine).
     */
    @Nullable
    @Override
    public String getApiHost() {
        return System.getProperty("ru.pelraro.libnotify.api_host", BundleUtils.getMetaDataString(context, "ru.pelraro.libnotify.api_host"));
    }

    /** The path under "api/", e.g. "properties". */
    public abstract String getUrlPath();

    @Nullable
    @Override
    public String getApiPath() {
        // e.g. getUrlPath() "properties" gives "api/properties".
        return String.format(Locale.US, "%s/%s", "api", getUrlPath());
    }

    @Override
    public RequestData getRequestData() {
        return requestData;
    }

    @NonNull
    @Override
    public RequestBody serializeData() throws JsonParseException {
        // ConstantRequestData holds nothing to restore, so an empty body is stored. Other data is
        // written as JSON, which the RequestBody constructors of subclasses parse back.
        if (requestData instanceof ConstantRequestData) {
            return new RequestBody("");
        } else {
            String jsonString = JsonParser.toJson(requestData);
            return new RequestBody(jsonString);
        }
    }
}
