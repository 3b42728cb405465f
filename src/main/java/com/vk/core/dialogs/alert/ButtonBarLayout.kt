/*
 * Lays out dialog buttons in a horizontal row and switches to a vertical stack when the row does
 * not fit the width it is given. onMeasure drives all of it: it unstacks when the width grows,
 * measures once, and stacks if the horizontal pass reports MEASURED_STATE_TOO_SMALL. It then
 * remeasures after any change and derives a minimum height. stackButtons flips orientation,
 * gravity, spacer visibility and the android.R.id.button2 margins, and reverses child order, so
 * two calls restore the original order.
 */
package com.vk.core.dialogs.alert

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.vk.core.extensions.setBottomMargin
import com.vk.core.extensions.setMarginEnd
import com.vk.core.extensions.setTopMargin
import com.vk.core.util.DensityUtils
import kotlin.math.max
import app.divider.ResIdsArray
import app.divider.ViewIds

class ButtonBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Gap used around button2: at its end in a row, above and below it in a stack.
     */
    private val buttonSpacing: Int = DensityUtils.dp(8)

    /**
     * Width from the previous measure pass; the starting value of -1 makes the first pass count as
     * growth.
     */
    private var lastMeasuredWidth = -1
    private var allowStacking = false

    init {
        // allowStacking is read from ResIdsArray.ids at index ResIdsArray.defaultValue and
        // defaults to true; the array is recycled even if reading throws.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, ResIdsArray.ids)
        try {
            allowStacking = ta.getBoolean(ResIdsArray.defaultValue, true)
        } finally {
            ta.recycle()
        }
    }

    private fun stackButtons(stacked: Boolean) {
        orientation = if (stacked) VERTICAL else HORIZONTAL
        gravity = if (stacked) Gravity.RIGHT else Gravity.BOTTOM

        val spacer: View? = findViewById(ViewIds.spacer)
        spacer?.visibility = if (stacked) View.GONE else View.INVISIBLE

        // Throws if the layout has no android.R.id.button2 child.
        val button2: Button = findViewById<Button>(android.R.id.button2)!!
        button2.setMarginEnd(if (stacked) 0 else buttonSpacing)
        button2.setTopMargin(if (stacked) buttonSpacing else 0)
        button2.setBottomMargin(if (stacked) buttonSpacing else 0)

        // Reverses child order, because bringChildToFront moves a child to the end: for [A, B, C],
        // x=1 gives [A, C, B] and x=0 gives [C, B, A].
        var x = childCount - 2
        while (x >= 0) {
            bringChildToFront(getChildAt(x))
            x--
        }
    }

    /**
     * Clamps the inherited minimum height so it is never negative.
     */
    override fun getMinimumHeight(): Int = max(0, super.getMinimumHeight())

    private val isStacked: Boolean
        get() = orientation == VERTICAL

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var changed = false
        val screenWidth = MeasureSpec.getSize(widthMeasureSpec)

        if (allowStacking) {
            // A wider spec than last time gives the row another try, while a narrower or equal one
            // leaves a stacked layout stacked.
            if (screenWidth > lastMeasuredWidth && isStacked) {
                stackButtons(false)
            }
            lastMeasuredWidth = screenWidth
        }

        var wSpec = widthMeasureSpec
        if (!isStacked &&
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        ) {
            // With EXACTLY the row would take the full width and hide the overflow; AT_MOST lets
            // LinearLayout flag MEASURED_STATE_TOO_SMALL when the buttons need more room.
            wSpec = MeasureSpec.makeMeasureSpec(
                screenWidth,
                MeasureSpec.AT_MOST
            )
            changed = true
        }

        super.onMeasure(wSpec, heightMeasureSpec)

        // The mask keeps only the high state bits of measuredWidthAndState.
        if (allowStacking && !isStacked &&
            (measuredWidthAndState and -0x1000000) ==
            View.MEASURED_STATE_TOO_SMALL
        ) {
            stackButtons(true)
            changed = true
        }

        if (changed) {
            // Measures again with the caller's original specs, so the final size follows the new
            // orientation.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        // Minimum height fits the first visible child, plus a peek of the next one when stacked
        var firstVisible = -1
        var i = 0
        while (i < childCount) {
            if (getChildAt(i).visibility == View.VISIBLE) {
                firstVisible = i
                break
            }
            i++
        }

        var calculatedHeight = 0
        if (firstVisible >= 0) {
            val view = getChildAt(firstVisible)
            val lp = view.layoutParams as LayoutParams
            calculatedHeight += (paddingTop + view.measuredHeight + lp.topMargin + lp.bottomMargin)

            if (isStacked) {
                var nextVisible = -1
                var j = firstVisible + 1
                while (j < childCount) {
                    if (getChildAt(j).visibility == View.VISIBLE) {
                        nextVisible = j
                        break
                    }
                    j++
                }
                if (nextVisible >= 0) {
                    // When stacked, adds the next visible child's top padding plus 16dp, so only
                    // part of that child counts toward the minimum height.
                    calculatedHeight += getChildAt(nextVisible).paddingTop +
                        (16 * resources.displayMetrics.density).toInt()
                }
            } else {
                calculatedHeight += paddingBottom
            }
        }

        if (ViewCompat.getMinimumHeight(this) != calculatedHeight) {
            minimumHeight = calculatedHeight
        }
    }

    /**
     * Turning stacking off while stacked returns to a row at once; requestLayout runs only when
     * the value actually changes.
     */
    @Suppress("unused")
    fun setAllowStacking(value: Boolean) {
        if (allowStacking != value) {
            allowStacking = value
            if (!allowStacking && orientation == VERTICAL) {
                stackButtons(false)
            }
            requestLayout()
        }
    }
}
