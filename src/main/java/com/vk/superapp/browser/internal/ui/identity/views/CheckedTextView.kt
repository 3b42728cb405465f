package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.DensityUtils
import resources.ColorIds
import resources.DrawableIds
import icons.PayIcons

internal class CheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        maxLines = 1
        setLines(1)
        setTextColor(PayIcons.resolveColor(context, ColorIds.itemTextColor))
        setBackgroundResource(DrawableIds.itemBackground)
        setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(1))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        compoundDrawablePadding = DensityUtils.floatDpToPx(16f)
        gravity = Gravity.CENTER_VERTICAL
        // RecyclerView.LayoutParams give the row full width and a fixed 48dp height as soon as it
        // is attached to a RecyclerView.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48))
    }

    fun setTextAndChecked(text: String, checked: Boolean?) {
        this.text = text
        setChecked(checked)
    }

    fun setChecked(checked: Boolean?) {
        // Both null and false clear every compound drawable, so only an explicit true shows the
        // check icon in the right slot. Calling it again with false removes an icon left over from
        // an earlier bind.
        if (checked != null && checked) {
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                PayIcons.getTintedDrawable(context, DrawableIds.checkIcon, ColorIds.checkIconColor),
                null
            )
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
