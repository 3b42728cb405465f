/*
 * Text view that measures to its widest laid-out line instead of the full width offered, and
 * reports itself selected whenever ellipsize is marquee. onMeasure measures normally to get a
 * StaticLayout, derives a tighter width from it, then measures again with that width fixed.
 */
package com.vk.superapp.ui

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.vk.core.util.DensityUtils
import kotlin.math.max
import kotlin.math.min

class FixTextView : AppCompatTextView {

    override fun isSelected(): Boolean {
        // TextView animates a marquee only while the view is selected or focused, so this starts
        // it without either.
        return ellipsize == TextUtils.TruncateAt.MARQUEE || super.isSelected()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Shrinks the measured width to the widest laid out line
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddings = compoundPaddingStart + compoundPaddingEnd
        var width = measuredWidth
        if (layout is StaticLayout) {
            val textLayout: Layout = layout
            val spacing = 2 * textLayout.spacingAdd
            var lineWidth = 0
            val linesCount = textLayout.lineCount
            var ellipsized = false
            for (i in 0 until linesCount) {
                val w =
                    (textLayout.getLineRight(i) - textLayout.getLineLeft(
                        i
                    ) + spacing).toInt()
                // Lines after the first ellipsized one are not measured; the min with
                // ellipsizedWidth below caps the result anyway.
                ellipsized = textLayout.getEllipsisCount(i) > 0
                lineWidth = max(lineWidth, w)
                if (ellipsized) break
            }

            val layoutWidth = textLayout.ellipsizedWidth
            width = min(lineWidth, layoutWidth) + paddings
        }

        val typeface = typeface
        if (typeface?.isItalic == true) {
            width += DensityUtils.dp(1)
        }

        // Measures again only if the width changed, pinning the computed width exactly.
        if (width != measuredWidth) {
            val newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            super.onMeasure(newWidthSpec, heightMeasureSpec)
        }
    }
}
