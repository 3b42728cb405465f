/*
 * Drives one notification message through a state machine whose state objects come from the
 * injected StateFactory. Work moves through two message types posted to the dispatcher. initialize
 * posts a NOTIFY_STATE_SWITCH to the stored state, and handleMessage performs switches under
 * switchingFlag. Any other event is reposted as a NOTIFY_STATE_DELAYED_MESSAGE and later handed to
 * the current state, which may ask for another switch. Switch failures end in markCompleted. The
 * public Lazy fields are dereferenced without checks, so they must be assigned before initialize
 * or handleMessage runs.
 */
package notify.logic;

import android.os.Message;
import android.text.TextUtils;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageBlockingHandler;
import app.event.MessageRouter;
import app.event.MessageRunnable;
import app.notify.NotifyApiProvider;
import app.session2.EventRouter;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.logic.helpers.StateSwitchValidator;
import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;
import ru.pelraro.libnotify.logic.state.NotifyLogicState;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;

import app.state.StateFactory;

import logging.ErrorLogger;
import logging.Logger2;

import g60.DispatcherProvider;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.Lazy;

public abstract class NotifyBaseLogic {

    private static final String TAG = "BaseNotifyLogic";

    /**
     * Stays null until the first switch, and switchState skips validation while it is null.
     */
    public NotifyLogicState currentState = null;
    public final NotifyLogicData logicData;
    // Guards against concurrent state switches
    public final AtomicBoolean switchingFlag = new AtomicBoolean(false);


    /**
     * Used only by markCompleted to ask for a data update for this message id.
     */
    public Lazy<MessageRouter> dataUpdateProvider;


    public Lazy<EventRouter> statsProvider;


    /**
     * Supplies the handler that every switch and delayed message is posted on.
     */
    public Lazy<DispatcherProvider> dispatcherProvider;

    /**
     * Returns false only for a switch with a foreign id or a delayed message that causes no state
     * change. Every other event is consumed, even when the switch itself failed.
     */
    public boolean handleMessage(Message msg) throws NotifyGcmMessage.IllegalContentException {
        AppEventType event = EventMessages.getType(msg, TAG);
        if (event == AppEventType.NOTIFY_STATE_SWITCH) {
            String id = (String) EventMessages.getArg(msg, 0);
            // TextUtils.equals treats two nulls as equal, so a null id matches a null message id.
            if (!TextUtils.equals(logicData.getMessageId(), id)) {
                ErrorLogger.report(TAG, "Invalid id for state switch", new RuntimeException());
                return false;
            } else {
                final NotifyLogicStateEnum switchState = (NotifyLogicStateEnum) EventMessages.getArg(msg, 1);
                // A second switch that arrives while one is running does not wait. It marks the
                // message completed instead.
                if (switchingFlag.compareAndSet(false, true)) {
                    try {
                        switchState(switchState);
                    } catch (StateSwitchValidator.StateInvalidException err) {
                        markCompleted();
                        ErrorLogger.reportFormatted(TAG, err, "Invalid state switching to %s", switchState);
                    } catch (Exception e) {
                        Logger2.error(TAG, e, "Failed to set state %s (%s)", currentState != null ? currentState.stateEnum : "null", logicData.message.getMessageId());
                        markCompleted();
                        ErrorLogger.reportFormatted(TAG, e, "Failed set state %s", switchState);
                        statsProvider.get().dispatch("NotifyMessageErrorType", "InitError", null, logicData.message.getMetadataJson(), 1);
                    } finally {
                        // If the flag was already cleared elsewhere, the release fails, and the
                        // message is also completed.
                        if (!switchingFlag.compareAndSet(true, false)) {
                            markCompleted();
                            ErrorLogger.report(TAG, "Someone has already switched state to false", new RuntimeException());
                        }
                    }
                } else {
                    markCompleted();
                    ErrorLogger.report(TAG, "Message already in switching state", new RuntimeException());
                }

            }


            return true;
        } else if (event == AppEventType.NOTIFY_STATE_DELAYED_MESSAGE) {
            Message delayed = (Message) EventMessages.getArg(msg, 1);
            AppEventType eventMessage = EventMessages.getType(delayed, TAG);
            Logger2.debug(TAG, "Handle delay message %s", eventMessage);

            // The state is read once, so the null check and handleMessage act on the same object.
            NotifyLogicState state = currentState;

            if (state != null) {
                // A null result or the current enum means the state stays as it is.
                NotifyLogicStateEnum nextState = state.handleMessage(eventMessage, delayed);
                if (nextState != null && nextState != currentState.stateEnum) {
                    Logger2.debug(TAG, "An intention has occurred to change the state to %s from %s for %s (source: handleMessage)", nextState, currentState.stateEnum, logicData.getMessageId());
                    MessageBlockingHandler dispatcher = dispatcherProvider.get().getDispatcher();
                    Message switchMessage = EventMessages.create(AppEventType.NOTIFY_STATE_SWITCH, logicData.getMessageId(), nextState);
                    // The switch is posted rather than called directly, so it runs through the
                    // switchingFlag path above.
                    dispatcher.post(new MessageRunnable(dispatcher, switchMessage));
                    return true;
                }
            }


            return false;
        } else {
            Logger2.debug(TAG, "Delay message %s", event);
            // Only what and obj are carried into the copy; arg1, arg2 and any Bundle data are
            // dropped.
            Message clone = Message.obtain();
            clone.what = msg.what;
            clone.obj = msg.obj;
            MessageBlockingHandler dispatcher = dispatcherProvider.get().getDispatcher();
            // The copy travels as argument 1, which is where the delayed branch reads it back.
            Message delayMessage = EventMessages.create(AppEventType.NOTIFY_STATE_DELAYED_MESSAGE, logicData.getMessageId(), clone);
            dispatcher.post(new MessageRunnable(dispatcher, delayMessage));
            return true;
        }
    }

    /**
     * Throws StateInvalidException for a disallowed transition; handleMessage catches it and
     * completes the message.
     */
    public final void switchState(NotifyLogicStateEnum stateEnum) throws NotifyGcmMessage.IllegalContentException, StateSwitchValidator.StateInvalidException {
        NotifyLogicState previousState = currentState;
        // Switching to the current enum returns early, without creating a new state or sending
        // stats.
        if (previousState != null && stateEnum == previousState.stateEnum) {
            //Already in state
            return;
        }
        if (previousState != null) {
            //Validate switch
            StateSwitchValidator.validateSwitch(previousState.stateEnum, stateEnum);
            // The outgoing state learns its target only after validation passes, and before the
            // new state exists.
            previousState.onStateEntered(stateEnum);
        } else {
            // No validation when there is no current state
            Map<NotifyLogicStateEnum, EnumSet<NotifyLogicStateEnum>> validSwitches = StateSwitchValidator.transitions;
        }

        //Switch state
        currentState = stateFactory.create(stateEnum, logicData);
        // The enum is stored in logicData so that initialize can restore it later.
        logicData.state = stateEnum;
        statsProvider.get().dispatch("NotifyMessageStateChanged", stateEnum.toString(), currentState.getDebugProps(), logicData.message.getMetadataJson(), currentState.getPriority());
        NotifyLogicStateEnum before = previousState == null ? null : previousState.stateEnum;
        Logger2.debug(TAG, "Switch state for %s from %s to %s", logicData.getMessageId(), before, currentState.stateEnum);
        // The new state may name a follow-up state based on the state it came from.
        NotifyLogicStateEnum shouldSwitch = currentState.resolveNextState(before);
        currentState.requestDataUpdate();
        // Example: after A→B, if B resolves to A or B, nothing is posted; if it resolves to C, a
        // switch to C is queued.
        if (shouldSwitch != null && shouldSwitch != before && shouldSwitch != currentState.stateEnum) {
            Logger2.debug(TAG, "An intention has occurred to change the state to %s from %s for %s (source: init)", shouldSwitch, before, logicData.getMessageId());
            MessageBlockingHandler dispatcher = dispatcherProvider.get().getDispatcher();
            Message switchMessage = EventMessages.create(AppEventType.NOTIFY_STATE_SWITCH, logicData.getMessageId(), shouldSwitch);
            dispatcher.post(new MessageRunnable(dispatcher, switchMessage));
        }

    }

    /**
     * Sets only the stored enum. currentState keeps its object, and no COMPLETED state is created.
     */
    public final void markCompleted() {

        logicData.state = NotifyLogicStateEnum.COMPLETED;
        dataUpdateProvider.get().dispatch(EventMessages.create(AppEventType.NOTIFY_MANAGER_MESSAGE_UPDATE_DATA, logicData.getMessageId()));
    }

    public final StateFactory stateFactory;

    /**
     * Registers the instance as a listener on apiProvider during construction, before any Lazy
     * field is assigned.
     */
    public NotifyBaseLogic(StateFactory stateFactory, NotifyLogicData messageLogicData, NotifyApiProvider apiProvider) {
        this.stateFactory = stateFactory;
        this.logicData = messageLogicData;

        apiProvider.addMessageListener(this);
    }

    /**
     * The first switch is posted instead of run here. With currentState still null, that switch
     * skips transition validation.
     */
    public void initialize() {
        Logger2.info(TAG, "Initialize message %s with state %s", logicData.getMessageId(), logicData.getState());
        MessageBlockingHandler dispatcher = dispatcherProvider.get().getDispatcher();
        Message switchMessage = EventMessages.create(AppEventType.NOTIFY_STATE_SWITCH, logicData.getMessageId(), logicData.getState());
        dispatcher.post(new MessageRunnable(dispatcher, switchMessage));
    }

}
