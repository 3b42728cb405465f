/*
 * Draws one PIN dot whose look depends on its state. Idle uses the idle drawable outlined in the
 * default color, while Filled, Error and Success share the filled drawable and differ only by
 * tint.
 */
package com.vk.pin.views.dots.base

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.vk.core.util.DensityUtils
import com.vk.pin.views.dots.PinDotsView.DotState
import icons.PayIcons
import pinresources.PinColors
import pinresources.PinDrawables

open class Dot(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    open fun setState(state: DotState) {
        // The background must be set first because applyStateColor styles whatever drawable is
        // current.
        setBackground(getStateBackground(state))
        applyStateColor(state)
    }

    open fun getStateBackground(state: DotState): Drawable {
        val backgroundRes = when (state) {
            DotState.Idle -> PinDrawables.dotIdle
            else -> PinDrawables.dotFilled
        }
        return PayIcons.getDrawable(context, backgroundRes)
    }

    open fun getStateColor(state: DotState): Int = when (state) {
        DotState.Error -> PinColors.error
        DotState.Success -> PinColors.success
        else -> PinColors.dotDefault
    }

    open fun applyStateColor(state: DotState) {
        val stateColor = PayIcons.resolveColor(context, getStateColor(state))
        when (state) {
            DotState.Idle -> {
                val background = background as? GradientDrawable
                // The 2dp stroke is applied only when the idle drawable is a GradientDrawable;
                // otherwise the idle dot is left untinted.
                background?.setStroke(DensityUtils.dpToPx(2), stateColor)
            }

            else -> {
                val background = background
                background.mutate()
                // SRC_IN keeps the drawable's shape and replaces its colors with the state color.
                val colorFilter = PorterDuffColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
                background.colorFilter = colorFilter
            }
        }
    }

}
