package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

/** The sign-in screens' text view: its colours can come from a colour state list resource. */
class VkAuthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setTextColorStateList(colorRes: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }
}
