package bridges

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.superapp.api.AppServices

/** Icons bundled with the app, looked up by drawable name. */
open class IconsBridge {
    /** The named drawable sized to width x height, or null when the app bundles none by that name. */
    open fun getIcon(name: String, width: Int, height: Int): Drawable? {
        val context = AppServices.getAppContext() ?: return null
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id == 0) {
            return null
        }
        return ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, width, height) }
    }
}
