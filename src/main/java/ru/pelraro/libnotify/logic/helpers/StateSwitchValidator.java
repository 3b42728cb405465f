/*
 * Checks state machine switches against a fixed table of allowed transitions. The table is keyed
 * by destination state and lists the source states that may lead to it, and validateSwitch looks
 * up the destination and throws StateInvalidException when the source is not listed.
 */
package ru.pelraro.libnotify.logic.helpers;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

import ru.pelraro.libnotify.logic.state.NotifyLogicStateEnum;

public class StateSwitchValidator {

    public static final class StateInvalidException extends Exception {
        public StateInvalidException(String message) {
            super(message);
        }
    }

    /**
     * Key is the destination and value the allowed sources; e.g. LANDED may be entered from
     * PRE_SHOW, NOTIFIED or WAITING_FOR_CONTENT_AND_EVENT.
     */
    public static Map<NotifyLogicStateEnum, EnumSet<NotifyLogicStateEnum>> transitions = new EnumMap<>(NotifyLogicStateEnum.class);

    static {


        transitions.put(NotifyLogicStateEnum.INITIAL, EnumSet.of(
                NotifyLogicStateEnum.NOTIFIED));


        transitions.put(NotifyLogicStateEnum.PRE_SHOW, EnumSet.of(
                NotifyLogicStateEnum.INITIAL));


        transitions.put(NotifyLogicStateEnum.WAITING_FOR_CONTENT, EnumSet.of(
                NotifyLogicStateEnum.INITIAL));


        transitions.put(NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT, EnumSet.of(
                NotifyLogicStateEnum.INITIAL,
                NotifyLogicStateEnum.LANDED));


        transitions.put(NotifyLogicStateEnum.NOTIFIED, EnumSet.of(
                NotifyLogicStateEnum.WAITING_FOR_CONTENT,
                NotifyLogicStateEnum.PRE_SHOW,
                NotifyLogicStateEnum.LANDED));


        transitions.put(NotifyLogicStateEnum.LANDED, EnumSet.of(
                NotifyLogicStateEnum.PRE_SHOW,
                NotifyLogicStateEnum.NOTIFIED,
                NotifyLogicStateEnum.WAITING_FOR_CONTENT_AND_EVENT));


        // COMPLETED may be entered from every state, itself included.
        transitions.put(NotifyLogicStateEnum.COMPLETED, EnumSet.allOf(NotifyLogicStateEnum.class));
    }


    public static void validateSwitch(NotifyLogicStateEnum sourceState, NotifyLogicStateEnum destinationState) throws StateInvalidException {
        // A null source skips all checks, even for a destination that has no rules.
        if (sourceState == null) return;

        // E.g. NOTIFIED to LANDED passes because LANDED's set holds NOTIFIED, while LANDED to
        // INITIAL throws because INITIAL accepts only NOTIFIED.
        EnumSet<NotifyLogicStateEnum> destinationStateList = transitions.get(destinationState);
        if (destinationStateList == null) {
            throw new StateInvalidException(String.format(Locale.US, "Not found state %s in rules", destinationState));
        }
        if (!destinationStateList.contains(sourceState)) {
            throw new StateInvalidException(String.format(Locale.US, "Invalid state switching from %s to %s", sourceState, destinationState));
        }
    }
}
