package ru.pelraro.libnotify.logic.state;

/**
 * The states of a message's state machine, from INITIAL to COMPLETED.
 */
public enum NotifyLogicStateEnum {
    INITIAL,
    WAITING_FOR_CONTENT,
    WAITING_FOR_CONTENT_AND_EVENT,
    PRE_SHOW,
    NOTIFIED,
    LANDED,
    COMPLETED
}
