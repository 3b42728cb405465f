package ui

import android.view.View

/**
 * Runs action with the view's left and top once the view is laid out: at once when a layout is
 * done and none is pending, otherwise after the next layout pass.
 */
fun View.runOnLayout(action: (Int, Int) -> Unit) {
    if (isLaidOut && !isLayoutRequested) {
        action(left, top)
        return
    }
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            action(left, top)
        }
    })
}
