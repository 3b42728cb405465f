/*
 * Decides when an in-app message's trigger conditions are met and reports it by dispatching a fire
 * event through the message router. After the constructor applies the message settings,
 * startListening subscribes to the trigger event names. Each foreground event is then recorded in
 * eventsData, the state machine is told the data changed, and fireIfReady runs canFire. canFire
 * combines per-event timeouts with the show-count window and cooldown shared through
 * InAppFireLimiter, posting a delayed recheck while any of them is still pending, and then applies
 * maxTrackTime and the trigger mode. The event history lives in logicData, so a reset replaces it
 * there as well.
 */
package ru.pelraro.libnotify.logic.helpers;

import g60.DispatcherProvider;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import logging.ErrorLogger;
import logging.Logger2;

import app.session2.AppSessionProvider;
import app.session2.EventListener;
import app.session2.EventRouter;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyEventsHandlerData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyFireHandlerData;
import ru.pelraro.libnotify.logic.storage.inapp.NotifyInAppLogicData;

public class InAppEventsHandler implements EventListener {

    /**
     * Names currently subscribed on the event router; null means not subscribed, which both
     * stopListening and startListening rely on.
     */
    public List<String> listenedEvents = null;

    public final NotifyLogicState stateMachine;
    public final NotifyGcmMessage message;

    public final NotifyInAppLogicData logicData;
    public final Provider<MessageRouter> reporterProvider;
    public final DispatcherProvider dispatcher;
    public final Provider<EventRouter> eventsProvider;
    public final Provider<AppSessionProvider> sessionProvider;

    public final InAppFireLimiter fireLimiter;

    /**
     * Same object as logicData.notifyEventsHandlerData; applyMessage and resetEvents keep the two
     * references in step.
     */
    public NotifyEventsHandlerData eventsData;
    public NotifyGcmMessage.InApp.TriggerMode triggerMode;
    /**
     * Longest allowed span in ms from the first fired trigger event to a fire, set by
     * applyMessage.
     */
    public long maxTrackTime;

    @Override
    public void onEvent(String name, String value, Long currentTime) {
        // Events that arrive outside a foreground session are dropped and never recorded.
        if (!this.sessionProvider.get().getSession().foreground) return;

        String sessionCode = null;
        try {
            Integer trackSingleSession = this.message.getInApp().track_single_session;
            // A missing track_single_session counts as 1, so by default events are tied to the
            // current session id; any other value records them with a null session code, as does a
            // failure to read the in-app block.
            boolean isTrackSingleSession = trackSingleSession == null || trackSingleSession == 1;
            if (isTrackSingleSession) {
                sessionCode = this.sessionProvider.get().getSession().getSessionId();
            }
        } catch (NotifyGcmMessage.IllegalContentException e) {
            ErrorLogger.error("NotifyInAppEventsHandler", "Failed get inapp in NotifyInAppEventsHandler", e);
        }

        try {
            this.eventsData.fireEvent(name, value, currentTime, sessionCode);
        } catch (NotifyEventsHandlerData.WrongSessionException e) {
            Logger2.debug("NotifyInAppEventsHandler", "Drop inapp %s event stats, because session changed", this.message.getMessageId());
            resetEvents();
            onEvent(name, value, currentTime);
            return;
        }
        this.stateMachine.requestDataUpdate();

        fireIfReady();
    }

    /**
     * Binds the handler to its stored event history, creating it from logicData.message on first
     * use, then reads the trigger settings from the given message.
     */
    public final void applyMessage(NotifyGcmMessage message) throws NotifyGcmMessage.IllegalContentException {
        if (this.logicData.notifyEventsHandlerData == null) {
            this.logicData.notifyEventsHandlerData = new NotifyEventsHandlerData(this.logicData.message);
        }
        this.eventsData = this.logicData.notifyEventsHandlerData;

        NotifyGcmMessage.InApp inApp = message.getInApp();
        // A missing trigger mode is written back into the message as ALL.
        if (inApp.trigger_mode == null) {
            inApp.trigger_mode = NotifyGcmMessage.InApp.TriggerMode.ALL;
        }
        this.triggerMode = inApp.trigger_mode;

        Integer maxTrackTime = message.getInApp().max_track_time;
        // Null, zero or negative values fall back to the default, so a max_track_time of 0 gives
        // 3600000 ms.
        this.maxTrackTime = maxTrackTime != null && maxTrackTime > 0
                ? maxTrackTime
                : 60 * 60 * 1000L; // 1 hour default
    }

    /**
     * Returns true only when every wait has passed and the trigger condition holds; while a wait
     * is still running it schedules fireIfReady for the moment that wait ends and returns false,
     * so a later check happens without a new event.
     */
    public boolean canFire() {

        // Latest end of the timeouts of the trailing fired events
        List<NotifyInAppLogicEventData> firedTail = new ArrayList<>();
        // Walks back from the newest event and stops at the first unfired one, so only the
        // trailing run of fired events counts; e.g. events fired at 1000 with timeout 500 and at
        // 1200 with timeout 100 give fireTimeout 1500.
        for (int i = this.eventsData.orderedEvents.size() - 1; i >= 0; i--) {
            NotifyInAppLogicEventData event = this.eventsData.orderedEvents.get(i);
            if (event.firedTime == null) {
                break;
            }
            firedTail.add(event);
        }
        long fireTimeout = 0L;
        for (NotifyInAppLogicEventData event : firedTail) {
            long eventFiredTime = event.firedTime == null ? 0L : event.firedTime;
            int eventTimeout = event.timeout == null ? 0 : event.timeout;
            long awaitTime = eventFiredTime + eventTimeout;
            if (awaitTime > fireTimeout) {
                fireTimeout = awaitTime;
            }
        }

        // Earliest time allowed by the show count limit within the period
        NotifyFireHandlerData fireData = this.fireLimiter.fireHandlerData;
        long showCountPeriod = this.fireLimiter.windowMillis;
        Long showCountFireTime = null;
        if (!fireData.timestamps.isEmpty()) {
            int size = fireData.timestamps.size();
            int limit = fireData.limit;
            // The window is only checked once the history has reached the limit; a limit of 0
            // turns the check off.
            if (size >= limit && limit != 0) {
                long now = System.currentTimeMillis();
                // Prunes expired timestamps from the front of the shared history, oldest first.
                // E.g. limit 2, window 10000, timestamps [1000, 5000], now 8000: nothing expires,
                // the size equals the limit, so the next fire is allowed at 11000.
                while (true) {
                    if (!fireData.timestamps.isEmpty()) {
                        long elapsed = now - fireData.timestamps.peekFirst();
                        if (elapsed < 0L) {
                            // Stored time is in the future, drop the history
                            fireData.timestamps.clear();
                            break;
                        }
                        if (elapsed > showCountPeriod) {
                            fireData.timestamps.removeFirst();
                            continue;
                        }
                    }
                    // A time is only set when the pruned history holds exactly limit entries.
                    if (fireData.timestamps.size() == fireData.limit) {
                        showCountFireTime = fireData.timestamps.peekFirst() + showCountPeriod;
                    }
                    break;
                }
            }
        }

        // Earliest time allowed by the minimum timeout since the last show
        long minShowTime = this.fireLimiter.statisticsProvider.get().getSessionStartTime()
                + this.fireLimiter.statisticsProvider.get().getUserPropertyTime();
        long lastFireTime;
        Long last;
        if (fireData.timestamps.size() != 0 && (last = fireData.timestamps.getLast()) != null) {
            lastFireTime = last;
        } else {
            lastFireTime = 0L;
        }
        // The next fire must come at least cooldownMillis after the most recent recorded fire
        // (taken as 0 when there is none) and no earlier than minShowTime.
        long lastFireMessage = Math.max(lastFireTime + this.fireLimiter.cooldownMillis, minShowTime);


        // The latest of the three constraints wins.
        long applyWaitTime = Math.max(fireTimeout, Math.max(showCountFireTime == null ? 0L : showCountFireTime, lastFireMessage));

        // E.g. an applyWaitTime of 11000 at now 9000 posts a recheck after 2000 ms.
        long delayTime = applyWaitTime - System.currentTimeMillis();
        if (delayTime > 0) {
            Logger2.debug("NotifyInAppEventsHandler", "Delay recheck inapp %s with timeout %s", this.message.getMessageId(), delayTime);
            this.dispatcher.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fireIfReady();
                }
            }, delayTime);
            return false;
        }


        // With no trigger events the message fires as soon as the limits allow.
        if (this.eventsData.orderedEvents.isEmpty()) {
            Logger2.info("NotifyInAppEventsHandler", "Fire inapp %s because trigger events is empty", this.message.getMessageId());
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // The first fired event found is cached in eventsData. If none has fired the value stays
        // 0, so the elapsed time becomes the whole current epoch time and exceeds maxTrackTime,
        // which blocks the fire.
        if (this.eventsData.firstEventFiredTime == null) {
            // Unreal situation (no events). Protect from fire
            this.eventsData.firstEventFiredTime = 0L;
            for (NotifyInAppLogicEventData event : this.eventsData.orderedEvents) {
                if (event.firedTime != null) {
                    this.eventsData.firstEventFiredTime = event.firedTime;
                    break;
                }
            }
        }
        if (currentTime - this.eventsData.firstEventFiredTime > this.maxTrackTime) {
            Logger2.info("NotifyInAppEventsHandler", "Failed to show inapp %s because maxTrackTime exceeded", this.message.getMessageId());
            return false;
        }

        if (this.triggerMode == NotifyGcmMessage.InApp.TriggerMode.ANY && this.eventsData.containsFiredEvent()) {
            Logger2.info("NotifyInAppEventsHandler", "Fire inapp %s in mode %s because at least one event fired", this.message.getMessageId(), this.triggerMode);
            return true;
        }

        if (this.triggerMode == NotifyGcmMessage.InApp.TriggerMode.ALL && this.eventsData.isAllEventsFired()) {
            Logger2.info("NotifyInAppEventsHandler", "Fire inapp %s in mode %s because all event fired", this.message.getMessageId(), this.triggerMode);
            return true;
        }

        // Any other trigger mode, or a mode whose condition is not met, gives false.
        return false;
    }

    /**
     * Discards the recorded events and starts over: unsubscribe, replace the history in logicData
     * with an empty one, mark the data changed, then subscribe again. A content error is only
     * logged and leaves the handler unsubscribed.
     */
    public void resetEvents() {
        Logger2.info("NotifyInAppEventsHandler", "Reset event for %s inapp", this.message.getMessageId());

        try {
            this.stopListening();

            this.logicData.notifyEventsHandlerData = null;
            this.eventsData = new NotifyEventsHandlerData(logicData.message);
            this.logicData.notifyEventsHandlerData = this.eventsData;
            this.stateMachine.requestDataUpdate();
            this.startListening();
        } catch (NotifyGcmMessage.IllegalContentException e) {
            ErrorLogger.errorFormat("NotifyInAppEventsHandler", e, "Wrong message %s", e);
        }
    }

    /**
     * Any previous subscription is dropped first, so the handler is not subscribed twice. With no
     * trigger events there is nothing to wait for, so it checks for a fire at once and stays
     * unsubscribed.
     */
    public void startListening() throws NotifyGcmMessage.IllegalContentException {
        if (this.listenedEvents != null) {
            this.stopListening();
        }

        if (this.eventsData.orderedEvents.isEmpty()) {
            this.fireIfReady();
            return;
        }

        this.listenedEvents = new ArrayList<>();
        // Subscribed names come from the message, while the empty check above uses the stored
        // history.
        for (NotifyGcmMessage.InApp.TriggerEvent event : this.message.getInApp().getTriggerEvents()) {
            this.listenedEvents.add(NotifyGcmMessage.requireString(event.name, "TriggerEventName"));
        }

        this.eventsProvider.get().subscribe(this.listenedEvents, this);
        Logger2.debug("NotifyInAppEventsHandler", "Start listening events %s", Arrays.toString(this.listenedEvents.toArray()));
    }

    public void stopListening() {
        if (this.listenedEvents == null) return;

        this.eventsProvider.get().unsubscribe(this.listenedEvents, this);
        Logger2.debug("NotifyInAppEventsHandler", "Stop listening events %s", Arrays.toString(this.listenedEvents.toArray()));

        this.listenedEvents = null;
    }

    /**
     * Fields must be set before applyMessage, which reads logicData and the message. The
     * constructor does not subscribe; startListening has to be called separately.
     */
    public InAppEventsHandler(NotifyInAppLogicData logicData,
                              NotifyLogicState stateMachine,
                              NotifyGcmMessage message,
                              Provider<MessageRouter> reporterProvider,
                              DispatcherProvider dispatcher,
                              Provider<EventRouter> eventRouterProvider,
                              Provider<AppSessionProvider> sessionProvider,
                              InAppFireLimiter limiter
    ) throws NotifyGcmMessage.IllegalContentException {
        this.logicData = logicData;
        this.message = message;
        this.reporterProvider = reporterProvider;
        this.stateMachine = stateMachine;
        this.dispatcher = dispatcher;
        this.eventsProvider = eventRouterProvider;
        this.sessionProvider = sessionProvider;
        this.fireLimiter = limiter;

        applyMessage(message);
    }

    /**
     * Dispatches the fire event with the message id each time canFire returns true; a false result
     * may already have queued a delayed recheck.
     */
    public final void fireIfReady() {
        if (this.canFire()) {
            Logger2.debug("NotifyInAppEventsHandler", "Report complete inapp events %s. Trigger mode: %s", this.message.getMessageId(), this.triggerMode);
            this.reporterProvider.get()
                    .dispatch(EventMessages.create(AppEventType.NOTIFY_INAPP_LOGIC_EVENTS_HANDLER_FIRE, this.message.getMessageId()));
        }
    }
}
