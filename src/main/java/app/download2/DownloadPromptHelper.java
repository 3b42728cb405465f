/*
 * Four static methods each gather a title, a message, and confirm and cancel labels from string
 * resources. Each then passes them, with the caller's b_2.d_2 callback, to b_2.c. The methods
 * differ only in the message text, plus the alert's own confirm label and empty title. The class
 * is abstract and holds no state, so it is only used through these static calls.
 */
package app.download2;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.utils.b_2;
import com.huawei.openalliance.ad.ppskit.utils.g_2;
import com.huawei.openalliance.ad.ppskit.utils.j1_2;

import res.Strings;

public abstract class DownloadPromptHelper {
    public static void showDownloadDataDialog(Context ctx, long total, b_2.d_2 callback) {
        String title = ctx.getString(Strings.promptTitle);
        // j1_2.c gets both a resource id and a resource name. Here the value g_2.c derives from
        // total is passed as one more argument, so the message text depends on total.
        String message = j1_2.c(ctx, Strings.downloadUseMobileNetwork, "hiad_download_use_mobile_network",
                g_2.c(ctx, total));
        String okBtn = ctx.getString(Strings.confirmButton);
        String cancelBtn = ctx.getString(Strings.cancelButton);
        b_2.c(ctx, title, message, okBtn, cancelBtn, callback);
    }

    public static void showDownloadDialog(Context context, b_2.d_2 dialogButtonOnClick) {
        String title = context.getString(Strings.promptTitle);
        String message = context.getString(Strings.downloadMessage);
        String okBtn = context.getString(Strings.confirmButton);
        String cancelBtn = context.getString(Strings.cancelButton);
        b_2.c(context, title, message, okBtn, cancelBtn, dialogButtonOnClick);
    }

    public static void showNonWifiDownloadDialog(Context ctx, b_2.d_2 callback) {
        String title = ctx.getString(Strings.promptTitle);
        // This is the same kind of lookup as the mobile-data prompt, but no argument follows the
        // resource name.
        String message = j1_2.c(ctx, Strings.nonWifiDownloadPrompt, "hiad_non_wifi_download_prompt");
        String okBtn = ctx.getString(Strings.confirmButton);
        String cancelBtn = ctx.getString(Strings.cancelButton);
        b_2.c(ctx, title, message, okBtn, cancelBtn, callback);
    }

    public static void showAlertDialog(Context context, b_2.d_2 dialogButtonOnClick) {
        // The alert is the only dialog here without the shared prompt title.
        String title = "";
        String message = context.getString(Strings.alertMessage);
        String okBtn = context.getString(Strings.alertConfirmButton);
        String cancelBtn = context.getString(Strings.cancelButton);
        b_2.c(context, title, message, okBtn, cancelBtn, dialogButtonOnClick);
    }
}
