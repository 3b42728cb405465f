package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Tells the notify library's pushes from the app's own: they carry at least one of the parts that
 * GcmProcessWorker handles (libnotify_data, server_info, fetcher_info). The sender is checked
 * later, against the server id, when the push is handed on.
 */
public final class NotifyMessageChecker {

    private NotifyMessageChecker() {
    }

    public static boolean isNotifyMessage(Context context, String from, Map<String, String> data) {
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.get("libnotify_data"))
                || !TextUtils.isEmpty(data.get("server_info"))
                || !TextUtils.isEmpty(data.get("fetcher_info"));
    }
}
