package errors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error answer for one page call, tagged with the call's request id. toJson gives the answer's
 * data in the form the bridge uses: {"error_type": ..., "error_data": {...}, "request_id": ...}.
 */
public final class BridgeError {
    private final String errorType;
    private final Reason reason;
    private final String requestId;

    /** Kotlin default-argument form: bit 1 of mask leaves errorType to the reason. */
    public BridgeError(String errorType, Reason reason, String requestId, int mask, Object marker) {
        this.errorType = (mask & 1) != 0 ? null : errorType;
        this.reason = reason;
        this.requestId = requestId;
    }

    public final Reason getReason() {
        return this.reason;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Api errors go as "api_error" with the API's code and message; a cancel as USER_DENIED (4);
     * every other reason as UNKNOWN_ERROR (1) with its message as error_description.
     */
    public final JSONObject toJson() {
        try {
            ErrorDetails details = this.reason.getDetails();
            JSONObject errorData = new JSONObject();
            String type;
            if (this.reason instanceof Reason.Api) {
                type = "api_error";
                errorData.put("error_code", details.getCode()).put("error_msg", details.getMessage());
            } else {
                type = "client_error";
                ApiErrors.ApiErrorCode code = this.reason instanceof Reason.Cancel ? ApiErrors.ApiErrorCode.USER_DENIED : ApiErrors.ApiErrorCode.UNKNOWN_ERROR;
                errorData.put("error_code", code.getCode()).put("error_reason", code.getReason());
                if (details.getMessage() != null) {
                    errorData.put("error_description", details.getMessage());
                }
            }
            JSONObject body = new JSONObject()
                    .put("error_type", this.errorType != null ? this.errorType : type)
                    .put("error_data", errorData);
            if (this.requestId != null) {
                body.put("request_id", this.requestId);
            }
            return body;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What kind of error it is, with its details. */
    public abstract static class Reason {
        private final ErrorDetails details;

        Reason(ErrorDetails details) {
            this.details = details;
        }

        public final ErrorDetails getDetails() {
            return this.details;
        }

        public static final class Api extends Reason {
            public Api(ApiError error) {
                super(error);
            }
        }

        public static final class Cancel extends Reason {
            public Cancel(CancelError error) {
                super(error);
            }
        }

        public static final class Generic extends Reason {
            public Generic(GenericError error) {
                super(error);
            }
        }

        public static final class Message extends Reason {
            public Message(MessageError error) {
                super(error);
            }
        }

        public static final class Vk extends Reason {
            public Vk(VkError error) {
                super(error);
            }
        }

        public static final class VkCode extends Reason {
            public VkCode(VkCodeError error) {
                super(error);
            }
        }
    }
}
