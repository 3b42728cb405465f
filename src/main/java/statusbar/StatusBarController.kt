package statusbar

import app.statusbar.StatusBarStyler
import superapp.scopes.StatusNavBarConfig

/** Sets the status and navigation bars for the browser; a locked controller keeps them as they are. */
interface StatusBarController {
    fun isLocked(): Boolean

    /** save: the page asked for it, so the browser keeps it to reapply. */
    fun apply(config: StatusNavBarConfig, save: Boolean)

    fun setListener(listener: Listener)

    /** Back to the host's own bars. */
    fun reset()

    interface Listener {
        fun onChanged(config: StatusNavBarConfig, save: Boolean)
    }

    companion object {
        /** "dark" icons on a light bar, "light" on a dark one. */
        fun styleFor(color: Int): String = StatusBarStyler.Companion.styleForColor(color)
    }
}
