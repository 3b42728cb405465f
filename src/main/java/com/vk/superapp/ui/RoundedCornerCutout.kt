/*
 * Cuts rounded corners out of a view's drawing by filling corner shapes with a CLEAR paint, which
 * wipes those pixels to transparent. The owner reports its size through the two lambdas and calls
 * updatePaths on each size change. It calls draw after its content so the clearing lands on top.
 * visibleEdges picks the top pair, the bottom pair or both, and cached paths are rebuilt only for
 * the dimension that changed.
 */
package com.vk.superapp.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.vk.core.util.DensityUtils

/**
 * Clears rounded corners on a canvas by drawing the corner areas with a CLEAR paint.
 */
internal class RoundedCornerCutout(
    private val widthProvider: () -> Int,
    private val heightProvider: () -> Int,
) {
    /**
     * Defaults to cutting only the top corners; a new set takes effect on the next draw, since
     * nothing is invalidated here.
     */
    var visibleEdges: Set<Edge> = setOf(Edge.TOP)

    /**
     * The top-left shape sits at the origin and does not depend on size, so it is built once on
     * first use.
     */
    private val leftCornerPath: Path by lazy(::createLeftCornerPath)
    /**
     * Stays null until updatePaths sees a non-zero size whose width differs from the old one; draw
     * skips the top pair until then.
     */
    private var topRightPath: Path? = null
    private var bottomLeftPath: Path? = null
    private var bottomRightPath: Path? = null

    private val paint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        color = Color.TRANSPARENT
    }

    /**
     * A null canvas draws nothing. The top pair waits only for topRightPath because the left path
     * is lazy, while the bottom pair is cut only once both its paths exist.
     */
    fun draw(canvas: Canvas?) {
        if (visibleEdges.contains(Edge.TOP)) {
            val topRightPath = topRightPath

            if (topRightPath != null) {
                canvas?.drawPath(leftCornerPath, paint)
                canvas?.drawPath(topRightPath, paint)
            }
        }

        if (visibleEdges.contains(Edge.BOTTOM)) {
            val bottomLeft = bottomLeftPath
            val bottomRight = bottomRightPath

            if (bottomLeft != null && bottomRight != null) {
                canvas?.drawPath(bottomLeft, paint)
                canvas?.drawPath(bottomRight, paint)
            }
        }
    }

    /**
     * Paths read the size from the providers, not from these arguments, so the providers must
     * already return the new size. A zero width or height keeps the old paths. Example: 1080x600
     * to 1080x800 rebuilds bottom-left and bottom-right but keeps top-right.
     */
    fun updatePaths(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        if (newWidth == 0 || newHeight == 0) return

        if (newWidth != oldWidth) {
            topRightPath = createTopRightPath()
        }

        if (newHeight != oldHeight) {
            bottomLeftPath = createBottomLeftPath()
        }

        if (newWidth != oldWidth || newHeight != oldHeight) {
            bottomRightPath = createBottomRightPath()
        }
    }

    /**
     * Each corner shape runs along the edges from its corner and adds an arc bounded by a
     * radius-sized square there, with the start angle turning the arc toward that corner.
     */
    private fun createLeftCornerPath(): Path =
        Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, radius)
            addArc(
                RectF(0f, 0f, radius, radius),
                180f,
                90f
            )
            lineTo(0f, 0f)
        }

    private fun createTopRightPath(): Path =
        Path().apply {
            moveTo(widthProvider().toFloat(), 0f)
            lineTo(widthProvider().toFloat() - radius, 0f)
            addArc(
                RectF(
                    widthProvider().toFloat() - radius,
                    0f,
                    widthProvider().toFloat(),
                    radius
                ),
                270f,
                90f
            )
            lineTo(widthProvider().toFloat(), 0f)
        }

    private fun createBottomLeftPath(): Path =
        Path().apply {
            moveTo(0f, heightProvider().toFloat())
            lineTo(radius, heightProvider().toFloat())
            addArc(
                RectF(
                    0f,
                    heightProvider().toFloat() - radius,
                    radius,
                    heightProvider().toFloat()
                ),
                90f,
                90f
            )
            lineTo(0f, heightProvider().toFloat())
        }

    private fun createBottomRightPath(): Path =
        Path().apply {
            moveTo(widthProvider().toFloat(), heightProvider().toFloat())
            lineTo(widthProvider().toFloat(), heightProvider().toFloat() - radius)
            addArc(
                RectF(
                    widthProvider().toFloat() - radius,
                    heightProvider().toFloat() - radius,
                    widthProvider().toFloat(),
                    heightProvider().toFloat()
                ),
                0f,
                90f
            )
            lineTo(widthProvider().toFloat(), heightProvider().toFloat())
        }

    internal enum class Edge {
        TOP, BOTTOM
    }

    private companion object {
        val radius = DensityUtils.dp(20).toFloat()
    }
}
