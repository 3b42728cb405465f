/*
 * Maps any throwable to a VkErrorMessage holding display text plus flags that say whether to show
 * it as a toast and whether the cause is unknown. Network failures are checked first. VK API
 * exceptions come next: their text gets a trailing dot and a localized suffix built from s().
 * Anything else is described by its class name and message.
 */
package app.auth.errors;

import android.content.Context;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import app.auth.resources.StringIds;
import kotlin.text.StringsKt;

import java.io.IOException;

public final class ErrorMessageMapper {
    public static final ErrorMessageMapper instance = new ErrorMessageMapper();

    private ErrorMessageMapper() {
    }

    /**
     * Adds a dot only when one is missing, so "Wrong code" becomes "Wrong code." and "Done." stays
     * as is; an empty string becomes ".".
     */
    private final String ensureTrailingDot(String str) {
        String result;
        if (!StringsKt.endsWith(str, '.', false)) {
            result = str + ".";
        } else {
            result = str;
        }
        return result;
    }

    public final VkErrorMessage toErrorMessage(Context context, Throwable error) {
        final String str;
        final boolean isToast;
        VkErrorMessage vkErrorMessage;
        // isUnknown stays true only for an API error with blank text and s() other than 14, and
        // for non-API errors; network errors are never unknown.
        boolean isUnknown = true;
        if (isNetworkError(error)) {
            String string = context.getString(StringIds.vk_auth_load_network_error);
            vkErrorMessage = new VkErrorMessage(string, true, false);
        } else if (error instanceof VKApiExecutionException) {
            String message = ((VKApiExecutionException) error).v();
            // When z() is true, the text from t() is used instead of v(), and the result is
            // neither a toast nor unknown.
            if (((VKApiExecutionException) error).z()) {
                str = ((VKApiExecutionException) error).t();
                isToast = false;
                isUnknown = false;
            } else {
                boolean isNullOrBlank = message == null || StringsKt.isBlank(message);
                if (isNullOrBlank) {
                    // Blank text with s() equal to 14 becomes the wrong-code string, shown as a
                    // toast. Other blank cases get the generic API error string.
                    if (((VKApiExecutionException) error).s() == 14) {
                        str = context.getString(StringIds.vk_auth_wrong_code);
                        isToast = true;
                        isUnknown = false;
                    } else {
                        str = context.getString(StringIds.vk_auth_unknown_api_error);
                        isToast = false;
                    }
                } else {
                    str = message;
                    isToast = false;
                    isUnknown = false;
                }
            }
            String codeText = context.getString(StringIds.vk_auth_error_code_suffix, String.valueOf(((VKApiExecutionException) error).s()));
            // Example: v() returning "Invalid phone" gives "Invalid phone." followed by a space
            // and the suffix string filled with s().
            vkErrorMessage = new VkErrorMessage(ensureTrailingDot(str) + ' ' + codeText, isToast, isUnknown);
        } else {
            // Example: an IllegalStateException with message "boom" is described as
            // "IllegalStateException (boom)"; a null message shows as "(null)".
            String description = error.getClass().getSimpleName() + " (" + error.getMessage() + ")";
            String text = context.getString(StringIds.vk_auth_unknown_error, description);
            vkErrorMessage = new VkErrorMessage(text, false, true);
        }
        return vkErrorMessage;
    }

    public final boolean isNetworkError(Throwable error) {
        boolean isNetwork;
        // True for any IOException, and for a VKApiExecutionException whose s() is -1; a null
        // error gives false.
        if (!(error instanceof IOException) && (!(error instanceof VKApiExecutionException) || ((VKApiExecutionException) error).s() != -1)) {
            isNetwork = false;
        } else {
            isNetwork = true;
        }
        return isNetwork;
    }

    /**
     * Value type compared on all three fields, with a matching hashCode; toString labels it
     * VkError.
     */
    public static final class VkErrorMessage {
        private final boolean isToast;
        private final boolean isUnknown;
        private final String text;

        public VkErrorMessage(String text, boolean isToast, boolean isUnknown) {
            this.text = text;
            this.isToast = isToast;
            this.isUnknown = isUnknown;
        }

        public final String getText() {
            return this.text;
        }

        public final boolean isToastFlag() {
            return this.isToast;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VkErrorMessage)) {
                return false;
            }
            VkErrorMessage vkErrorMessage = (VkErrorMessage) other;
            if (!this.text.equals(vkErrorMessage.text)) {
                return false;
            }
            if (this.isToast != vkErrorMessage.isToast) {
                return false;
            }
            return this.isUnknown == vkErrorMessage.isUnknown;
        }

        @Override
        public int hashCode() {
            int hashCode = this.text.hashCode() * 31;
            int toastHash = this.isToast ? 1 : 0;
            int partial = (hashCode + toastHash) * 31;
            int unknownHash = this.isUnknown ? 1 : 0;
            return partial + unknownHash;
        }

        @Override
        public String toString() {
            return "VkError(text=" + this.text + ", isToast=" + this.isToast + ", isUnknown=" + this.isUnknown + ')';
        }
    }
}
