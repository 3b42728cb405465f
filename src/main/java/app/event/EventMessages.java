package app.event;

import android.os.Message;

import java.util.Arrays;
import java.util.Map;

import logging.Logger2;

/**
 * Builds and reads the messages of the notify bus. A message's what is the ordinal of its
 * AppEventType; a single payload is stored as obj, several payloads as an Object[] in obj.
 */
public final class EventMessages {
    public static final AppEventType[] EVENT_TYPES = AppEventType.values();
    public static final String[] TYPE_NAMES = new String[EVENT_TYPES.length];

    static {
        for (int i = 0; i < EVENT_TYPES.length; i++) {
            TYPE_NAMES[i] = EVENT_TYPES[i].name();
        }
    }

    /**
     * How much of a received message getType writes to the log: the type only, or the payload too.
     */
    public enum Level {
        NONE,
        EXTENDED
    }

    private EventMessages() {
    }

    public static Message create(AppEventType type, Object data) {
        Message message = Message.obtain();
        message.what = type.ordinal();
        message.obj = data;
        return message;
    }

    public static Message create(AppEventType type, Object first, Object second, Object... more) {
        Object[] args = new Object[more.length + 2];
        args[0] = first;
        args[1] = second;
        System.arraycopy(more, 0, args, 2, more.length);
        return create(type, (Object) args);
    }

    public static Object getData(Message message) {
        return message.obj;
    }

    public static Object getArg(Message message, int index) {
        return ((Object[]) message.obj)[index];
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getMapArg(Message message, int index) {
        return (Map<String, String>) getArg(message, index);
    }

    public static AppEventType getType(Message message, String tag) {
        return getType(message, tag, Level.NONE);
    }

    public static AppEventType getType(Message message, String tag, Level level) {
        AppEventType type = EVENT_TYPES[message.what];
        if (level == Level.EXTENDED) {
            Object data = message.obj;
            Logger2.verbose(tag, "handle %s (%s)", type, data instanceof Object[] ? Arrays.toString((Object[]) data) : data);
        } else {
            Logger2.verbose(tag, "handle %s", type);
        }
        return type;
    }
}
