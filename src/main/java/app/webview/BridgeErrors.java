/*
 * Builds the BridgeError values that answer a web page's bridge calls. Each one picks an error
 * kind and is tagged with the request id for the event. Methods take either an ActionReporter or,
 * in the "Ov" forms, a WebBridge, and ask that argument for the event's request id. A throwable is
 * classified by its VKApiExecutionException code: API codes are checked first, then VK codes, and
 * anything else becomes a generic error. parseParam and sendFailure also send the error back
 * through the reporter, wrapped by the caller's ErrorResponseFactory.
 */
package app.webview;

import app.bridge4.BridgeMethod;
import app.bridge4.BridgeParams;

import com.google.gson.Gson;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import kotlin.jvm.internal.Intrinsics;
import errorcodes.ApiErrors;

import errors.ApiError;
import errors.BridgeError;
import errors.CancelError;
import errors.GenericError;
import errors.MessageError;
import errors.VkCodeError;
import errors.VkError;

import webbridge.WebBridge;

public final class BridgeErrors {
    public static final BridgeErrors INSTANCE = new BridgeErrors();
    /**
     * One Gson instance is shared by every parseParam call.
     */
    private static final Gson gson = new Gson();

    private BridgeErrors() {
    }

    /** The client error codes a page call is answered with, by the names the browser view uses. */
    public static final class Type {
        public static final errors.ApiErrors.ApiErrorCode UNKNOWN_ERROR = errors.ApiErrors.ApiErrorCode.UNKNOWN_ERROR;
        public static final errors.ApiErrors.ApiErrorCode USER_DENIED = errors.ApiErrors.ApiErrorCode.USER_DENIED;
        public static final errors.ApiErrors.ApiErrorCode INVALID_PARAMS = errors.ApiErrors.ApiErrorCode.INVALID_PARAMS;

        private Type() {
        }
    }

    /** An event's failure with no cause, tagged with the bridge's request id for the event. */
    public static BridgeError create(BridgeMethod bridgeMethod, WebBridge bridge) {
        return INSTANCE.errorFromVkCodeOv(bridgeMethod, bridge, null);
    }

    /**
     * Static entry point for the WebBridge path, classified the same way as errorFromThrowableOv.
     */
    public static BridgeError fromThrowable(BridgeMethod bridgeMethod, WebBridge bridge, Throwable error) {
        return INSTANCE.errorFromThrowableOv(bridgeMethod, bridge, error);
    }

    /** As errorFromThrowable, with no request id: the browser adds the call's own when it answers. */
    public static BridgeError fromThrowable(Throwable error) {
        // The API-code check runs before the VK-code check, so a code that both checks accept
        // becomes an Api reason.
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isApiErrorCode(((VKApiExecutionException) error).s())) {
            return new BridgeError(null, new BridgeError.Reason.Api(new ApiError(0, null, ((VKApiExecutionException) error).v(), 3, null)), null, 1, null);
        }
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isVkErrorCode(((VKApiExecutionException) error).s())) {
            return new BridgeError(null, new BridgeError.Reason.VkCode(new VkCodeError(0, null, ((VKApiExecutionException) error).v(), 3, null)), null, 1, null);
        }
        // Any throwable that is not a VKApiExecutionException ends here with a null message.
        return INSTANCE.buildUnknownError(null, error);
    }

    /**
     * Generic reason. The message comes only from a VKApiExecutionException, so the text of other
     * throwables is not carried.
     */
    private final BridgeError buildUnknownError(String requestId, Throwable error) {
        String message;
        if (error instanceof VKApiExecutionException) {
            message = ((VKApiExecutionException) error).v();
        } else {
            message = null;
        }
        return new BridgeError(null, new BridgeError.Reason.Generic(new GenericError(0, null, message, 3, null)), requestId, 1, null);
    }

    /**
     * When bit 4 of mask is set, message is replaced with null before the real call, and obj is
     * ignored. For example, mask 4 passes null and mask 0 passes message through. The other
     * $default helpers below work the same way.
     */
    public static BridgeError errorFromVk$default(BridgeErrors bridgeErrors, BridgeMethod bridgeMethod, ActionReporter actionReporter, String message, int mask, Object obj) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return bridgeErrors.errorFromVk(bridgeMethod, actionReporter, message);
    }

    public static BridgeError errorFromVkCode$default(BridgeErrors bridgeErrors, BridgeMethod bridgeMethod, ActionReporter actionReporter, String message, int mask, Object obj) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return bridgeErrors.errorFromVkCode(bridgeMethod, actionReporter, message);
    }

    public static BridgeError errorFromVkCodeOv$default(BridgeErrors bridgeErrors, BridgeMethod bridgeMethod, WebBridge bridge, String message, int mask, Object obj) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return bridgeErrors.errorFromVkCodeOv(bridgeMethod, bridge, message);
    }

    public static BridgeError errorWithMessage$default(BridgeErrors bridgeErrors, BridgeMethod bridgeMethod, ActionReporter actionReporter, String message, int mask, Object obj) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return bridgeErrors.errorWithMessage(bridgeMethod, actionReporter, message);
    }

    /**
     * Api reason carrying the given message, which may be null, and the reporter's request id for
     * the event.
     */
    public final BridgeError errorFromApi(BridgeMethod bridgeMethod, ActionReporter actionReporter, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        return new BridgeError(null, new BridgeError.Reason.Api(new ApiError(0, null, message, 3, null)), actionReporter.getRequestId(bridgeMethod), 1, null);
    }

    /**
     * Same as errorFromApi, but the request id comes from the WebBridge.
     */
    public final BridgeError errorFromApiOv(BridgeMethod bridgeMethod, WebBridge bridge, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        return new BridgeError(null, new BridgeError.Reason.Api(new ApiError(0, null, message, 3, null)), bridge.getRequestId(bridgeMethod), 1, null);
    }

    /**
     * Tries Api first, then VkCode, then Generic. The two VK branches pass along the exception's
     * message, and every branch uses the reporter's request id.
     */
    public final BridgeError errorFromThrowable(BridgeMethod bridgeMethod, ActionReporter actionReporter, Throwable error) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        Intrinsics.checkNotNullParameter(error, "e");
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isApiErrorCode(((VKApiExecutionException) error).s())) {
            return errorFromApi(bridgeMethod, actionReporter, ((VKApiExecutionException) error).v());
        }
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isVkErrorCode(((VKApiExecutionException) error).s())) {
            return errorFromVkCode(bridgeMethod, actionReporter, ((VKApiExecutionException) error).v());
        }
        return buildUnknownError(actionReporter.getRequestId(bridgeMethod), error);
    }

    /**
     * Mirror of errorFromThrowable for a WebBridge, with the same order of checks.
     */
    public final BridgeError errorFromThrowableOv(BridgeMethod bridgeMethod, WebBridge bridge, Throwable error) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        Intrinsics.checkNotNullParameter(error, "e");
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isApiErrorCode(((VKApiExecutionException) error).s())) {
            return errorFromApiOv(bridgeMethod, bridge, ((VKApiExecutionException) error).v());
        }
        if ((error instanceof VKApiExecutionException) && ApiErrors.INSTANCE.isVkErrorCode(((VKApiExecutionException) error).s())) {
            return errorFromVkCodeOv(bridgeMethod, bridge, ((VKApiExecutionException) error).v());
        }
        return buildUnknownError(bridge.getRequestId(bridgeMethod), error);
    }

    /**
     * Vk reason. parseParam uses it with a null message when params are missing or unreadable.
     */
    public final BridgeError errorFromVk(BridgeMethod bridgeMethod, ActionReporter actionReporter, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        return new BridgeError(null, new BridgeError.Reason.Vk(new VkError(0, null, message, 3, null)), actionReporter.getRequestId(bridgeMethod), 1, null);
    }

    public final BridgeError errorFromVkCode(BridgeMethod bridgeMethod, ActionReporter actionReporter, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        return new BridgeError(null, new BridgeError.Reason.VkCode(new VkCodeError(0, null, message, 3, null)), actionReporter.getRequestId(bridgeMethod), 1, null);
    }

    public final BridgeError errorFromVkCodeOv(BridgeMethod bridgeMethod, WebBridge bridge, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        return new BridgeError(null, new BridgeError.Reason.VkCode(new VkCodeError(0, null, message, 3, null)), bridge.getRequestId(bridgeMethod), 1, null);
    }

    /**
     * Message reason carrying free text for the page, tagged with the reporter's request id.
     */
    public final BridgeError errorWithMessage(BridgeMethod bridgeMethod, ActionReporter actionReporter, String message) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        return new BridgeError(null, new BridgeError.Reason.Message(new MessageError(0, null, message, 3, null)), actionReporter.getRequestId(bridgeMethod), 1, null);
    }

    /**
     * Returns the params parsed from json. It returns null only after an error response has
     * already been sent, so callers must treat null as already answered and not respond again.
     * Example: null json sends a Vk error and returns null.
     */
    public final <T extends BridgeParams> T parseParam(String json, Class<T> cls, BridgeMethod bridgeMethod, ActionReporter actionReporter, ErrorResponseFactory errorResponseFactory) {
        Intrinsics.checkNotNullParameter(cls, "paramClass");
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        Intrinsics.checkNotNullParameter(errorResponseFactory, "createError");
        try {
            if (json == null) {
                // Null json is answered the same way as a parse failure.
                actionReporter.sendResponse(bridgeMethod, errorResponseFactory.createResponse(errorFromVk$default(this, bridgeMethod, actionReporter, null, 4, null)));
                return null;
            }
            return (T) gson.fromJson(json, cls);
        } catch (Exception e) {
            actionReporter.sendResponse(bridgeMethod, errorResponseFactory.createResponse(errorFromVk$default(this, bridgeMethod, actionReporter, null, 4, null)));
            return null;
        }
    }

    /**
     * Answers the event with a Cancel error, wrapped by the caller's factory and sent through the
     * reporter.
     */
    public final void sendFailure(BridgeMethod bridgeMethod, ActionReporter actionReporter, ErrorResponseFactory errorResponseFactory) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        Intrinsics.checkNotNullParameter(errorResponseFactory, "createError");
        actionReporter.sendResponse(bridgeMethod, errorResponseFactory.createResponse(errorForCancel(bridgeMethod, actionReporter)));
    }

    public final BridgeError errorForCancel(BridgeMethod bridgeMethod, ActionReporter actionReporter) {
        Intrinsics.checkNotNullParameter(bridgeMethod, "event");
        Intrinsics.checkNotNullParameter(actionReporter, "bridge");
        // A Cancel reason carries no message at all, unlike the other kinds.
        return new BridgeError(null, new BridgeError.Reason.Cancel(new CancelError(0, null, null, 7, null)), actionReporter.getRequestId(bridgeMethod), 1, null);
    }
}
