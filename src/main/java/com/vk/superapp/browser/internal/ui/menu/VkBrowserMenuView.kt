/*
 * Builds a horizontal menu bar in code and sends its two button taps to the Callback passed at
 * construction. A title is shown only once setTitle gives it text.
 */
package com.vk.superapp.browser.internal.ui.menu

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bellalor.android.R

/** The mini app's menu bar: an optional title, the button that opens the action menu and the close button. */
class VkBrowserMenuView(context: Context, private val callback: Callback) : LinearLayout(context) {
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Sizes are in dp and converted to pixels. At density 2, each button is an 80 px square
        // with 16 px padding.
        val size = (40 * resources.displayMetrics.density).toInt()
        val padding = (8 * resources.displayMetrics.density).toInt()
        // Start padding is twice the button padding, so the title sits further from the left edge
        // than the icons do.
        titleView.setPadding(padding * 2, 0, padding, 0)
        titleView.visibility = GONE
        // With width 0 and weight 1, the title takes all the width left over. This keeps the two
        // buttons at the end even while the title is hidden.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val more = ImageView(context)
        more.setImageResource(android.R.drawable.ic_menu_more)
        more.contentDescription = context.getString(R.string.vk_apps_menu_more)
        more.setPadding(padding, padding, padding, padding)
        more.setOnClickListener { callback.openActionMenu() }
        addView(more, size, size)
        val close = ImageView(context)
        close.setImageResource(R.drawable.vk_icon_close)
        close.contentDescription = context.getString(R.string.vk_apps_menu_close)
        close.setPadding(padding, padding, padding, padding)
        close.setOnClickListener { callback.onCloseClicked() }
        addView(close, size, size)
    }

    fun setTitle(title: String?) {
        titleView.text = title
        // Both null and "" hide the title, so it never keeps its weighted space with no text in
        // it.
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * The host gets each tap directly, and the view keeps no state for either tap.
     */
    interface Callback {
        fun openActionMenu()

        fun onCloseClicked()
    }
}
