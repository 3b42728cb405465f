package platformapi;

/**
 * What the platform's SMS retriever reported, written from its caller HuaweiCoreService: the
 * status code (0 when an SMS was read) and the SMS text (empty when none).
 */
public class SmsRetrieverResult {

    public final int statusCode;
    public final String message;

    public SmsRetrieverResult(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
