/*
 * Handles the events that arrive while a landing screen is shown and turns each one into a next
 * logic state. handleMessage reads an activity id from the message bundle and looks up its landing
 * through the subclass's getLandings. It then acts on it with the base class's openLanding,
 * processActions and openMainActivity. Subclasses supply the landing map and prepareLanding, which
 * runs before the lookup in the button, dismiss, URL and open cases. Outcomes are reported through
 * the EventRouter together with the message's metadata and priority.
 */
package app.notify.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import javax.inject.Provider;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import logging.Logger2;

import java.util.Map;

import app.notify.NotifyPreferences;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage.Notification;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

import ru.pelraro.notify.core.requests.RequestExecutor;

import app.session2.EventRouter;

import receiver.ContentReceiver;

public abstract class CommonLandedState extends CommonLandingState {
    /**
     * Holds the same provider that is passed to the base class as tracker, and every dispatch in
     * this class goes through it.
     */
    public final Provider<EventRouter> tracker2;
    /**
     * The same context that is passed to the base class; here it only starts the URL view intent.
     */
    public final Context context2;

    public CommonLandedState(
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
        super(id, logicData, messageRouter, tracker, requestExecutor, deviceIdentity, appContext, notifyPreferences, pushService);
        tracker2 = tracker;
        context2 = appContext;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType msgId, Message msg) throws NotifyGcmMessage.IllegalContentException {
        Logger2.debug("NotifyCommonStateLanded", "handle msg %s (data = %s)", msgId, msg);

        // Event types not listed here fall through to the final return of null.
        switch (msgId) {
            case NOTIFY_MANAGER_LANDING_CLOSED:
                return hideLanding();
            case NOTIFY_MANAGER_LANDING_RENDER_FAILED:
                // A failed render is reported as an error and ends the message with COMPLETED,
                // without trying another landing.
                tracker2.get().dispatch("NotifyMessageErrorType", "LandingRenderError",
                        getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                return NotifyLogicStateEnum.COMPLETED;
            case NOTIFY_MANAGER_REQUEST_DATA:
                // Argument 1 must be a ContentReceiver or the cast throws. The receiver gets the
                // current message, and no next state is given.
                final ContentReceiver contentReceiver = (ContentReceiver) EventMessages.getArg(msg, 1);
                contentReceiver.onMessageReceived(logicData.message);
                return null;
            case NOTIFY_MANAGER_BUTTON_ACTION: {
                final Bundle activityExtra = (Bundle) EventMessages.getData(msg);

                prepareLanding();

                // A missing or empty activity_id, an unknown id, or a landing that is not of
                // ACTIVITY type all skip to the return of null below.
                final String activityId = activityExtra.getString("activity_id");
                if (!TextUtils.isEmpty(activityId)) {
                    final Notification.Landing landing = getLandings().get(activityId);
                    if (landing != null && landing.getType() == Notification.Landing.LandingType.ACTIVITY) {
                        final Notification.Landing.Activity activity = landing.getActivity();
                        // The default of -1 rejects a bundle without button_index, and with two
                        // buttons only 0 and 1 pass, so an index of 2 also ends in the return of
                        // null.
                        final int buttonIndex = activityExtra.getInt("button_index", -1);
                        if (buttonIndex >= 0 && buttonIndex < activity.getButtons().length) {
                            final Notification.Button button = activity.getButtons()[buttonIndex];
                            // The button's landing id is resolved against the same landing map,
                            // and openLanding then picks the state: for example, a DEEPLINK
                            // landing launches the link and yields COMPLETED, while an ACTIVITY
                            // landing yields LANDED.
                            Notification.Landing nextLanding = Notification.findLanding(button.landing, getLandings());
                            NotifyGcmMessage.requireString(button.landing, "Landing");
                            final NotifyLogicStateEnum nextState = openLanding(nextLanding);
                            // The button's actions run only once openLanding has returned a state,
                            // and a null actions array is treated as empty.
                            if (nextState != null) {
                                processActions(button.actions != null ? button.actions : NotifyGcmMessage.EMPTY_ACTIONS);
                            }
                            return nextState;
                        }
                    }
                }
                return null;
            }
            case NOTIFY_MANAGER_DISMISS_ACTION: {
                final Bundle activityExtra = (Bundle) EventMessages.getData(msg);

                prepareLanding();

                final String activityId = activityExtra.getString("activity_id");
                if (!TextUtils.isEmpty(activityId)) {
                    final Notification.Landing landing = getLandings().get(activityId);
                    if (landing != null && landing.getType() == Notification.Landing.LandingType.ACTIVITY) {
                        final Notification.Landing.Activity activity = landing.getActivity();

                        // The dismissal is recorded before the dismiss actions run, so the event
                        // is sent even if an action then throws.
                        tracker2.get().dispatch("NotifyMessageDismissed", "ActivityClose",
                                getDebugProps(), logicData.message.getMetadataJson(), getPriority());

                        processActions(activity.dismiss_actions != null
                                ? activity.dismiss_actions : NotifyGcmMessage.EMPTY_ACTIONS);

                        // Only an OPEN_MAIN dismiss landing opens the app; every other dismiss
                        // landing, and every failed check above, ends with COMPLETED.
                        Notification.Landing nextLanding = Notification.findLanding(activity.dismiss_landing, getLandings());
                        if (nextLanding.getType() == Notification.Landing.LandingType.OPEN_MAIN) {
                            return openMainActivity();
                        }
                    }
                }
                return NotifyLogicStateEnum.COMPLETED;
            }
            case NOTIFY_MANAGER_URL_CLICK_ACTION: {
                final Bundle activityExtra = (Bundle) EventMessages.getArg(msg, 0);
                final String url = (String) EventMessages.getArg(msg, 1);

                prepareLanding();

                // Any throwable from parsing, building the intent or starting it, such as there
                // being no app that can view the URL, is logged and reported as a URL error; both
                // paths return COMPLETED.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context2.startActivity(intent);
                    tracker2.get().dispatch("NotifyMessageContentUrlClicked", url,
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                } catch (Throwable e) {
                    Logger2.error("NotifyCommonStateLanded", "Failed to open web link", e);
                    tracker2.get().dispatch("NotifyMessageContentUrlError", url,
                            getDebugProps(), logicData.message.getMetadataJson(), getPriority());
                }
                return NotifyLogicStateEnum.COMPLETED;
            }
            case NOTIFY_MANAGER_OPEN_ACTION: {
                final Bundle activityExtra = (Bundle) EventMessages.getData(msg);

                prepareLanding();

                final String activityId = activityExtra.getString("activity_id");
                if (!TextUtils.isEmpty(activityId)) {
                    final Notification.Landing landing = getLandings().get(activityId);
                    if (landing != null && landing.getType() == Notification.Landing.LandingType.ACTIVITY) {
                        final Notification.Landing.Activity activity = landing.getActivity();
                        // The open actions run, but no state is returned, the same as for a data
                        // request.
                        processActions(activity.open_actions != null
                                ? activity.open_actions : NotifyGcmMessage.EMPTY_ACTIONS);
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Supplies the landings keyed by the activity_id values read above, and by the button and
     * dismiss landing ids resolved through findLanding.
     */
    public abstract Map<String, Notification.Landing> getLandings() throws NotifyGcmMessage.IllegalContentException;

    /**
     * A subclass hook that runs at the start of the button, dismiss, URL and open handlers, before
     * any landing lookup or launch.
     */
    public abstract void prepareLanding();

    /**
     * Closing the landing counts as a dismissal of kind ActivityHide and always completes the
     * message; a DISMISS landing in openLanding sends ActivityClose instead.
     */
    public NotifyLogicStateEnum hideLanding() {
        tracker2.get().dispatch("NotifyMessageDismissed", "ActivityHide",
                getDebugProps(), logicData.message.getMetadataJson(), getPriority());
        return NotifyLogicStateEnum.COMPLETED;
    }
}
