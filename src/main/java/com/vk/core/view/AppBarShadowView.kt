package com.vk.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The thin separator under a screen's app bar; a screen that allows none hides it. */
class AppBarShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun setSeparatorAllowed(allowed: Boolean) {
        visibility = if (allowed) VISIBLE else GONE
    }
}
