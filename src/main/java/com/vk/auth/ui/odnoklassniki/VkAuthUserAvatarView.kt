/*
 * A frame that inflates the avatar layout under the app theme. It then swaps the placeholder
 * avatar_container for an image view that the image provider from AppServices creates at runtime.
 */
package com.vk.auth.ui.odnoklassniki

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.vk.core.ui.themes.VKPlaceholderView
import res.Id
import res.Layout
import app.superapp.api.AppServices
import ui.ContextThemeKt.withAppTheme

internal class VkAuthUserAvatarView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    withAppTheme(ctx),
    attrs,
    defStyleAttr
) {

    init {
        // Software layering turns off hardware acceleration for this view and its children.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        LayoutInflater
            .from(getContext())
            .inflate(Layout.vk_auth_user_avatar_view, this)

        val avatarContainer: VKPlaceholderView = findViewById(Id.avatar_container)
        val vkImageView: View = AppServices
            .getImageProvider()
            .getViewFactory()
            .createView(getContext())
            .view
        val bgImage: ImageView = findViewById(Id.selected_icon)

        // The provider's view is created in code rather than declared in XML and is handed to the
        // placeholder through replaceWith.
        avatarContainer.replaceWith(vkImageView)
    }
}
