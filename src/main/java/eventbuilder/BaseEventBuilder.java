package eventbuilder;

import com.bellalor.core.util.Logger2;

/**
 * Base of the statistics event builders: a subclass builds its event from the values set on it,
 * and send() builds the event and hands it to the statistics log. No event is sent when a value it
 * needs is missing.
 */
public abstract class BaseEventBuilder<T> {
    private static final String TAG = "SchemeStat";

    /** How an event is sent: right away, or with the next batch. */
    public static final class EventParams {
        private final boolean sendImmediately;

        public EventParams(boolean sendImmediately) {
            this.sendImmediately = sendImmediately;
        }

        public boolean isSendImmediately() {
            return sendImmediately;
        }

        @Override
        public String toString() {
            return "EventParams(sendImmediately=" + sendImmediately + ")";
        }
    }

    private boolean sendImmediately;

    /** autoSend is the builders' shared default for sending right away. */
    public BaseEventBuilder(boolean autoSend) {
        this.sendImmediately = autoSend;
    }

    public BaseEventBuilder() {
        this(false);
    }

    /** The event, or null when a value it needs is missing. */
    protected abstract T buildEvent();

    public final void setSendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
    }

    /** The sending parameters of the event being built. */
    protected final EventParams eventParams() {
        return new EventParams(sendImmediately);
    }

    /** The value itself; a missing (null) value is logged and stays null, so no event is built. */
    protected final <V> V checkValue(V value) {
        if (value == null) {
            Logger2.debug(TAG, getClass().getSimpleName() + ": a value of the event is missing, nothing is sent");
        }
        return value;
    }

    /** Builds the event and writes it to the statistics log; returns it, or null when none was built. */
    public final T send() {
        T event = buildEvent();
        if (event != null) {
            Logger2.debug(TAG, event);
        }
        return event;
    }
}
