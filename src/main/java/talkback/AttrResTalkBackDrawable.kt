/*
 * Applies an image and its accessibility description to an ImageView from resource ids. With a
 * non-zero tint id it goes through PayIcons.setTintedImage; otherwise it sets the drawable
 * directly. In both cases the content description comes from the string resource.
 */
package talkback

import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes

import icons.PayIcons

internal data class AttrResTalkBackDrawable(
    @AttrRes private val drawableRes: Int,
    @StringRes private val contentDescriptionRes: Int,
    @AttrRes private val tintResId: Int,
) : TalkBackDrawable {

    override fun bind(imageView: ImageView) {
        // 0 is the default that TalkBackDrawable.create supplies, and it selects the untinted
        // path.
        if (tintResId != 0) {
            PayIcons.setTintedImage(imageView, drawableRes, tintResId)
        } else {
            imageView.setImageResource(drawableRes)
        }

        imageView.contentDescription = imageView.context.getString(contentDescriptionRes)
    }
}
