package avatars

import android.content.Context
import android.graphics.drawable.Drawable

/** The picture the loading screen's toolbar shows: the host app's icon. */
object ToolbarPictures {
    fun create(context: Context): Drawable = context.applicationInfo.loadIcon(context.packageManager)
}
