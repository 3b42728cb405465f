package ru.pelraro.notify.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * When the app was installed, and where that time came from: the package manager's first install
 * time, or the time of the caller (DEFAULT_TIME) when the package manager gives none.
 */
public class InstallTime {
    public enum Source {
        INSTALL_TIME,
        DEFAULT_TIME
    }

    public final Source source;
    public final long time;

    public InstallTime(Source source, long time) {
        this.source = source;
        this.time = time;
    }

    public static InstallTime read(Context context, long defaultTime) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        if (info.firstInstallTime > 0) {
            return new InstallTime(Source.INSTALL_TIME, info.firstInstallTime);
        }
        return new InstallTime(Source.DEFAULT_TIME, defaultTime);
    }
}
