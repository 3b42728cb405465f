package com.vk.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable

/** The plural of pluralsRes that suits count, with count put into it. */
fun Context.getPluralFormattedString(pluralsRes: Int, count: Int): String =
    resources.getQuantityString(pluralsRes, count, count)

/** The colour the theme gives attr. */
fun Context.getColorFromAttr(attr: Int): Int = ContextExtensions.resolveColor(this, attr)

/** The drawable the theme gives attr, null when it gives none. */
fun Context.resolveDrawable(attr: Int): Drawable? {
    val array = obtainStyledAttributes(intArrayOf(attr))
    val drawable = array.getDrawable(0)
    array.recycle()
    return drawable
}
