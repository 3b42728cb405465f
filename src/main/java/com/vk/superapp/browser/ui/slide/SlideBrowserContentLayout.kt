/*
 * Puts a FrameLayout inside a CoordinatorLayout and drives it with a SlideBottomSheetBehavior.
 * Callers reach the sheet's drag and expansion state only through this class.
 */
package com.vk.superapp.browser.ui.slide

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vk.superapp.browser.ui.slide.bottomsheet.SlideBottomSheetBehavior

/** Browser content in a sheet that slides between collapsed and expanded, with the menu bar on top. */
class SlideBrowserContentLayout(context: Context) : CoordinatorLayout(context) {
    private val sheet = FrameLayout(context)
    private val behavior = SlideBottomSheetBehavior<FrameLayout>()

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Setting the behavior on the child's params is what makes the CoordinatorLayout move the
        // sheet between collapsed and expanded.
        params.behavior = behavior
        addView(sheet, params)
    }

    fun setMenuView(view: View) {
        // The menu bar is pinned to the top of the sheet and keeps its own height, so it slides
        // along with the content.
        sheet.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    /**
     * Slide is enabled exactly when the behavior accepts drags.
     */
    fun isSlideEnabled(): Boolean = behavior.isDraggable

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    /**
     * Only the settled expanded state counts, so this is false while the sheet is being dragged or
     * is settling.
     */
    fun isExpanded(): Boolean = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun collapse() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    companion object {
        /**
         * A static accessor for Java callers. The field is a non-null val, so the result is never
         * null despite the nullable type.
         */
        @JvmStatic
        fun getSheetBehavior(layout: SlideBrowserContentLayout): SlideBottomSheetBehavior<*>? = layout.behavior
    }
}
