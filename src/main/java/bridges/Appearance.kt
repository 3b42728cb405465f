package bridges

import app.superapp.api.AppServices

/** The action menu's dialog theme for the kit's theme; 0 keeps the context's own. */
fun interface Appearance {
    fun menuStyle(theme: AppServices.Theme): Int
}
