/*
 * Builds a mini app's menu pieces: createMenu gives a SheetActionMenu tied to the presenter and
 * callback, and createMenuView gives a VkBrowserMenuView. The overlay flag, fixed at construction,
 * sets the bar's look. In overlay mode the bar wraps its width and gets no background colour and
 * no title. Otherwise it fills the width, takes the theme's background colour and shows the app's
 * title.
 */
package actionmenu

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView
import mvp.BrowserView

/** Makes the action menu and the menu bar of a mini app; an overlay bar floats over the page. */
open class ActionMenuFactory(
    private val context: Context,
    private val presenter: BrowserView.Presenter,
    private val callback: ActionMenuCallback,
    private val menuCallback: VkBrowserMenuView.Callback,
    isOverlay: Boolean
) {
    private val overlay = isOverlay

    open fun createMenu(): ActionMenu = SheetActionMenu(presenter, callback)

    open fun createMenuView(): View? {
        val view = VkBrowserMenuView(context, menuCallback)
        val color = getStatusBarColor()
        if (color != null) {
            view.setBackgroundColor(color)
        }
        // The view is filled once here with the presenter's current app; with no app yet it stays
        // untitled.
        presenter.getApp()?.let { update(it, view) }
        return view
    }

    open fun createLayoutParams(app: WebApiApplication): ViewGroup.LayoutParams {
        // Both modes pin the bar to the top end corner; only the width depends on the flag.
        val width = if (overlay) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        return FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
    }

    fun isOverlay(): Boolean = overlay

    open fun getStatusBarColor(): Int? {
        if (overlay) {
            return null
        }
        val value = TypedValue()
        // If the theme lacks the attribute, null leaves the view's own background untouched.
        return if (context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)) value.data else null
    }

    open fun update(app: WebApiApplication, menuView: View) {
        if (!overlay && menuView is VkBrowserMenuView) {
            menuView.setTitle(app.getTitle())
        }
    }
}
