package app.ui.animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Background of the tooltip window around the anchor's rectangle. Its alpha and scale follow the
 * show and hide animations. With NoBackground, the only type, nothing is drawn.
 */
class WindowBackgroundDrawable(
    private val cutOut: RectF,
    private val type: BackgroundType,
) : Drawable() {

    sealed class BackgroundType

    class NoBackground : BackgroundType()

    private var backgroundAlpha = 255
    private var scale = 1.0f

    fun setScale(scale: Float) {
        this.scale = scale
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // NoBackground draws nothing.
    }

    override fun setAlpha(alpha: Int) {
        backgroundAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = backgroundAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
