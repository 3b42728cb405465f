/*
 * Turns the landing and action descriptions from a push message into app behaviour and a next
 * logic state. openLanding chooses by landing type: it may record a dismissal, open the app's
 * launch activity, follow a deep link or web link, or report that an in-app landing is now shown.
 * processActions runs a message's non-visual actions in order, either dispatching events or
 * performing callback requests. Every launch goes through the stored context with NEW_TASK and
 * CLEAR_TOP. Each outcome or failure is dispatched to the EventRouter with the message metadata
 * and priority.
 */
package app.notify.landing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import javax.inject.Provider;

import app.event.MessageRouter;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.notify.NotifyPreferences;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage.Notification;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

import ru.pelraro.notify.core.requests.RequestExecutor;

import app.session2.EventRouter;

public abstract class CommonLandingState extends NotifyLogicState {
    /**
     * Resolved with get() at each dispatch, so the router is obtained only when an event is
     * actually sent.
     */
    public final Provider<EventRouter> tracker;
    public final RequestExecutor requests;
    /**
     * The DeviceIdentity2 passed in; processActions uses it only to build callback requests from
     * action names.
     */
    public final DeviceIdentity2 linkResolver;
    /**
     * Used for the package manager and for every startActivity call; starting activities from
     * outside an activity needs FLAG_ACTIVITY_NEW_TASK, which every intent here sets.
     */
    public final Context context;

    public CommonLandingState(
            NotifyLogicStateEnum id,
            NotifyLogicData logicData,
            Provider<MessageRouter> messageRouter,
            Provider<EventRouter> tracker,
            RequestExecutor requestExecutor,
            DeviceIdentity2 deviceIdentity,
            Context appContext,
            Provider<NotifyPreferences> notifyPreferences,
            Provider<PushService> pushService
    ) {
        super(id, logicData, messageRouter, notifyPreferences, pushService);
        this.tracker = tracker;
        this.requests = requestExecutor;
        this.linkResolver = deviceIdentity;
        this.context = appContext;
    }

    /**
     * Each supported type gives a non-null state: ACTIVITY and WEBVIEW give LANDED without
     * starting anything here, the other types give COMPLETED, and an unknown type throws
     * IllegalArgumentException.
     */
    public NotifyLogicStateEnum openLanding(
            Notification.Landing landing) throws NotifyGcmMessage.IllegalContentException {
        switch (landing.getType()) {
            case DISMISS:
                tracker.get().dispatch("NotifyMessageDismissed", "ActivityClose",
                        getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                return NotifyLogicStateEnum.COMPLETED;
            case OPEN_MAIN:
                return openMainActivity();
            case ACTIVITY:
                return NotifyLogicStateEnum.LANDED;
            case WEBVIEW:
                return NotifyLogicStateEnum.LANDED;
            case DEEPLINK: {
                try {
                    // Any throwable in this block, including one from requireString or Uri.parse,
                    // ends in the DeepLinkError event below instead of propagating.
                    final Uri deepLinkUri = Uri.parse(NotifyGcmMessage.requireString(landing.getDeeplink().url, "LinkUrl"));
                    final Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, deepLinkUri);

                    // Activities of this app that can handle the link are tried first
                    final List<ActivityInfo> activities = new ArrayList<>();
                    final PackageManager packageManager = context.getPackageManager();
                    final List<ResolveInfo> resolveInfos
                            = packageManager.queryIntentActivities(deepLinkIntent, 0);
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        ActivityInfo activity = resolveInfo.activityInfo;
                        if (activity != null && TextUtils.equals(context.getPackageName(), activity.packageName)) {
                            activities.add(activity);
                        }
                    }

                    Logger2.debug("NotifyCommonStateUI", "Found activities for deep link: %s\n%s",
                            deepLinkUri, activities);

                    boolean successfullyOpened = false;
                    // Each local match is started by class name with the link as its data; a
                    // failed launch is logged and the next match is tried, and the first success
                    // stops the loop.
                    for (ActivityInfo activity : activities) {
                        try {
                            final Class<?> activityClass = Class.forName(activity.name);
                            final Intent activityIntent = new Intent(context, activityClass);
                            activityIntent.setData(deepLinkUri);
                            activityIntent.setAction(Intent.ACTION_VIEW);
                            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(activityIntent);
                            successfullyOpened = true;

                            Logger2.debug("NotifyCommonStateUI", "Local activity %s launched for deep link: %s",
                                    activity.name, deepLinkUri);
                            break;
                        } catch (Throwable e) {
                            Logger2.error("NotifyCommonStateUI", "Failed to open deep link with local ", e);
                        }
                    }

                    // When there is no local match, or every local launch failed, the implicit
                    // intent lets the system pick any app; its flags are set only here because
                    // that intent has not been started before.
                    if (!successfullyOpened) {
                        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(deepLinkIntent);
                    }

                    // LandingOpened is sent whether a local activity or the fallback handled the
                    // link, and the method returns COMPLETED in every outcome.
                    tracker.get().dispatch("NotifyMessageLandingOpened", landing.getType(),
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                } catch (Throwable e) {
                    Logger2.error("NotifyCommonStateUI", "Failed to open deep link", e);
                    tracker.get().dispatch("NotifyMessageErrorType", "DeepLinkError",
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                }
                return NotifyLogicStateEnum.COMPLETED;
            }
            case WEBLINK: {
                try {
                    // Unlike DEEPLINK, the URL always goes to the implicit view intent, with no
                    // search for the app's own activities.
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(NotifyGcmMessage.requireString(landing.getWeblink().url, "LinkUrl")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    tracker.get().dispatch("NotifyMessageLandingOpened", landing.getType(),
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                } catch (Throwable e) {
                    Logger2.error("NotifyCommonStateUI", "Failed to open web link", e);
                    tracker.get().dispatch("NotifyMessageErrorType", "WebLinkError",
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                }
                return NotifyLogicStateEnum.COMPLETED;
            }
            default:
                throw new IllegalArgumentException("Type is not supported: " + landing.getType());
        }
    }

    /**
     * Actions run in array order, and the effects of earlier ones stay if a later one throws: a
     * null type throws IllegalContentException and an unknown type throws
     * IllegalArgumentException, and both stop the loop. An empty array only logs a count of 0.
     */
    public void processActions(Notification.Action[] actions) throws NotifyGcmMessage.IllegalContentException {
        Logger2.debug("NotifyCommonStateUI", "Process non visualized actions (count = %d)", actions.length);
        for (Notification.Action action : actions) {
            if (action.type != null) {
                switch (action.type) {
                    case EVENT:
                        // The action name becomes the event name and its value becomes the event
                        // payload.
                        tracker.get().dispatch(action.getName(), action.value,
                                getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                        break;
                    case CALLBACK:
                        // A failed callback is logged and reported as ContentFormatError, and the
                        // loop goes on to the next action.
                        try {
                            requests.performRequest(linkResolver.createCallbackRequest(action.getName()));
                        } catch (Throwable e) {
                            tracker.get().dispatch("NotifyMessageErrorType", "ContentFormatError",
                                    getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                            Logger2.errorFormat("NotifyCommonStateUI", e, "failed to execute callback url: %s", action.getName());
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Type is not supported: " + action.type);
                }
            } else {
                throw new NotifyGcmMessage.IllegalContentException("ActionType cannot be null!");
            }
        }
    }

    /**
     * Returns COMPLETED in every case; only the error event depends on whether the launch worked.
     */
    public NotifyLogicStateEnum openMainActivity() {
        boolean successfullyOpened;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher entry, which
            // is logged as a warning and counted as a failure.
            final Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                tracker.get().dispatch("NotifyMessageLandingOpened", Notification.Landing.LandingType.OPEN_MAIN,
                        getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                successfullyOpened = true;
            } else {
                Logger2.warn("NotifyCommonStateUI", "Failed to find main activity");
                successfullyOpened = false;
            }
        } catch (Throwable e) {
            Logger2.error("NotifyCommonStateUI", "Failed to start main activity", e);
            successfullyOpened = false;
        }

        // Both a null intent and an exception reach this point with the flag set to false, so a
        // single MainActivityError event covers both.
        if (!successfullyOpened) {
            tracker.get().dispatch("NotifyMessageErrorType", "MainActivityError",
                    getDebugProps(), logicData.message.getMetadataJson(), getPriority());
        }

        return NotifyLogicStateEnum.COMPLETED;
    }
}
