/*
 * Subclasses the Material bottom sheet behavior without adding logic. Its nested callback gives
 * empty defaults, so a subclass overrides only the events it needs.
 */
package com.vk.superapp.browser.ui.slide.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The bottom-sheet behaviour of the sliding browser content. */
class SlideBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    open class SlideSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}
