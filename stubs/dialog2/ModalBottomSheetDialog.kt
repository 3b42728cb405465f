// Stand-in for the maker's bottom-sheet UI (not rebuilt): a full-screen sheet dialog over material's BottomSheetDialog.
package dialog2

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import auth.callback.ClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.SnapStrategy

/**
 * Lays out, top to bottom: a toolbar row (icon, title and subtitle, the caller's toolbar view), a
 * header shadow, message and caption, the content given to setContentView, the custom view and a
 * row of negative and positive buttons.
 */
open class ModalBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    private val pad = (16 * context.resources.displayMetrics.density).toInt()

    private val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val toolbarContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(pad, pad / 2, pad, pad / 2)
    }
    private val iconView = ImageView(context).apply { visibility = View.GONE }
    private val titleView = TextView(context)
    private val subtitleView = TextView(context).apply { visibility = View.GONE }
    private val headerShadow = View(context).apply {
        setBackgroundColor(Color.LTGRAY)
        visibility = View.INVISIBLE
    }
    private val messageView = TextView(context).apply {
        visibility = View.GONE
        setPadding(pad, pad / 2, pad, pad / 2)
    }
    private val captionView = TextView(context).apply {
        visibility = View.GONE
        setPadding(pad, 0, pad, pad / 2)
    }
    private val contentHolder = FrameLayout(context)
    private val customHolder = FrameLayout(context)
    private val buttonRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(pad, pad / 2, pad, pad / 2)
    }
    private var negativeButton: Button? = null
    private var positiveButton: Button? = null

    private var toolbarView: View? = null
    private var menuRes: Int? = null
    private var contentViewListener: ((View) -> Unit)? = null
    private var viewListener: ((View) -> Unit)? = null
    private var snapStrategy: SnapStrategy? = null
    private var behaviorCallback: ModalBottomSheetBehavior.BehaviorCallback? = null
    private var interceptStrategy: ModalBottomSheetBehavior.InterceptStrategy? = null
    private var showTitle: Boolean = false
    private var useSeparator: Boolean = false
    private var expandable: Boolean = true
    private var nestedScroll: Boolean = true
    private var hasEndDrawable: Boolean = false
    private var hideOnKeyboard: Boolean = false
    private var cornerRadius: Int = -1
    private var topOffset: Int = -1
    private var scrimColor: Int = 0
    private var bottomSheetStyle: Int = 0

    init {
        val titleColumn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        titleColumn.addView(titleView)
        titleColumn.addView(subtitleView)
        toolbarContainer.addView(iconView, LinearLayout.LayoutParams(-2, -2))
        toolbarContainer.addView(titleColumn, LinearLayout.LayoutParams(0, -2, 1f))
        root.addView(toolbarContainer, LinearLayout.LayoutParams(-1, -2))
        root.addView(headerShadow, LinearLayout.LayoutParams(-1, (context.resources.displayMetrics.density).toInt().coerceAtLeast(1)))
        root.addView(messageView, LinearLayout.LayoutParams(-1, -2))
        root.addView(captionView, LinearLayout.LayoutParams(-1, -2))
        root.addView(contentHolder, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(customHolder, LinearLayout.LayoutParams(-1, -2))
        root.addView(buttonRow, LinearLayout.LayoutParams(-1, -2))
    }

    /**
     * The given view becomes the sheet's content inside this dialog's frame.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // The params argument is ignored here. Material's BottomSheetDialog lays the view out with
        // the given params, but this override always stretches the view over the content frame and
        // passes the whole root layout to material instead. Only this two-argument form is
        // overridden. Material's setContentView(View) and setContentView(int) still put the given
        // view in the sheet by itself, without this dialog's toolbar, text rows or button row.
        contentHolder.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        contentHolder.addView(view, FrameLayout.LayoutParams(-1, -1))
        if (view is RecyclerView) view.addOnScrollListener(HeaderShadowScrollListener(view, this))
        view.isNestedScrollingEnabled = nestedScroll
        super.setContentView(root, ViewGroup.LayoutParams(-1, -1))
        contentViewListener?.invoke(view)
        viewListener?.invoke(root)
    }

    fun getToolbarContainer(): ViewGroup = toolbarContainer

    fun getTitleView(): TextView? = titleView

    fun setTitleText(title: CharSequence) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setShowTitle(show: Boolean) {
        showTitle = show
    }

    fun setHideTitle(hide: Boolean) {
        titleView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun setSubtitle(subtitle: CharSequence) {
        subtitleView.text = subtitle
        subtitleView.visibility = View.VISIBLE
    }

    fun setIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
        iconView.visibility = View.VISIBLE
    }

    fun setIconRes(iconRes: Int?) {
        if (iconRes == null) return
        iconView.setImageResource(iconRes)
        iconView.visibility = View.VISIBLE
    }

    fun setMessage(message: CharSequence) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    fun setCaption(caption: CharSequence) {
        captionView.text = caption
        captionView.visibility = View.VISIBLE
    }

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    fun setSheetCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    fun setCancelOnTouchOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }

    fun setContentViewListener(listener: (View) -> Unit) {
        contentViewListener = listener
    }

    fun setViewListener(listener: (View) -> Unit) {
        viewListener = listener
    }

    fun setSnapStrategy(strategy: SnapStrategy) {
        snapStrategy = strategy
    }

    fun setInsetsListener(listener: OnApplyWindowInsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(root, listener)
    }

    fun setUseSeparator(use: Boolean) {
        useSeparator = use
    }

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    fun setToolbarView(view: View?) {
        toolbarView?.let { toolbarContainer.removeView(it) }
        toolbarView = view
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            toolbarContainer.addView(view, LinearLayout.LayoutParams(-2, -2))
        }
    }

    fun setMenuRes(res: Int?) {
        menuRes = res
    }

    fun setHideableEnabled(enabled: Boolean) {
        behavior.isHideable = enabled
    }

    fun setNestedScroll(enabled: Boolean) {
        nestedScroll = enabled
    }

    fun setSkipCollapsed(skip: Boolean) {
        behavior.skipCollapsed = skip
    }

    fun setCollapsedHeight(height: Int) {
        behavior.peekHeight = height
    }

    fun setExpandedHeight(height: Int) {
        behavior.maxHeight = height
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
    }

    fun setMinHeight(height: Int) {
        root.minimumHeight = height
    }

    fun setDimBackground(dim: Boolean) {
        if (dim) window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setDimAmount(amount: Float) {
        window?.setDimAmount(amount)
    }

    fun setScrimColor(color: Int) {
        scrimColor = color
    }

    fun setBehaviorCallback(callback: ModalBottomSheetBehavior.BehaviorCallback?) {
        behaviorCallback = callback
    }

    fun setInterceptStrategy(strategy: ModalBottomSheetBehavior.InterceptStrategy) {
        interceptStrategy = strategy
    }

    fun setPositiveButton(text: CharSequence, listener: ClickListener, iconRes: Int?) {
        positiveButton?.let { buttonRow.removeView(it) }
        positiveButton = addButton(text, listener, DialogInterface.BUTTON_POSITIVE).apply {
            if (iconRes != null) setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }

    fun setNegativeButton(text: CharSequence, listener: ClickListener) {
        negativeButton?.let { buttonRow.removeView(it) }
        negativeButton = addButton(text, listener, DialogInterface.BUTTON_NEGATIVE)
    }

    fun setCustomView(view: View) {
        customHolder.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        customHolder.addView(view, FrameLayout.LayoutParams(-1, -2))
    }

    fun setTopOffset(offset: Int) {
        topOffset = offset
    }

    fun setBottomOffset(offset: Int) {
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, offset)
    }

    fun setHasEndDrawable(has: Boolean) {
        hasEndDrawable = has
    }

    fun setHideOnKeyboard(hide: Boolean) {
        hideOnKeyboard = hide
    }

    fun setBottomSheetStyle(style: Int) {
        bottomSheetStyle = style
    }

    fun setSheetLayout(width: Int, height: Int) {
        window?.setLayout(width, height)
    }

    private fun addButton(text: CharSequence, listener: ClickListener, which: Int): Button {
        val button = Button(context)
        button.text = text
        button.setOnClickListener {
            listener.onClick(which)
            dismiss()
        }
        buttonRow.addView(button, LinearLayout.LayoutParams(0, -2, 1f))
        return button
    }

    companion object {
        /** The list must be scrolled further than this (px) before the header shadow shows. */
        @JvmStatic
        fun getShadowThreshold(): Int = 0

        @JvmStatic
        fun getHeaderShadow(dialog: ModalBottomSheetDialog): View? = dialog.headerShadow
    }
}
