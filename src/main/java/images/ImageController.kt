package images

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/** Shows one image in its own view: a drawable, a URL or a resource. */
interface ImageController {
    fun getView(): View

    fun setDrawable(drawable: Drawable)

    fun load(url: String?, params: Params)

    fun loadRes(resId: Int, params: Params)

    class Params(val cornerRadius: Float = 0f, val placeholderRes: Int = 0, val tintColor: Int? = null)

    interface Factory {
        fun create(context: Context): ImageController
    }
}
