package superapp.browser.sheet;

import com.vk.superapp.browser.ui.slide.bottomsheet.SlideBottomSheetBehavior;

/**
 * Sheet callback that adds nothing to the base callback.
 */
public final class EmptySlideSheetCallback extends SlideBottomSheetBehavior.SlideSheetCallback {
}
