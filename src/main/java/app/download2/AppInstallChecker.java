/*
 * Supplies InstallCheckBase's two install checks by passing each straight to n_2, one by package
 * name alone and one by AppInfo plus version, returning n_2's boolean unchanged.
 */
package app.download2;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;
import com.huawei.openalliance.ad.ppskit.utils.n_2;

public class AppInstallChecker extends InstallCheckBase {

    @Override
    protected boolean isPackageInstalled(Context context, String pkg) {
        return n_2.h(context, pkg);
    }

    @Override
    protected boolean isAppInstalledByInfo(Context context, 
                        AppInfo appInfo, String version) {
        return n_2.c(context,
                        appInfo, version);
    }
}
