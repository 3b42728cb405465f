/*
 * Wraps StatusBarStyler. apply pushes the config to the styler and then tells the listener, unless
 * the styler is disabled.
 */
package statusbar

import app.statusbar.StatusBarStyler
import superapp.scopes.StatusNavBarConfig

/** A StatusBarController over the app's StatusBarStyler; it is locked while the styler is disabled. */
class StylerStatusBarController(private val styler: StatusBarStyler) : StatusBarController {
    private var listener: StatusBarController.Listener? = null

    override fun isLocked(): Boolean = !styler.isEnabled()

    override fun apply(config: StatusNavBarConfig, save: Boolean) {
        // While locked nothing changes and the listener never learns of a config asked for then.
        if (isLocked()) {
            return
        }
        styler.applyConfig(config, true)
        listener?.onChanged(config, save)
    }

    override fun setListener(listener: StatusBarController.Listener) {
        this.listener = listener
    }

    /**
     * refresh is called even while the controller is locked.
     */
    override fun reset() {
        styler.refresh()
    }
}
