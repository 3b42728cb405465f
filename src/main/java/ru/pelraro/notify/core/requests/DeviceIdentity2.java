/*
 * Declares factory methods, one per notify API request type, that return ready request objects;
 * callers pass only what varies per call and the implementer supplies the rest. The @NonNull and
 * @Nullable marks state which arguments may be null, though these annotations alone do not check
 * it at run time.
 */
package ru.pelraro.notify.core.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.notify.UserProperty;
import ru.pelraro.libnotify.requests.CallbackRequest;
import ru.pelraro.libnotify.requests.ContentRequest;
import ru.pelraro.libnotify.requests.EventsApiRequest;
import ru.pelraro.libnotify.requests.InstanceRequest;
import ru.pelraro.libnotify.requests.NotifyBannerRequest;
import ru.pelraro.libnotify.requests.NotifyInAppRequest;
import ru.pelraro.libnotify.requests.NotifyPushStatusRequest;
import ru.pelraro.libnotify.requests.NotifyUserPropertiesRequest;
import ru.pelraro.libnotify.requests.RequestTimestamp;

/**
 * Builds the notify API requests (implemented by NotifyRequestFactory).
 */
public interface DeviceIdentity2 {
    /**
     * The id and status must not be null; eventTs is a primitive long, so it can never be null.
     */
    NotifyPushStatusRequest createPushStatusRequest(@NonNull String id, @NonNull String notifyStatus, long eventTs);

    CallbackRequest createCallbackRequest(@Nullable String eventId);

    /**
     * The timestamp list may be null, as it may for the banner request below.
     */
    NotifyInAppRequest createInAppRequest(@Nullable List<RequestTimestamp> requestTimestamps);

    /**
     * Takes no arguments, so everything this request sends comes from the implementer's own state,
     * as with createEventsRequest.
     */
    InstanceRequest createInstanceRequest();

    NotifyBannerRequest createBannerRequest(@Nullable List<RequestTimestamp> requestTimestamps);

    ContentRequest createContentRequest(@NonNull String parser, @NonNull String layout);

    EventsApiRequest createEventsRequest();

    NotifyUserPropertiesRequest createUserPropertiesRequest(@NonNull List<UserProperty> userProperties);
}
