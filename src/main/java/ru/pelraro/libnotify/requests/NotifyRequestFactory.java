package ru.pelraro.libnotify.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.util.List;

import sim.SimCardSource;
import content.ContentSource;
import device.DeviceInfo2;
import device.LocationSource;
import factory.RequestFactory;
import javax.inject.Provider;
import logging.Logger2;
import notify.internal.NotifyCore.LibraryState;
import notify.internal.PushService;
import app.notify.NotifyPreferences;
import app.notify.PlatformManager;
import app.notify.UserProperty;
import ru.pelraro.notify.core.requests.RequestBody;

import ru.pelraro.notify.core.requests.ActionDescriptor;
import ru.pelraro.notify.core.requests.ActionDescriptor.ActionType;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

import app.session2.AppInfo2;
import app.session2.EventRouter;

import storage.AppConfig;

/**
 * Creates every request the library sends, in two ways. The typed create* methods build fresh
 * requests from current dependencies. createRequest rebuilds a request from an ActionDescriptor, a
 * type plus the body that serializeData wrote, and createActionDescriptor does the reverse by
 * mapping a request's class to its type. A request type round-trips only if it appears both in the
 * switch and in the instanceof chain. Most dependencies are held as Providers and resolved with
 * get() each time a request is made.
 */
public class NotifyRequestFactory implements RequestFactory, DeviceIdentity2 {
    /**
     * Providers are not resolved when the factory is built; each create call asks them for an
     * instance at that moment.
     */
    public final Provider<DeviceInfo2> appComponentProvider;
    public final Provider<LocationSource> settingsProvider;
    public final Provider<PushService> networkProvider;
    public final Provider<AppConfig> storageProvider;
    public final Provider<EventRouter> eventsProvider;
    public final Provider<SimCardSource> callbackProvider;
    public final Provider<ContentSource> contentProvider;
    public final Provider<NotifyPreferences> userProvider;
    /**
     * These three values are shared as they are by every request this factory creates.
     */
    public final LibraryState requestSettings;
    public final AppInfo2 sdkConfig;
    public final PlatformManager sessionStore;

    public NotifyRequestFactory(@NonNull AppInfo2 instanceConfig,
                                @NonNull Provider<DeviceInfo2> appComponentProvider,
                                @NonNull Provider<LocationSource> settingsProvider,
                                @NonNull Provider<AppConfig> storageProvider,
                                @NonNull Provider<NotifyPreferences> userProvider,
                                @NonNull Provider<EventRouter> eventsProvider,
                                @NonNull Provider<ContentSource> contentProvider,
                                @NonNull Provider<SimCardSource> callbackProvider,
                                @NonNull Provider<PushService> networkProvider,
                                @NonNull LibraryState requestSettings,
                                @NonNull PlatformManager sessionStore) {
        this.sdkConfig = instanceConfig;
        this.appComponentProvider = appComponentProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.userProvider = userProvider;
        this.eventsProvider = eventsProvider;
        this.contentProvider = contentProvider;
        this.callbackProvider = callbackProvider;
        this.networkProvider = networkProvider;
        this.requestSettings = requestSettings;
        this.sessionStore = sessionStore;
    }

    @NonNull
    @Override
    public Request<?> createRequest(@NonNull ActionDescriptor actionDescriptor) throws MalformedURLException, JsonParseException {
        // Rejected up front because a switch on a null enum value would throw
        // NullPointerException.
        if (actionDescriptor.type == null) {
            throw new IllegalArgumentException("Null type is not supported");
        }
        switch (actionDescriptor.type) {
            case INSTANCE:
                // The settings and callback providers are passed unresolved, so InstanceRequest
                // resolves them itself.
                return new InstanceRequest(networkProvider.get(), sdkConfig, appComponentProvider.get(), settingsProvider, callbackProvider,
                        userProvider.get(), requestSettings, sessionStore, actionDescriptor.getRequestBody());
            case EVENTS:
                // The stored body is ignored; an events request is always rebuilt fresh from the
                // current event router and user preferences.
                return createEventsRequest();
            case CONTENT:
                return new ContentRequest(appComponentProvider.get().getContext(), networkProvider.get(), requestSettings, contentProvider,
                        actionDescriptor.getRequestBody());
            case CALLBACK:
                return new CallbackRequest(appComponentProvider.get().getContext(), networkProvider.get(), requestSettings,
                        actionDescriptor.getRequestBody());
            case NOTIFY_PUSH_STATUS:
                return new NotifyPushStatusRequest(appComponentProvider.get(), networkProvider.get(), requestSettings, actionDescriptor.getRequestBody());
            case NOTIFY_INAPP_UPDATE:
                return new NotifyInAppRequest(appComponentProvider.get(), networkProvider.get(), requestSettings, actionDescriptor.getRequestBody());
            case NOTIFY_BANNER_UPDATE:
                return new NotifyBannerRequest(appComponentProvider.get(), networkProvider.get(), requestSettings, actionDescriptor.getRequestBody());
            // Unlike the other Notify types, whose constructors parse the body, this case parses
            // it here into NotifyUserPropertiesRequestData and uses the data constructor.
            case NOTIFY_USER_PROPERTY: {
                RequestBody requestBody = actionDescriptor.getRequestBody();
                return new NotifyUserPropertiesRequest(appComponentProvider.get(), networkProvider.get(), requestSettings,
                        userProvider.get(), sdkConfig,
                        JsonParser.fromJson(requestBody.content, NotifyUserPropertiesRequestData.class));
            }
            default:
                // Any enum value without a case, added later or unused here, fails at this point.
                throw new IllegalArgumentException(actionDescriptor.type + " type is not supported");
        }
    }

    @Nullable
    @Override
    public ActionDescriptor createActionDescriptor(@NonNull Request<?> request) throws JsonParseException {
        // Each branch pairs a request class with the type that createRequest maps back to the same
        // class. ConstantRequestData yields an empty body from serializeData.
        if (request instanceof InstanceRequest) {
            return new ActionDescriptor(ActionType.INSTANCE, request.serializeData());
        } else if (request instanceof EventsApiRequest) {
            return new ActionDescriptor(ActionType.EVENTS, request.serializeData());
        } else if (request instanceof ContentRequest) {
            return new ActionDescriptor(ActionType.CONTENT, request.serializeData());
        } else if (request instanceof CallbackRequest) {
            return new ActionDescriptor(ActionType.CALLBACK, request.serializeData());
        } else if (request instanceof NotifyPushStatusRequest) {
            return new ActionDescriptor(ActionType.NOTIFY_PUSH_STATUS, request.serializeData());
        } else if (request instanceof NotifyInAppRequest) {
            return new ActionDescriptor(ActionType.NOTIFY_INAPP_UPDATE, request.serializeData());
        } else if (request instanceof NotifyBannerRequest) {
            return new ActionDescriptor(ActionType.NOTIFY_BANNER_UPDATE, request.serializeData());
        } else if (request instanceof NotifyUserPropertiesRequest) {
            return new ActionDescriptor(ActionType.NOTIFY_USER_PROPERTY, request.serializeData());
        } else {
            // Unknown request classes are logged by name and rejected; in spite of @Nullable, this
            // method returns null in no case.
            Logger2.error("NotifyRequestFactoryImpl", request.getClass().getName() + " type is not supported");
            throw new IllegalArgumentException("Request type is not supported");
        }
    }

    @Override
    public NotifyPushStatusRequest createPushStatusRequest(@NonNull String id, @NonNull String notifyStatus, long eventTs) {
        // A fresh push-status request; the id later becomes the body's metadata.
        return new NotifyPushStatusRequest(appComponentProvider.get(), networkProvider.get(), requestSettings, id, notifyStatus, eventTs);
    }

    @Override
    public CallbackRequest createCallbackRequest(@Nullable String eventId) {
        return new CallbackRequest(appComponentProvider.get().getContext(), networkProvider.get(), requestSettings, eventId);
    }

    @Override
    public NotifyInAppRequest createInAppRequest(@Nullable List<RequestTimestamp> requestTimestamps) {
        // The install id, last user id and application id are read from the user preferences and
        // sdkConfig now, at creation time.
        return new NotifyInAppRequest(appComponentProvider.get(), networkProvider.get(), sdkConfig,
                requestSettings, userProvider.get(), requestTimestamps);
    }

    @Override
    public InstanceRequest createInstanceRequest() {
        // Unlike the rebuild path in createRequest, this passes the resolved storage and builds
        // the request without a stored body.
        return new InstanceRequest(networkProvider.get(), sdkConfig, appComponentProvider.get(), settingsProvider, callbackProvider,
                storageProvider.get(), userProvider.get(), sessionStore, requestSettings);
    }

    @Override
    public NotifyBannerRequest createBannerRequest(@Nullable List<RequestTimestamp> requestTimestamps) {
        // Same ids as the in-app request, taken at creation time; a null list is passed through.
        return new NotifyBannerRequest(appComponentProvider.get(), networkProvider.get(),  sdkConfig, requestSettings, userProvider.get(),
                requestTimestamps);
    }

    @Override
    public ContentRequest createContentRequest(@NonNull String parser, @NonNull String layout) {
        // Builds a content request from the given parser and layout names.
        return new ContentRequest(appComponentProvider.get().getContext(), networkProvider.get(), requestSettings, contentProvider, parser, layout);
    }

    @Override
    public EventsApiRequest createEventsRequest() {
        // Also used by createRequest for the EVENTS type, so stored and fresh events requests are
        // built the same way.
        return new EventsApiRequest(appComponentProvider.get(), networkProvider.get(), sdkConfig, requestSettings, userProvider.get(), eventsProvider.get());
    }

    @Override
    public NotifyUserPropertiesRequest createUserPropertiesRequest(@NonNull List<UserProperty> userProperties) {
        // Wraps the property list in request data; an empty list fails only later, in
        // prepareRequestBody.
        return new NotifyUserPropertiesRequest(
                appComponentProvider.get(),
                networkProvider.get(),
                requestSettings,
                userProvider.get(),
                sdkConfig,
                new NotifyUserPropertiesRequestData(userProperties));
    }
}
