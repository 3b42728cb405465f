package effects

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.vk.superapp.ui.shimmer.Shimmer

/**
 * The SDK's shimmer drawable: the served Facebook shimmer drawable paints and animates it, and its
 * redraws reach whoever holds this drawable.
 */
class ShimmerDrawable : Drawable() {
    private val drawable = com.facebook.shimmer.ShimmerDrawable()
    private var shimmer: Shimmer? = null

    init {
        drawable.callback = object : Callback {
            override fun invalidateDrawable(who: Drawable) = invalidateSelf()
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)
            override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
        }
    }

    fun setShimmer(shimmer: Shimmer) {
        this.shimmer = shimmer
        drawable.setShimmer(shimmer.settings)
        invalidateSelf()
    }

    fun start() = drawable.startShimmer()

    fun stop() = drawable.stopShimmer()

    /** An auto-starting shimmer starts once its view is attached. */
    fun onAttach() {
        if (shimmer?.isAutoStart == true) start()
    }

    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun setAlpha(alpha: Int) = drawable.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) = drawable.setColorFilter(colorFilter)

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = drawable.opacity
}
