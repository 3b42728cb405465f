/*
 * Turns failed HTTP responses and thrown network errors into user-facing strings taken from app
 * resources. getErrorMessage maps a few fixed status codes to resource strings. For any other code
 * it reads the body through parseErrors, and it falls back to a generic message with the code
 * appended. getExceptionMessage maps exception types instead. One shared INSTANCE is used and it
 * holds no state.
 */
package com.bellalor.core.data.remote;

import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.util.Logger2;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class ApiErrorResolver {

    public static final ApiErrorResolver INSTANCE = new ApiErrorResolver();

    private ApiErrorResolver() {
    }

    /**
     * Returns titles or detail strings joined by newlines, or null when the body is null, blank or
     * matches neither shape.
     */
    private String parseErrors(String errorMsgJson) {
        Logger2.debug("ApiErrorResolver", "errors = " + errorMsgJson);
        if (errorMsgJson == null || StringsKt.isBlank(errorMsgJson)) {
            return null;
        }
        String result = null;

        // Example: {"errors":[{"title":"A"},{"title":"B"}]} gives "A\nB"; an empty array gives "",
        // which is non-null, so the caller's generic fallback is not used.
        try {
            JSONArray jsonArray = new JSONObject(errorMsgJson).getJSONArray("errors");
            StringBuilder sb = new StringBuilder();
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                sb.append(jsonObject.getString("title"));
                if (i != (count - 1)) {
                    sb.append("\n");
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

            // Fall back to the "detail" array of plain strings
            try {
                // Example: {"detail":["x","y"]} gives "x\ny"; if this also fails, result stays
                // null.
                JSONArray jsonArray = new JSONObject(errorMsgJson).getJSONArray("detail");
                StringBuilder sb = new StringBuilder();
                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                    sb.append(jsonArray.getString(i));
                    if (i != (count - 1)) {
                        sb.append("\n");
                    }
                }
                result = sb.toString();
            } catch (Exception detailException) {
                detailException.printStackTrace();
            }
        }
        return result;
    }

    public String getErrorMessage(int code, String errorMsg) {
        Logger2.debug("ApiErrorResolver", "Request is not successful, code: " + code);

        String finalErrorMsg;
        // 504 is tested before the 500–599 range, so it gets the connectivity message rather than
        // the server-error one.
        if (code == 504) {
            finalErrorMsg = App.getInstance().getString(StringRes.error_check_internet);
        } else if (500 <= code && code <= 599) {
            finalErrorMsg = App.getInstance().getString(StringRes.error_internal_server);
        } else if (code == 401) {
            finalErrorMsg = App.getInstance().getString(StringRes.error_auth);
        } else if (code == 404) {
            finalErrorMsg = App.getInstance().getString(StringRes.error_not_found);
        } else if (code == 409) {
            finalErrorMsg = App.getInstance().getString(StringRes.error_try_again);
        } else {
            // Every code not matched above, such as 400 or 422, reaches body parsing.
            finalErrorMsg = parseErrors(errorMsg);
            if (finalErrorMsg == null) {
                String somethingWrong = App.getInstance().getString(StringRes.error_try_again);
                String errorWithCode = String.format(App.getInstance().getString(StringRes.api_error), String.valueOf(code));
                // trimIndent drops the blank first and last lines and the shared indentation,
                // leaving two lines: the try-again text, then api_error formatted with the code,
                // e.g. "400".
                finalErrorMsg = StringsKt.trimIndent("\n" +
                        "                        " + somethingWrong + "\n" +
                        "                        " + errorWithCode + "\n" +
                        "                        ");
            }
        }
        return finalErrorMsg;
    }

    public String getExceptionMessage(final Throwable t) {
        if (t != null) {
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                return App.getInstance().getString(StringRes.error_no_connection);
            } else if (t instanceof java.net.SocketTimeoutException) {
                return App.getInstance().getString(StringRes.error_no_connection);
            } else if (t instanceof javax.net.ssl.SSLPeerUnverifiedException || t instanceof CertificateException) {
                return App.getInstance().getString(StringRes.error_certificate);
            } else if (t instanceof SSLException) {
                return App.getInstance().getString(StringRes.error_ssl);
            } else {
                return App.getInstance().getString(StringRes.error_unknown);
            }
        } else {
            // A null throwable gives null rather than a message.
            return null;
        }
    }
}
