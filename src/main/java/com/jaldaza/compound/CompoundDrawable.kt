/*
 * Wraps another drawable, reports the wrapped drawable's size plus a padding, and places it inside
 * the bounds it is given according to a gravity. On each bounds change, layoutBounds sends one of
 * the listed single constants to layoutSingleGravity. Any other value goes to layoutAllGravities,
 * which splits it into horizontal and vertical parts. Both paths take edges from horizontalSpan
 * and verticalSpan, and mirrored swaps start and end.
 */
package com.jaldaza.compound

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity.BOTTOM
import android.view.Gravity.CENTER
import android.view.Gravity.CENTER_HORIZONTAL
import android.view.Gravity.CENTER_VERTICAL
import android.view.Gravity.END
import android.view.Gravity.NO_GRAVITY
import android.view.Gravity.START
import android.view.Gravity.TOP
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import kotlin.math.abs

@SuppressLint("RestrictedApi")
class CompoundDrawable(
    private val drawable: Drawable,
    private val padding: Int,
    @get:JvmName("getGravity") val gravity: Int,
    private val mirrored: Boolean
) :
    DrawableWrapperCompat(drawable) {
    /**
     * The wrapped drawable's intrinsic size, read once at construction; every span sizes the child
     * to these values.
     */
    private val sourceWidth: Int
    private val sourceHeight: Int
    private val horizontalGravities = intArrayOf(
        START,
        END,
        CENTER_HORIZONTAL
    )
    private val verticalGravities = intArrayOf(
        TOP,
        BOTTOM,
        CENTER_VERTICAL
    )
    private val centerGravities = intArrayOf(
        NO_GRAVITY,
        CENTER
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setARGB(0, 0, 0, 0)
    }
    /**
     * Bounds last given to this drawable; draw fills it and layout measures against it.
     */
    private val bounds: Rect

    init {
        sourceWidth = drawable.intrinsicWidth
        sourceHeight = drawable.intrinsicHeight
        // sourceWidth and sourceHeight must be assigned before this line, because minimumWidth and
        // minimumHeight are computed from them.
        bounds = Rect(0, 0, minimumWidth, minimumHeight)
    }

    // Splits a combined gravity into its horizontal and vertical parts and sums their spans.
    private fun layoutAllGravities(bounds: Rect): Rect {
        // Index 0 collects horizontal parts and index 1 vertical parts; the sets drop the repeats
        // that the nested loops produce.
        val gravities = arrayOf(LinkedHashSet<Int>(), LinkedHashSet<Int>())
        for (h in horizontalGravities) {
            for (v in verticalGravities) {
                // Gravity's horizontal and vertical bits don't overlap, so subtracting the
                // matching vertical constant leaves the horizontal part: END|BOTTOM minus BOTTOM
                // gives END.
                val horizontal = abs(gravity - v)
                val vertical = abs(gravity - h)
                if (horizontal != 0 && horizontal in horizontalGravities) {
                    gravities[0].add(horizontal)
                }
                if (vertical != 0 && vertical in verticalGravities) {
                    gravities[1].add(vertical)
                }
            }
        }
        val h = mutableListOf(0, 0)
        val v = mutableListOf(0, 0)
        val horizontalMeasurements = gravities[0].map {
            horizontalSpan(bounds, it)
        }
        val verticalMeasurements = gravities[1].map {
            verticalSpan(bounds, it)
        }
        for ((hLeft, hRight) in horizontalMeasurements) {
            h[0] += hLeft
            h[1] += hRight
        }
        for ((vTop, vBottom) in verticalMeasurements) {
            v[0] += vTop
            v[1] += vBottom
        }

        // If no horizontal part matched, the span falls back to 0 through sourceWidth, and the
        // vertical axis falls back the same way.
        if (h[1] == 0) {
            h[1] = sourceWidth
        }
        if (v[1] == 0) {
            v[1] = sourceHeight
        }
        // For bounds 0,0,100,60, a 40 by 20 source and END|BOTTOM, this gives left 60, top 40,
        // right 100 and bottom 60.
        return Rect(h[0], v[0], h[1], v[1])
    }

    private fun layoutBounds(bounds: Rect): Rect {
        // A single constant applies to both axes, so TOP also yields a left-edge horizontal span.
        return if (gravity in allGravities()) layoutSingleGravity(bounds) else layoutAllGravities(bounds)
    }

    private fun horizontalSpan(bounds: Rect, g: Int): IntArray {
        val mirror = if (mirrored) {
            when (g) {
                START -> END
                END -> START
                else -> g
            }
        } else {
            g
        }
        val left: Int
        val right: Int
        when (mirror) {
            CENTER_HORIZONTAL, CENTER -> {
                // Centering uses the padded intrinsic width, not the bounds: a width of 40 with
                // padding 10 gives left 25 minus 20, so 5, and right 45.
                val cc = intrinsicWidth / 2 - sourceWidth / 2
                left = cc
                right = cc + sourceWidth
            }
            END -> {
                val cc = bounds.right - sourceWidth
                left = cc
                right = cc + sourceWidth
            }
            else -> {
                left = bounds.left
                right = left + sourceWidth
            }
        }
        return intArrayOf(left, right)
    }

    private fun layoutSingleGravity(bounds: Rect): Rect {
        val (hLeft, hRight) = horizontalSpan(bounds, gravity)
        val (vTop, vBottom) = verticalSpan(bounds, gravity)
        return Rect(hLeft, vTop, hRight, vBottom)
    }

    private fun verticalSpan(bounds: Rect, g: Int): IntArray {
        val top: Int
        val bottom: Int
        when (g) {
            BOTTOM -> {
                val cc = bounds.bottom - sourceHeight
                top = cc
                bottom = cc + sourceHeight
            }
            CENTER, CENTER_VERTICAL -> {
                val cc = intrinsicHeight / 2 - sourceHeight / 2
                top = cc
                bottom = cc + sourceHeight
            }
            else -> {
                // TOP, NO_GRAVITY and horizontal-only values align to the top edge.
                top = bounds.top
                bottom = top + sourceHeight
            }
        }
        return intArrayOf(top, bottom)
    }

    private fun allGravities() = (centerGravities.toList() + horizontalGravities.toList() + verticalGravities.toList()).toIntArray()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
        drawable.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        return minimumHeight
    }

    override fun getIntrinsicWidth(): Int {
        return minimumWidth
    }

    override fun getMinimumHeight(): Int {
        // The padding is added once as a total, not once per side.
        return sourceHeight + padding
    }

    override fun getMinimumWidth(): Int {
        return sourceWidth + padding
    }

    override fun onBoundsChange(bounds: Rect) {
        this.bounds.set(bounds)
        // The child is laid out against the stored copy of the new bounds.
        val insets = layoutBounds(this.bounds)
        drawable.bounds = insets
    }
}
