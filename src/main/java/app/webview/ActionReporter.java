package app.webview;

import errors.ApiErrors;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a web page's bridge calls. A success goes out as {"type": "<method>Result", "data": {...}},
 * a failure as {"type": "<method>Failed", "data": {"error_type": "client_error", "error_data":
 * {"error_code": n, "error_reason": "..."}}}; both carry the call's request_id when it had one.
 */
public interface ActionReporter {

    /**
     * Delivers one answer event to the page.
     */
    void sendEvent(JSONObject event);

    /**
     * True when this bridge does not serve the method.
     */
    boolean isMethodDisabled(BridgeMethod method);

    /**
     * True while a call of the method that passed checkAccess still waits for its answer.
     */
    boolean isInProgress(BridgeMethod method);

    /**
     * The request_id of a call's params, or null when it has none or the params are no JSON.
     */
    default String getRequestId(String params) {
        if (params == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(params);
            return json.has("request_id") ? json.optString("request_id") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The request_id of the pending call of an event-model method; this reporter keeps none.
     */
    default String getRequestId(app.bridge4.BridgeMethod method) {
        return null;
    }

    /**
     * Delivers an event-model answer as {"type": "VKWebApp<Method>Result"/"...Failed", "data": {...}}.
     */
    default void sendResponse(app.bridge4.BridgeMethod method, app.bridge4.BridgeResponse response) {
        sendEvent(response.toEvent(method));
    }

    default void sendResult(BridgeMethod method, JSONObject data, String requestId) {
        try {
            JSONObject body = data != null ? data : new JSONObject();
            if (requestId != null) {
                body.put("request_id", requestId);
            }
            sendEvent(new JSONObject().put("type", method.getResultEvent()).put("data", body));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    default void sendResult(BridgeMethod method, JSONObject data) {
        sendResult(method, data, null);
    }

    default void sendError(BridgeMethod method, ApiErrors.ApiErrorCode code, String message, String requestId) {
        sendError(method, code, message, null, requestId);
    }

    /**
     * As above, with one more key in error_data (a flag telling the page why).
     */
    default void sendError(BridgeMethod method, ApiErrors.ApiErrorCode code, String message, Pair<String, ?> extra, String requestId) {
        try {
            JSONObject errorData = new JSONObject()
                    .put("error_code", code.getCode())
                    .put("error_reason", code.getReason());
            if (message != null) {
                errorData.put("error_description", message);
            }
            if (extra != null) {
                errorData.put(extra.getFirst(), extra.getSecond());
            }
            JSONObject body = new JSONObject()
                    .put("error_type", "client_error")
                    .put("error_data", errorData);
            if (requestId != null) {
                body.put("request_id", requestId);
            }
            sendEvent(new JSONObject().put("type", method.getFailedEvent()).put("data", body));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    default void sendError(BridgeMethod method, ApiErrors.ApiErrorCode code) {
        sendError(method, code, null, null);
    }

    /**
     * A failure whose error body is already built (e.g. ApiErrors.buildOAuthError).
     */
    default void reportResult(BridgeMethod method, JSONObject errorBody) {
        try {
            sendEvent(new JSONObject().put("type", method.getFailedEvent()).put("data", errorBody));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A failed request: its message goes along with UNKNOWN_ERROR.
     */
    default void reportError(BridgeMethod method, Throwable error) {
        sendError(method, ApiErrors.ApiErrorCode.UNKNOWN_ERROR, error != null ? error.getMessage() : null, null);
    }

    /**
     * Answers UNKNOWN_ERROR.
     */
    default void reportUnknownError(BridgeMethod method) {
        sendError(method, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
    }

    /**
     * Answers UNSUPPORTED_PLATFORM: the method's service is not available on this device.
     */
    default void reportNotAvailable(BridgeMethod method) {
        sendError(method, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
    }

    /**
     * True when the call may go on: the bridge serves the method, and params, when given, are a
     * JSON object (else INVALID_PARAMS); null params pass unless paramsRequired (MISSING_PARAMS).
     */
    default boolean validateParams(BridgeMethod method, String params, boolean paramsRequired) {
        if (!checkAccess(method)) {
            return false;
        }
        if (params == null) {
            if (paramsRequired) {
                sendError(method, ApiErrors.ApiErrorCode.MISSING_PARAMS);
            }
            return !paramsRequired;
        }
        try {
            new JSONObject(params);
            return true;
        } catch (JSONException e) {
            sendError(method, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            return false;
        }
    }

    /** validateParams with Kotlin's default arguments: bit 4 of mask leaves paramsRequired false. */
    static boolean validateParams$default(ActionReporter reporter, BridgeMethod method, String params, boolean paramsRequired, int mask, Object marker) {
        return reporter.validateParams(method, params, (mask & 4) == 0 && paramsRequired);
    }

    /**
     * False, after answering UNSUPPORTED_PLATFORM, when this bridge does not serve the method.
     */
    default boolean checkAccess(BridgeMethod method) {
        if (isMethodDisabled(method)) {
            sendError(method, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
            return false;
        }
        return true;
    }

    final class BridgeResults {
        private BridgeResults() {
        }

        /**
         * The plain {"result": true} answer.
         */
        public static JSONObject successResult() {
            try {
                return new JSONObject().put("result", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
