package app.device;

import app.event.MessageHandler;

/**
 * Runs a handler's pending work as soon as possible (EventManager asks for it when an immediate
 * event is stored and cancels it once nothing is pending). Provided by the core component.
 */
public interface Scheduler {
    void scheduleImmediate(MessageHandler handler, boolean flag, long delayMillis);

    void cancelImmediate(MessageHandler handler);
}
