/*
 * Reports that an app was opened by sending two intents in a fixed order: an open action that
 * carries the package name, then a package-targeted open action that carries the result of c0_2.y
 * for the AppInfo. Each intent is either broadcast through the Context or, when p_2.p(ctx) returns
 * false, handed to the PersistentMessageCenter singleton under the caller's package name and the
 * appInnerNotification key.
 */
package app.download2;

import android.content.Context;
import android.content.Intent;

import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;
import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;
import com.huawei.openalliance.ad.ppskit.msgnotify.PersistentMessageCenter;
import com.huawei.openalliance.ad.ppskit.utils.c0_2;
import com.huawei.openalliance.ad.ppskit.utils.p_2;

public class AppOpenNotifier {
    private static void sendAppOpenIntent(Context ctx, AppInfo appInfo) {
        Intent intent = new Intent();
        intent.setAction("huawei.intent.action.OPEN");
        intent.putExtra("appPackageName", appInfo.getPackageName());
        // The early return makes each intent go through exactly one of the two delivery paths.
        if (!p_2.p(ctx)) {
            PersistentMessageCenter messageCenter = PersistentMessageCenter.getInstance();
            messageCenter.notifyMessage(ctx.getPackageName(), "appInnerNotification", intent);
            return;
        }
        ctx.sendBroadcast(intent);
    }

    public static void notifyAppOpened(Context ctx, AppInfo appInfo, ContentRecord cr) {
        sendAppOpenIntent(ctx, appInfo);
        sendPpsAppOpenIntent(ctx, appInfo, cr);
    }

    private static void sendPpsAppOpenIntent(Context ctx, AppInfo appInfo, ContentRecord cr) {
        Intent intent = new Intent("com.huawei.hms.pps.action.PPS_APP_OPEN");
        // Unlike the first intent, this one is limited to the package that app.screenevent.N0()
        // returns.
        intent.setPackage(app.screenevent.N0());
        intent.putExtra("appInfo", c0_2.y(appInfo));
        if (!p_2.p(ctx)) {
            PersistentMessageCenter.getInstance().notifyMessage(ctx.getPackageName(), "appInnerNotification", intent);
        } else {
            ctx.sendBroadcast(intent);
        }
    }
}
