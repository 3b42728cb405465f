/*
 * Handles a banner notification that has landed: it decides whether the banner can stay landed and
 * reacts to taps on its icons. resolveNextState keeps LANDED only while the app session is in the
 * foreground and every icon points at a landing the banner defines. An icon action opens the
 * tapped landing through the inherited openLanding and then runs that icon's open actions. Other
 * events go to CommonLandedState and their result is remapped.
 */
package app.notify.state;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import javax.inject.Provider;

import app.notify.NotifyPreferences;
import app.notify.landing.CommonLandedState;

import app.session2.AppSessionProvider;
import app.session2.EventRouter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import notify.internal.PushService;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

import ru.pelraro.notify.core.requests.RequestExecutor;

public class LandedNotifyState extends CommonLandedState {

    /**
     * Only landings of these three types are opened from an icon action; a tapped landing of any
     * other type makes handleMessage return null.
     */
    public static final List<NotifyGcmMessage.Notification.Landing.LandingType> ALLOWED_LANDINGS = Arrays.asList(
            NotifyGcmMessage.Notification.Landing.LandingType.DEEPLINK,
            NotifyGcmMessage.Notification.Landing.LandingType.WEBLINK,
            NotifyGcmMessage.Notification.Landing.LandingType.OPEN_MAIN);

    /**
     * Supplies the current app session, whose foreground flag is read on each resolveNextState
     * call.
     */
    public final Provider<AppSessionProvider> settings;

    public LandedNotifyState(NotifyLogicData storage, Context context, Provider<MessageRouter> router, Provider<AppSessionProvider> settings, Provider<EventRouter> sessionRouter,
            RequestExecutor taskExecutor, DeviceIdentity2 identity,
            Provider<NotifyPreferences> preferences, Provider<PushService> push) {
        super(NotifyLogicStateEnum.LANDED, storage, router, sessionRouter, taskExecutor, identity, context, preferences, push);
        this.settings = settings;
    }

    @Override
    public void prepareLanding() {
        // nothing
    }

    /**
     * Foreground is checked first, so a background session returns WAITING_FOR_CONTENT_AND_EVENT
     * without looking at icons. Example: icons with landing ids a and b, but a landings map
     * holding only a, give WAITING; an empty icon array passes the loop and gives LANDED.
     */
    @Override
    public NotifyLogicStateEnum resolveNextState(NotifyLogicStateEnum nextState) throws NotifyGcmMessage.IllegalContentException {
        // We must be sure, that we have all landings downloaded +
        // session is active
        if (!settings.get().getSession().foreground) {
            return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
        }

        // if one of downloadingLandings is NOT exist - wait for events
        final NotifyGcmMessage.Notification.Icon[] icons = logicData.message.getBanner().getIcons();
        for (NotifyGcmMessage.Notification.Icon icon : icons) {
            final String landingId = icon.getLandingId();
            final NotifyGcmMessage.Notification.Landing landing =
                        logicData.message.getBanner().getLandings().get(landingId);
            if (landing == null) {
                return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
            }
        }

        return NotifyLogicStateEnum.LANDED;
    }

    @Override
    public NotifyLogicStateEnum handleMessage(AppEventType eventType, Message message) throws NotifyGcmMessage.IllegalContentException {
        // The first event argument is a Bundle whose activity_id names the landing of the tapped
        // icon. An empty or absent id, an unknown landing, or a type outside ALLOWED_LANDINGS all
        // end in null.
        if (eventType == AppEventType.NOTIFY_MANAGER_ICON_ACTION) {
            final Bundle bundle = (Bundle) EventMessages.getArg(message, 0);
            final String landingId = bundle.getString("activity_id");

            if (!TextUtils.isEmpty(landingId)) {
                final NotifyGcmMessage.Notification.Landing landing = getLandings().get(landingId);
                if (landing != null && ALLOWED_LANDINGS.contains(landing.getType())) {
                    final NotifyLogicStateEnum state = openLanding(landing);
                    // Open actions run only when openLanding returned a state; a null result skips
                    // them and is returned as it is.
                    if (state != null) {
                        NotifyGcmMessage.Notification.Icon targetIcon = null;
                        // Takes the first icon whose landing id matches, so with duplicate ids
                        // only that icon's actions run.
                        for (NotifyGcmMessage.Notification.Icon icon : logicData.message.getBanner().getIcons()) {
                            if (landingId.equals(icon.getLandingId())) {
                                targetIcon = icon;
                                break;
                            }
                        }

                        if (targetIcon != null) {
                            // Missing open_actions are replaced by EMPTY_ACTIONS, so
                            // processActions is not handed the null field.
                            processActions(targetIcon.open_actions != null ? targetIcon.open_actions : NotifyGcmMessage.EMPTY_ACTIONS);
                        }
                    }

                    // A completed landing keeps the banner in the landed state
                    return state != NotifyLogicStateEnum.COMPLETED ? state : NotifyLogicStateEnum.LANDED;
                }
            }
            return null;
        } else {
            // Other events go to the superclass. Its COMPLETED becomes
            // WAITING_FOR_CONTENT_AND_EVENT and its null becomes LANDED, so only icon actions can
            // yield null here.
            final NotifyLogicStateEnum handledState = super.handleMessage(eventType, message);
            if (handledState == NotifyLogicStateEnum.COMPLETED) {
                return NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT;
            } else {
                return handledState != null ? handledState : NotifyLogicStateEnum.LANDED;
            }
        }
    }

    /**
     * Read from the stored message's banner on every call; handleMessage resolves tapped landing
     * ids against this map.
     */
    @Override
    public Map<String, NotifyGcmMessage.Notification.Landing> getLandings() throws NotifyGcmMessage.IllegalContentException {
        return logicData.message.getBanner().getLandings();
    }
}
