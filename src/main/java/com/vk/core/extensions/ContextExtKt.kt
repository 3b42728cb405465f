package com.vk.core.extensions

import android.content.Context

/** The plural of pluralsRes that suits count, with count put into it. */
fun Context.getPluralFormattedString(pluralsRes: Int, count: Int): String =
    resources.getQuantityString(pluralsRes, count, count)

/** The colour the theme gives attr. */
fun Context.getColorFromAttr(attr: Int): Int = ContextExtensions.resolveColor(this, attr)
