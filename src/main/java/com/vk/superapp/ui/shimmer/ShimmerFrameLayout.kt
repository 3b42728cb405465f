/*
 * Draws a ShimmerDrawable over the child views after they are drawn, as long as the shown flag is
 * set. The drawable's bounds follow the layout on every onLayout pass. It is wired as a drawable
 * callback so its own invalidations redraw this view. Visibility (show/hide) and animation
 * (start/stop) are separate: hide stops the animation and removes the overlay, while show restores
 * the flag and starts the animation only on request.
 */
package com.vk.superapp.ui.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vk.core.util.DensityUtils
import effects.ShimmerDrawable
import app.bottomsheet.Dimens
import ui.extensions.ThemeAttributeKt as ThemeHelper

public class ShimmerFrameLayout @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shimmerShown = true

    private val paint = Paint()
    private val shimmerDrawable = ShimmerDrawable()

    init {
        setWillNotDraw(false)
        // Together with verifyDrawable, this lets invalidateSelf calls from the drawable schedule
        // redraws of this layout.
        shimmerDrawable.callback = this

        val shimmer = Shimmer.Builder()
            .setAutoStart(false)
            .setTilt(0f)
            .setBaseColor(ThemeHelper.resolveAttributeData(Dimens.BASE_COLOR, context))
            .setHighlightColor(ThemeHelper.resolveAttributeData(Dimens.HIGHLIGHT_COLOR, context))
            .setIntensity(1f)
            .setWidth(DensityUtils.dp(360))
            .build()

        setShimmer(shimmer)
    }

    public fun hide() {
        stop()
        shimmerShown = false
        invalidate()
    }

    public fun setShimmer(shimmer: Shimmer): ShimmerFrameLayout {
        shimmerDrawable.setShimmer(shimmer)
        // Auto-starting shimmers draw through a hardware layer. The shimmer built in init does not
        // auto-start, so it leaves the layer off.
        if (shimmer.isAutoStart) setLayerType(LAYER_TYPE_HARDWARE, paint) else setLayerType(
            LAYER_TYPE_NONE,
            null
        )
        return this
    }

    /**
     * Sets the flag without invalidating, so the overlay returns on the next redraw.
     */
    public fun show(animate: Boolean) {
        shimmerShown = true
        if (animate) {
            start()
        }
    }

    public fun start() {
        shimmerDrawable.start()
    }

    public fun stop() {
        shimmerDrawable.stop()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas) // draw children views
        if (shimmerShown) {
            shimmerDrawable.draw(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shimmerDrawable.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val width = width
        val height = height

        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        return super.verifyDrawable(drawable) || drawable === shimmerDrawable
    }
}
