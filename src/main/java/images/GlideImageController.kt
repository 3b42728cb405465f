/*
 * Shows one image in an ImageView it owns. load fetches a URL through Glide, with an optional
 * placeholder and rounded corners; loadRes sets a resource directly. Both first apply or clear the
 * tint, so a reused controller keeps no earlier colour filter. Factory hands out instances behind
 * the ImageController interface.
 */
package images

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** ImageController on an ImageView, loading URLs through Glide. */
class GlideImageController(context: Context) : ImageController {
    private val imageView = ImageView(context)

    override fun getView(): View = imageView

    override fun setDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    override fun load(url: String?, params: ImageController.Params) {
        applyTint(params)
        // Glide.with(imageView) ties the request to the view's lifecycle; a null url is passed on
        // to Glide unchanged.
        var request = Glide.with(imageView).load(url)
        if (params.placeholderRes != 0) {
            request = request.placeholder(params.placeholderRes)
        }
        // The radius is given in dp and converted to pixels: 8 at density 2.0 gives a 16-pixel
        // corner. A zero or negative radius adds no transform.
        if (params.cornerRadius > 0f) {
            val radius = (params.cornerRadius * imageView.resources.displayMetrics.density).toInt()
            request = request.transform(RoundedCorners(radius))
        }
        request.into(imageView)
    }

    override fun loadRes(resId: Int, params: ImageController.Params) {
        applyTint(params)
        imageView.setImageResource(resId)
    }

    private fun applyTint(params: ImageController.Params) {
        val tint = params.tintColor
        if (tint != null) {
            imageView.setColorFilter(tint)
        } else {
            imageView.clearColorFilter()
        }
    }

    class Factory : ImageController.Factory {
        override fun create(context: Context): ImageController = GlideImageController(context)
    }
}
