package responses;

import org.json.JSONObject;

/**
 * Base of the payment API's answers: the answer's "status" says whether the call went through
 * or which error stopped it (ERR_WRONG_PIN, ERR_NO_MONEY, ...). Statuses that are not errors
 * (OK, or a transaction status such as DONE) count as OK.
 */
public class ErrorResponse {

    public enum ErrorCode {
        OK,
        ERR_SYSTEM,
        ERR_WRONG_PIN,
        ERR_WRONG_PASSWORD,
        ERR_PWD_BANNED,
        ERR_PAYER_PWD_BANNED,
        ERR_NO_MONEY,
        ERR_LIMIT_PAYER;

        /** An ERR_ status this client does not know becomes ERR_SYSTEM. */
        public static ErrorCode parse(String status) {
            if (status == null || !status.startsWith("ERR_")) {
                return OK;
            }
            for (ErrorCode code : values()) {
                if (code.name().equals(status)) {
                    return code;
                }
            }
            return ERR_SYSTEM;
        }
    }

    private final ErrorCode status;

    public ErrorResponse(JSONObject json) {
        this.status = ErrorCode.parse(json.optString("status"));
    }

    public ErrorCode getStatus() {
        return status;
    }

    public final ErrorCode getErrorInfo() {
        return status;
    }

    public final boolean isOk() {
        return status == ErrorCode.OK;
    }
}
