/*
 * Reads the app's own version code from PackageManager once and caches it in a static field that
 * every later getVersionCode call returns. A failed lookup is logged and cached as -1, so it is
 * not retried for the life of the process.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.logging2.ErrorLogger;

public final class AppVersionProvider {
    private static volatile Integer cachedVersionCode;
    public static final AppVersionProvider instance;

    static {
        instance = new AppVersionProvider();
    }

    private AppVersionProvider() {
    }

    private final void loadVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackageInfo(packageName, 0)");
            // From Pie on, the long version code is cast to int, which keeps only its low 32 bits;
            // earlier releases use the int versionCode field.
            cachedVersionCode = AndroidVersion.isPieOrLater() ? Integer.valueOf((int) packageInfo.getLongVersionCode()) : Integer.valueOf(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
        } catch (Exception e) {
            ErrorLogger.log(e);
            cachedVersionCode = -1;
        }
    }

    /**
     * Synchronized, so concurrent first callers load only once. cachedVersionCode is never null
     * after loadVersionCode because its catch assigns -1.
     */
    public final synchronized int getVersionCode(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (cachedVersionCode != null) {
            Integer code = cachedVersionCode;
            kotlin.jvm.internal.Intrinsics.checkNotNull(code);
            return code.intValue();
        }
        loadVersionCode(context);
        Integer code = cachedVersionCode;
        kotlin.jvm.internal.Intrinsics.checkNotNull(code);
        return code.intValue();
    }
}
