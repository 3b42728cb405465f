package platformapi;

/**
 * libverify's platform log, written from its callers (GcmMessageHandlerService, HuaweiCoreService).
 */
public interface PlatformLog {

    void info(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void warning(String tag, String message);

    void critical(String tag, String message);
}
