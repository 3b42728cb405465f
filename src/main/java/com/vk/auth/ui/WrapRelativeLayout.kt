package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class WrapRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Only the view's own minimum size counts, the background's size is ignored
    override fun getSuggestedMinimumHeight(): Int = minimumHeight

    /**
     * Same rule as for height: the background drawable's width never raises the minimum.
     */
    override fun getSuggestedMinimumWidth(): Int = minimumWidth
}
