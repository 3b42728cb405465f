/*
 * Builds a centred vertical stack in code: an image view from the SuperApp image provider, then a
 * title, then a subtitle, each added once in init. bindApp loads the app icon and formats the
 * title from the app's title. setMessage sets the subtitle from a string resource. Each method
 * touches only its own views, so both must be called to fill the whole header.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.vk.core.util.DensityUtils
import com.vk.superapp.api.dto.app.WebApiApplication
import fonts.FontLoader
import view.Banner
import resources.ColorIds
import resources.DrawableIds
import resources.FontIds
import resources.StringIds
import superapp.SuperApp
import theme.PayIcons
import typeface.Typefaces

/**
 * Header with the app icon, a title message and a subtitle message
 */
internal class IdentityHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only the banner's getView() is placed in the layout; images are loaded through the banner
     * itself in bindApp.
     */
    private val avatarView: Banner<View> = SuperApp.getImageProvider().getFactory().create(context)
    private val titleView: TextView = TextView(context)
    private val subtitleView: TextView = TextView(context)

    init {
        setPadding(
            /* left   = */ DensityUtils.dpToPx(18),
            /* top    = */ DensityUtils.dpToPx(28),
            /* right  = */ DensityUtils.dpToPx(18),
            /* bottom = */ DensityUtils.dpToPx(18)
        )
        orientation = VERTICAL
        // The addView order fixes the top-to-bottom placement: icon, then title, then subtitle.
        run {
            addView(
                /* child  = */ avatarView.getView(),
                /* params = */ LayoutParams(AVATAR_SIZE, AVATAR_SIZE).apply { gravity = Gravity.CENTER },
            )
        }
        run {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            PayIcons.setTextColorAttr(titleView, ColorIds.titleTextColor)
            titleView.gravity = Gravity.CENTER_HORIZONTAL
            titleView.typeface = Typefaces.getTitleTypeface(context)
            // Top padding on the title, and later on the subtitle, spaces each one from the view
            // above it without using margins.
            titleView.setPadding(0, DensityUtils.dpToPx(16), 0, 0)
            addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        run {
            subtitleView.gravity = Gravity.CENTER_HORIZONTAL
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            subtitleView.typeface = FontLoader.getFont(context, FontIds.subtitleFont)
            PayIcons.setTextColorAttr(subtitleView, ColorIds.subtitleTextColor)
            subtitleView.setPadding(0, DensityUtils.dpToPx(8), 0, 0)
            addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun bindApp(app: WebApiApplication) {
        // Requests the icon URL for size 150 and draws it with a 14 corner radius, showing the
        // placeholder resource in its place until the image is set.
        avatarView.load(
            image = app.getIconUrl(150),
            style = Banner.Style(
                cornerRadius = 14f,
                placeholderRes = DrawableIds.appIconPlaceholder,
            )
        )
        // headerTitle is a format string, and app.title fills its first argument.
        titleView.text = context.getString(StringIds.headerTitle, app.title)
    }

    fun setMessage(@StringRes message: Int) {
        subtitleView.text = context.getString(message)
    }

    companion object {
        /**
         * The 72dp size is converted to pixels once, when the companion object is initialised, and
         * is reused for both width and height.
         */
        private val AVATAR_SIZE = DensityUtils.dpToPx(72)
    }
}
