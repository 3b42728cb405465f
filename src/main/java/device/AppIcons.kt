package device

import app.device.AppId
import com.vk.superapp.api.dto.app.WebApiApplication

/**
 * Bundled icons of the maker's own mini apps (the app.device.AppId entries with a path, named by
 * that path). The apps API gives no background colour in this build, so none is known.
 */
object AppIcons {
    fun getIconName(app: WebApiApplication): String? = AppId.values().firstOrNull { it.id == app.getId() }?.path

    fun getBackgroundColor(app: WebApiApplication): Int? = null
}
