// Written from its caller (auth.oauth.OAuthServiceProvider): whether an app is installed on the device.
package vl

import android.content.Context
import android.content.pm.PackageManager

object ScreenMetrics {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
