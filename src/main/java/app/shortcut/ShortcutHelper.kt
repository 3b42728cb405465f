/*
 * Builds, pins and checks home-screen shortcuts for web apps through the platform shortcut
 * manager. Shortcut ids follow the pattern web_app_<appId>_<requestId>, which addShortcut writes
 * and isShortcutPinned parses, so both must keep the same layout. createWebAppShortcut pads an
 * icon loaded at the size from getLauncherIconSize before addShortcut submits it.
 */
package app.shortcut

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.superapp.api.AppServices
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutSuccessReceiver
import kotlin.math.max

object ShortcutHelper {
    @SuppressLint("NewApi")
    fun isShortcutPinned(context: Context, id: Long, shortcutId: String? = null): Boolean {
        // Pinned shortcuts cannot be queried below API 25, so older devices always report not
        // pinned.
        if (Build.VERSION.SDK_INT < 25) return false
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return shortcutManager.pinnedShortcuts.any {
            // Example: web_app_42_abc splits into web, app, 42 and abc, giving app id 42 and
            // request id abc; ids with fewer parts yield null or an empty string and do not match.
            val shortcutAppId = it.id.split("_").getOrNull(2)?.toLongOrNull()
            val shortcutAppShortcutId = it.id.split("_").getOrNull(3) ?: ""
            WebAppUtils.isWebApp(it.id) && shortcutAppId == id && (shortcutId == null || shortcutAppShortcutId == shortcutId)
        }
    }

    fun getLauncherIconSize(context: Context): Int {
        // Below API 25 the launcher's large icon size is used; newer devices take the larger of
        // the shortcut manager's maximum icon width and height.
        return if (Build.VERSION.SDK_INT < 25) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.launcherLargeIconSize
        } else {
            val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            max(shortcutManager.iconMaxWidth, shortcutManager.iconMaxHeight)
        }
    }

    fun createWebAppShortcut(bitmapIcon: Bitmap, app: WebApiApplication): ShortcutInfo2 {
        // Pads each edge by 20% of the longer side: a 100x80 icon gets offset 20, a 140x120
        // canvas, and is drawn at (20, 20) with transparency around it.
        val offset = (max(bitmapIcon.width, bitmapIcon.height) * 0.2).toInt()

        val bitmap = Bitmap.createBitmap(bitmapIcon.width + offset * 2, bitmapIcon.height + offset * 2, bitmapIcon.config)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(bitmapIcon, offset.toFloat(), offset.toFloat(), null)
        // If the padded bitmap yields no icon, the unpadded bitmap is used instead.
        val icon = IconCompat.d(bitmap) ?: IconCompat.e(bitmapIcon)
        return ShortcutInfo2(app, icon)
    }

    fun addShortcut(context: Context, webAppShortcut: ShortcutInfo2, shortcutId: String?) {
        val app = webAppShortcut.app
        // Must keep the layout that isShortcutPinned parses.
        val id = "web_app_${app.id}_${shortcutId}"
        val intent = AppServices.intentFactory().createLaunchIntent(context, app).apply {
            putExtra("ref", "home_screen")
        }
        val shortcutInfo = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(app.title)
            .setLongLabel(app.title)
            .setIcon(webAppShortcut.icon)
            .setIntent(intent)
            .build()
        // The fixed request code 1 with FLAG_UPDATE_CURRENT makes every call reuse one
        // PendingIntent, which targets ShortcutSuccessReceiver in this app's package.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            Intent(context, ShortcutSuccessReceiver::class.java).apply { setPackage(context.applicationContext.packageName) },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The intent sender is fired only once the pin succeeds; the controller separately checks
        // the outcome on resume.
        ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, pendingIntent.intentSender)
    }
}
