/*
 * Shows one view at full opacity or hides it as GONE, fading it out first when asked; a null view
 * makes both calls do nothing.
 */
package app.ui.animation

import android.view.View

/** Shows and hides one view, fading it when asked. */
class EmptyStateHelper(private val view: View?) {

    fun show() {
        // Cancelling drops a running fade, whose end action would otherwise set GONE after this
        // show.
        view?.animate()?.cancel()
        view?.alpha = 1f
        view?.visibility = View.VISIBLE
    }

    fun hide(animate: Boolean) {
        val target = view ?: return
        target.animate().cancel()
        if (animate) {
            target.animate().alpha(0f).withEndAction { target.visibility = View.GONE }
        } else {
            target.visibility = View.GONE
        }
    }
}
