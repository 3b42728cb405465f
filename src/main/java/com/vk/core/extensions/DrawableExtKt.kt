@file:JvmName("DrawableExtKt")
package com.vk.core.extensions

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with the colour. */
fun Drawable.tint(color: Int) {
    DrawableCompat.setTint(this, color)
}
