package app.notify;

/**
 * Holds one process-wide handler. getHandler throws until setHandler runs, which initialize
 * queues.
 */
public class PlatformMessageRegistry {
    private static PlatformMessageHandler handler;

    public static PlatformMessageHandler getHandler() {
        PlatformMessageHandler handler2 = handler;
        if (handler2 != null) {
            return handler2;
        }
        throw new IllegalStateException("PlatformMessageHandler not initialized");
    }

    public static void setHandler(PlatformMessageHandler handler2) {
        handler = handler2;
    }
}
