/*
 * Interface for putting an image plus an accessibility description on an ImageView. The
 * companion's create builds the attribute-based implementation, and its tint argument defaults to
 * 0, which leaves the image untinted.
 */
package talkback

import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes

interface TalkBackDrawable {

    fun bind(imageView: ImageView)

    companion object {

        fun create(
            @AttrRes drawableRes: Int,
            @StringRes contentDescriptionRes: Int,
            @AttrRes tintResId: Int = 0
        ): TalkBackDrawable {
            return AttrResTalkBackDrawable(
                drawableRes = drawableRes,
                contentDescriptionRes = contentDescriptionRes,
                tintResId = tintResId,
            )
        }
    }
}
