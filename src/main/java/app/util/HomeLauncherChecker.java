/*
 * Decides whether the current default home launcher should be offered shortcut pinning. It
 * resolves the HOME intent to find the launcher's package, asks ShortcutManagerCompat whether
 * pinning is supported, and rejects launchers on a fixed exclusion list.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class HomeLauncherChecker {

    /**
     * Package names on this list are compared exactly against the resolved launcher's package; the
     * list holds a single entry.
     */
    private static final List<String> excludedLaunchers;

    public static final HomeLauncherChecker instance;

    static {
        instance = new HomeLauncherChecker();
        excludedLaunchers = kotlin.collections.CollectionsKt.listOf("com.miui.home");
    }

    private HomeLauncherChecker() {
    }

    /**
     * False unless the launcher can pin shortcuts; then every default launcher passes except
     * com.miui.home. With no resolvable launcher the package name is empty, and that passes.
     */
    public final boolean isEligibleLauncher(Context context) {
        String packageName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // Resolves the activity that a MAIN/HOME intent would start, giving the package of the
        // launcher this intent resolves to.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
        ActivityInfo activityInfo;
        if (resolveInfo == null || (activityInfo = resolveInfo.activityInfo) == null || (packageName = activityInfo.packageName) == null) {
            packageName = "";
        }
        if (androidx.core.content.pm.ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return !excludedLaunchers.contains(packageName);
        }
        return false;
    }
}
