// Written from its caller (auth.exchange.UserListAdapter): one account of the exchange list with its avatar, selection mark, unread count and delete button.
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.superapp.api.AppServices
import com.bellalor.android.R
import com.vk.core.extensions.setVisible
import com.vk.core.ui.themes.VKPlaceholderView
import view.Banner

class AuthExchangeUserControlView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it already exists when init swaps it into the layout.
     */
    private val avatar: Banner<View> = AppServices.getImageProvider().getViewFactory().createView(context)
    private val selectionIcon: View
    private val notificationsView: TextView
    /**
     * Public, so the list's caller can attach its own delete click listener.
     */
    val deleteButton: View

    init {
        // Attaching to this makes the layout's views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.vk_auth_exchange_user_control, this, true)
        // The placeholder from the layout is replaced in its place by the view that the image
        // provider's factory made.
        findViewById<VKPlaceholderView>(R.id.user_avatar).replaceWith(avatar.view)
        selectionIcon = findViewById(R.id.selected_icon)
        notificationsView = findViewById(R.id.notifications_count)
        deleteButton = findViewById(R.id.delete_button)
    }

    fun setAvatar(url: String?) = avatar.load(url, Banner.Style())

    fun setNotificationsCount(count: Int) {
        // Sets only the text; whether the count shows at all is set separately through
        // setNotificationsIconVisible.
        notificationsView.text = count.toString()
    }

    fun setNotificationsIconVisible(visible: Boolean) = notificationsView.setVisible(visible)

    fun setSelectionVisible(visible: Boolean) = selectionIcon.setVisible(visible)

    fun setDeleteButtonVisible(visible: Boolean) = deleteButton.setVisible(visible)
}
