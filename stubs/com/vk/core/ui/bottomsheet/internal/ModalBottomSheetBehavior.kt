// Stand-in for the maker's bottom-sheet UI (not rebuilt): the modal sheet behaviour and its callback types.
package com.vk.core.ui.bottomsheet.internal

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class ModalBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {

    /** Told about the sheet's state changes; the stand-in dialog only holds it. */
    interface BehaviorCallback

    /** Decides whether the sheet takes over touch events; the stand-in dialog only holds it. */
    interface InterceptStrategy
}
