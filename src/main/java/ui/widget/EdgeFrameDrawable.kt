/*
 * Draws three parts picked from eight supplied drawables, laid end to end with a centred middle
 * part. For TOP or BOTTOM gravity the parts sit side by side: verticalLeft, verticalTop or
 * verticalBottom, then verticalRight. For LEFT or RIGHT they are stacked top to bottom:
 * horizontalTop, horizontalLeft or horizontalRight, then horizontalBottom. onBoundsChange does the
 * layout on bounds grown by the insets. The gravity, offset and inset setters re-run the layout on
 * the current bounds and invalidate. Alpha and the colour filter are applied to all eight
 * drawables.
 */
package ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.vk.core.util.DensityUtils
import androidx.appcompat.content.res.AppCompatResources

class EdgeFrameDrawable(
    verticalLeft: Drawable,
    verticalTop: Drawable,
    verticalBottom: Drawable,
    verticalRight: Drawable,
    horizontalLeft: Drawable,
    horizontalTop: Drawable,
    horizontalBottom: Drawable,
    horizontalRight: Drawable,
) : Drawable() {

    /**
     * Holds the parts currently drawn, in start, middle, end order. It starts as verticalLeft,
     * verticalBottom, verticalRight, which matches the default BOTTOM gravity.
     */
    private val edges: Array<Drawable>

    /**
     * Indices 0 to 7 follow the constructor parameter order, and the gravity setter picks parts by
     * these indices.
     */
    private val allDrawables = arrayOf(
        verticalLeft,
        verticalTop,
        verticalBottom,
        verticalRight,
        horizontalLeft,
        horizontalTop,
        horizontalBottom,
        horizontalRight
    )

    /**
     * The four insets push the laid-out area past the drawable's bounds on each side.
     */
    private var insetLeft = 0

    private var insetTop = 0

    private var insetRight = 0

    private var insetBottom = 0

    /**
     * Read only in the stacked layout, where a positive value moves the middle part down. Setting
     * the current value again does nothing.
     */
    var verticalOffset = 0
        set(value) {
            if (value == field) return
            field = value
            onBoundsChange(bounds)
            invalidateSelf()
        }

    /**
     * Read only in the side-by-side layout. The shifted start is clamped so the middle part stays
     * inside the expanded bounds.
     */
    var horizontalOffset = 0
        set(value) {
            if (value == field) return
            field = value
            onBoundsChange(bounds)
            invalidateSelf()
        }

    private var paddingEnabled: Boolean = false

    private val paddingRect = Rect()

    var gravity: Int = Gravity.BOTTOM
        @SuppressLint("RtlHardcoded")
        set(value) {
            if (value == field) return
            field = value
            // A value other than these four exact constants, such as TOP|START, is stored but
            // keeps the previous parts. isVerticalGravity is then false.
            when (value) {
                Gravity.TOP -> {
                    edges[0] = allDrawables[0]
                    edges[1] = allDrawables[1]
                    edges[2] = allDrawables[3]
                }
                Gravity.BOTTOM -> {
                    edges[0] = allDrawables[0]
                    edges[1] = allDrawables[2]
                    edges[2] = allDrawables[3]
                }
                Gravity.LEFT -> {
                    edges[0] = allDrawables[5]
                    edges[1] = allDrawables[4]
                    edges[2] = allDrawables[6]
                }
                Gravity.RIGHT -> {
                    edges[0] = allDrawables[5]
                    edges[1] = allDrawables[7]
                    edges[2] = allDrawables[6]
                }
            }
            onBoundsChange(bounds)
            invalidateSelf()
        }

    init {
        edges = arrayOf(
            verticalLeft,
            verticalBottom,
            verticalRight
        )
    }

    /**
     * Each resource is loaded and mutated so that alpha and filter changes do not touch other
     * users of the same drawable state. A missing resource throws through !!.
     */
    constructor(
        context: Context,
        verticalLeft: Int,
        verticalTop: Int,
        verticalBottom: Int,
        verticalRight: Int,
        horizontalLeft: Int,
        horizontalTop: Int,
        horizontalBottom: Int,
        horizontalRight: Int,
    ) : this(
        AppCompatResources.getDrawable(context, verticalLeft)!!.mutate(),
        AppCompatResources.getDrawable(context, verticalTop)!!.mutate(),
        AppCompatResources.getDrawable(context, verticalBottom)!!.mutate(),
        AppCompatResources.getDrawable(context, verticalRight)!!.mutate(),
        AppCompatResources.getDrawable(context, horizontalLeft)!!.mutate(),
        AppCompatResources.getDrawable(context, horizontalTop)!!.mutate(),
        AppCompatResources.getDrawable(context, horizontalBottom)!!.mutate(),
        AppCompatResources.getDrawable(context, horizontalRight)!!.mutate(),
    )

    @get:SuppressLint("RtlHardcoded")
    private val isVerticalGravity: Boolean
        get() = gravity == Gravity.LEFT || gravity == Gravity.RIGHT

    override fun draw(canvas: Canvas) {
        edges.forEach { edgeDrawable -> edgeDrawable.draw(canvas) }
    }

    /**
     * Along the layout direction the part sizes add up, and across it the largest part wins. For
     * example, TOP gravity with widths 10, 20 and 10 gives an intrinsic width of 40.
     */
    override fun getIntrinsicHeight(): Int =
        if (isVerticalGravity) edges.sumOf { it.intrinsicHeight }
        else edges.maxOf { it.intrinsicHeight }

    override fun getIntrinsicWidth(): Int =
        if (isVerticalGravity) edges.maxOf { it.intrinsicWidth }
        else edges.sumOf { it.intrinsicWidth }

    /**
     * In the stacked case the insets are subtracted because the layout adds them back. For
     * example, heights 8, 16 and 8 with insets of 2 and 2 give 28.
     */
    override fun getMinimumHeight(): Int =
        if (isVerticalGravity) edges.sumOf { it.minimumHeight } - insetTop - insetBottom
        else edges.maxOf { it.minimumHeight }

    override fun getMinimumWidth(): Int =
        if (isVerticalGravity) edges.maxOf { it.minimumWidth } - insetLeft - insetRight
        else edges.sumOf { it.minimumWidth }

    /**
     * Opacity is taken from the first part only.
     */
    override fun getOpacity(): Int = edges.first().opacity

    /**
     * offset is half of thickness, so a thickness of 36 gives 18. The middle part's padding is
     * widened by offset on both cross sides. The leading padding comes from the start part and the
     * trailing padding from the end part, with offset added on one end and the full thickness on
     * the other.
     */
    override fun getPadding(padding: Rect): Boolean {
        if (!paddingEnabled) return false
        val thickness = DensityUtils.dp(12)
        val offset = thickness shr 1
        if (isVerticalGravity) {
            edges[1].getPadding(padding)
            padding.left += offset
            padding.right += offset
            edges[0].getPadding(paddingRect)
            padding.top = paddingRect.top + offset
            edges[2].getPadding(paddingRect)
            padding.bottom = paddingRect.bottom + thickness
        } else {
            edges[1].getPadding(padding)
            padding.top += offset
            padding.bottom += offset
            edges[0].getPadding(paddingRect)
            padding.left = paddingRect.left + thickness
            edges[2].getPadding(paddingRect)
            padding.right = paddingRect.right + offset
        }
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Expand a copy of the bounds by the insets before laying out the three parts
        val bounds = Rect(bounds)
        bounds.left -= insetLeft
        bounds.right += insetRight
        bounds.top -= insetTop
        bounds.bottom += insetBottom
        if (isVerticalGravity) {
            val height = edges[1].minimumHeight
            // The middle part is centred in the expanded height, then moved by verticalOffset and
            // by half the top-minus-bottom inset difference. For example, height 100, a middle of
            // 20, top 0 and no insets give 40, so the parts span 0–40, 40–60 and 60–100.
            val top = ((bounds.height() - height) / 2) + bounds.top +
                    verticalOffset + (insetTop - insetBottom) / 2
            edges[0].setBounds(bounds.left, bounds.top, bounds.right, top)
            edges[1].setBounds(
                bounds.left, edges[0].bounds.bottom,
                bounds.right, edges[0].bounds.bottom + height
            )
            edges[2].setBounds(bounds.left, edges[1].bounds.bottom, bounds.right, bounds.bottom)
        } else {
            val width = edges[1].minimumWidth
            val left = ((bounds.width() - width) / 2) + bounds.left
            // The upper limit is lifted to bounds.left when the middle part is wider than the
            // bounds. For example, width 100, a middle of 20 and an offset of 50 give 40+50=90,
            // which is clamped to 80.
            val left2 = (left + horizontalOffset).coerceIn(
                bounds.left,
                (bounds.right - edges[1].minimumWidth).coerceAtLeast(bounds.left)
            )
            edges[0].setBounds(bounds.left, bounds.top, left2, bounds.bottom)
            edges[1].setBounds(
                edges[0].bounds.right, bounds.top,
                edges[0].bounds.right + width, bounds.bottom
            )
            edges[2].setBounds(edges[1].bounds.right, bounds.top, bounds.right, bounds.bottom)
        }
    }

    /**
     * Applying alpha and the filter to all eight drawables keeps them on parts that a later
     * gravity change swaps in.
     */
    override fun setAlpha(alpha: Int) {
        allDrawables.forEach { edge -> edge.alpha = alpha }
    }

    override fun setColorFilter(filter: ColorFilter?) {
        allDrawables.forEach { edge -> edge.colorFilter = filter }
    }

    /**
     * Equal insets return early. Otherwise the layout is redone on the current bounds.
     */
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        if (insetLeft == left && insetTop == top && insetRight == right
            && insetBottom == bottom
        ) {
            return
        }
        insetLeft = left
        insetTop = top
        insetRight = right
        insetBottom = bottom
        onBoundsChange(bounds)
        invalidateSelf()
    }

    private companion object
}
