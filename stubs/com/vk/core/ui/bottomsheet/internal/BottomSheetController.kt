// Stand-in for the maker's bottom-sheet UI (not rebuilt): builds a plain vertical sheet from the builder's params.
package com.vk.core.ui.bottomsheet.internal

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.callback.CancelListener
import auth.callback.ClickListener
import auth.callback.ResultListener
import dialog2.BottomSheetFragment
import dialog2.DismissibleDialog
import photo.PhotoRequest
import resources.Ids
import ui.items.ScrollState

/**
 * Holds the sheet content of one BottomSheetFragment. createView lays out, top to bottom, the icon,
 * title, subtitle, message, the content (custom content, the given view or the adapter's list) and
 * the buttons that the params name.
 */
class BottomSheetController(private val fragment: BottomSheetFragment) {

    private var params = Builder()

    private var wrapperView: View? = null
    private var contentHolder: FrameLayout? = null
    private var contentView: View? = null
    private var positiveButton: TextView? = null
    private var endButton: TextView? = null

    private var customContent: View? = null
    private var customFillParent: Boolean = false

    fun createView(context: Context): View {
        val p = params
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()

        // A full-screen sheet's dialog shows the header and the buttons itself; only the content is built here.
        val card = !p.isFullScreen()
        if (card && !p.endText.isNullOrBlank()) {
            val end = text(context, p.endText, pad)
            end.gravity = Gravity.END
            end.setOnClickListener { p.endListener?.invoke(it) }
            endButton = end
            root.addView(end, wrap())
        }
        if (card) p.icon?.let { icon ->
            val iconView = ImageView(context)
            iconView.setImageDrawable(icon)
            iconView.setPadding(pad, pad, pad, 0)
            root.addView(iconView, wrap())
        }
        if (card && !p.title.isNullOrEmpty()) {
            root.addView(text(context, p.title, pad), wrap())
        }
        if (card && !p.subtitle.isNullOrEmpty()) {
            root.addView(text(context, p.subtitle, pad), wrap())
        }
        if (card && !p.message.isNullOrEmpty()) {
            val messageView = text(context, p.message, pad)
            if (p.messageColor != -1) messageView.setTextColor(p.messageColor)
            root.addView(messageView, wrap())
        }

        val holder = FrameLayout(context)
        holder.id = Ids.sheetContainer
        contentHolder = holder
        val fill = if (customContent != null) customFillParent else p.fillParent
        root.addView(holder, if (fill) LinearLayout.LayoutParams(-1, 0, 1f) else wrap())
        val content = customContent ?: p.contentView ?: p.adapter?.let { adapter ->
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                p.itemDecoration?.let { addItemDecoration(it) }
                isNestedScrollingEnabled = p.nestedScroll
            }
        }
        if (content != null) setContent(content, fill)

        if (card) {
            positiveButton = button(context, root, p.positiveText, p.positiveListener, DialogInterface.BUTTON_POSITIVE)
            button(context, root, p.negativeText, p.negativeListener, DialogInterface.BUTTON_NEGATIVE)
            button(context, root, p.neutralText, p.neutralListener, DialogInterface.BUTTON_NEUTRAL)
        }

        p.insetsListener?.let { ViewCompat.setOnApplyWindowInsetsListener(root, it) }
        wrapperView = root
        p.onViewCreatedListener?.invoke(root)
        return root
    }

    fun getPositiveButton(): TextView? = positiveButton

    /** The end (toolbar) button of a card sheet, when its params name an end text. */
    fun getEndButton(): TextView? = endButton

    /**
     * Replaces the content with view; a view already shown is swapped at once. useTag is accepted
     * for the callers' sake and has no effect in this stand-in.
     */
    fun setCustomContent(view: View, fillParent: Boolean, useTag: Boolean) {
        customContent = view
        customFillParent = fillParent
        if (contentHolder != null) setContent(view, fillParent)
    }

    /**
     * Card sheets hear of their content here; full-screen sheets get the content listener from the dialog.
     */
    fun notifyShown(fragment: BottomSheetFragment) {
        if (!params.isFullScreen()) {
            contentView?.let { params.getContentViewListener()?.invoke(it) }
        }
    }

    fun removeWrapperView() {
        wrapperView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /** Detaches the content so the same view can be shown again by a later sheet. */
    fun removeContentView() {
        contentView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun setContent(view: View, fillParent: Boolean) {
        val holder = contentHolder ?: return
        holder.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        holder.addView(view, FrameLayout.LayoutParams(-1, if (fillParent) -1 else -2))
        contentView = view
    }

    private fun wrap() = LinearLayout.LayoutParams(-1, -2)

    private fun text(context: Context, value: CharSequence?, pad: Int) = TextView(context).apply {
        text = value
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    private fun button(context: Context, root: LinearLayout, label: CharSequence?, listener: ClickListener?, which: Int): TextView? {
        if (label.isNullOrBlank()) return null
        val button = Button(context)
        button.text = label
        if (which == DialogInterface.BUTTON_POSITIVE) {
            params.positiveIcon?.let { button.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            params.positiveIconRes?.let { button.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        }
        button.setOnClickListener {
            listener?.onClick(which)
            fragment.dismiss()
        }
        root.addView(button, wrap())
        return button
    }

    /**
     * Collects the sheet settings; applyTo hands them to a controller.
     */
    class Builder {
        internal var contentView: View? = null
        internal var fillParent: Boolean = false
        internal var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
        private var hasDivider: Boolean = false
        private var adapterScrollable: Boolean = false
        private var endDrawable: Drawable? = null
        internal var endText: CharSequence? = null
        internal var endListener: ((View) -> Unit)? = null
        private var endContentDescription: CharSequence? = null
        internal var title: CharSequence? = null
        internal var subtitle: CharSequence? = null
        internal var message: CharSequence? = null
        internal var messageColor: Int = -1
        private var messageTextSize: Int = 1
        internal var icon: Drawable? = null
        internal var positiveText: CharSequence? = null
        internal var positiveListener: ClickListener? = null
        internal var positiveIcon: Drawable? = null
        internal var positiveIconRes: Int? = null
        internal var negativeText: CharSequence? = null
        internal var negativeListener: ClickListener? = null
        internal var neutralText: CharSequence? = null
        internal var neutralListener: ClickListener? = null
        internal var insetsListener: OnApplyWindowInsetsListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var cancelListener: CancelListener? = null
        private var dialogListener: DismissibleDialog.DismissListener? = null
        private var contentViewListener: ((View) -> Unit)? = null
        internal var onViewCreatedListener: ((View) -> Unit)? = null
        private var onCloseListener: ((View) -> Unit)? = null
        private var selectionListener: ((ScrollState) -> Unit)? = null
        private var resultListener: ResultListener? = null
        private var topOffset: Int = -1
        private var bottomOffset: Int = -1
        private var scrollable: Boolean = false
        private var cancelOnTouchOutside: Boolean = false
        private var hideOnKeyboard: Boolean = false
        internal var nestedScroll: Boolean = true
        private var peekHeight: Int = -1
        private var maxHeight: Int = -1
        private var themeRes: Int = -1
        internal var itemDecoration: RecyclerView.ItemDecoration? = null
        private var photo: PhotoRequest? = null
        private var first: Boolean = false
        private var photoChangeListener: (() -> Unit)? = null
        private var showOnlyExpanded: Boolean = false
        private var fullScreen: Boolean = false
        private var fullScreenWindow: Boolean = false
        private var snapStrategy: SnapStrategy? = null
        private var swipeEnabled: Boolean = true
        private var draggable: Boolean = false
        private var dimBackground: Boolean = true
        private var expandOnShow: Boolean = false
        private var hideOnCollapse: Boolean = false
        private var skipCollapsed: Boolean = false

        // Read by BottomSheetFragment.build(); no builder setter feeds these, so they keep the
        // fragment's "unset" values.
        private val keyListener: DialogInterface.OnKeyListener? = null
        private val toolbarView: View? = null
        private val menuRes: Int? = null
        private val titleColor: Int? = null
        private val dimAmount: Float = -1f
        private val behaviorCallback: ModalBottomSheetBehavior.BehaviorCallback? = null
        private val scrimColor: Int = 0
        private val caption: CharSequence? = null
        private val viewListener: ((View) -> Unit)? = null
        private val iconRes: Int? = null
        private val customView: View? = null

        fun applyTo(controller: BottomSheetController) {
            controller.params = this
        }

        fun setContentView(view: View?) { contentView = view }
        fun setFillParent(value: Boolean) { fillParent = value }
        fun setAdapter(value: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) { adapter = value }
        fun setHasDivider(value: Boolean) { hasDivider = value }
        fun setAdapterScrollable(value: Boolean) { adapterScrollable = value }
        fun setEndDrawable(value: Drawable?) { endDrawable = value }
        fun getEndDrawable(): Drawable? = endDrawable
        fun setEndText(value: CharSequence?) { endText = value }
        fun setEndListener(value: ((View) -> Unit)?) { endListener = value }
        fun setEndContentDescription(value: CharSequence?) { endContentDescription = value }
        fun setTitle(value: CharSequence?) { title = value }
        fun getTitle(): CharSequence? = title
        fun setSubtitle(value: CharSequence?) { subtitle = value }
        fun getSubtitle(): CharSequence? = subtitle
        fun setMessage(value: CharSequence?) { message = value }
        fun getMessage(): CharSequence? = message
        fun setMessageColor(value: Int) { messageColor = value }
        fun setMessageTextSize(value: Int) { messageTextSize = value }
        fun setIcon(value: Drawable?) { icon = value }
        fun getIcon(): Drawable? = icon
        fun setPositiveText(value: CharSequence?) { positiveText = value }
        fun getPositiveText(): CharSequence? = positiveText
        fun setPositiveListener(value: ClickListener?) { positiveListener = value }
        fun getPositiveListener(): ClickListener? = positiveListener
        fun setPositiveIcon(value: Drawable?) { positiveIcon = value }
        fun setPositiveIconRes(value: Int?) { positiveIconRes = value }
        fun setNegativeText(value: CharSequence?) { negativeText = value }
        fun getNegativeText(): CharSequence? = negativeText
        fun setNegativeListener(value: ClickListener?) { negativeListener = value }
        fun getNegativeListener(): ClickListener? = negativeListener
        fun setNeutralText(value: CharSequence?) { neutralText = value }
        fun setNeutralListener(value: ClickListener?) { neutralListener = value }
        fun setInsetsListener(value: OnApplyWindowInsetsListener?) { insetsListener = value }
        fun getInsetsListener(): OnApplyWindowInsetsListener? = insetsListener
        fun setDismissListener(value: DialogInterface.OnDismissListener?) { dismissListener = value }
        fun getDismissListener(): DialogInterface.OnDismissListener? = dismissListener
        fun setCancelListener(value: CancelListener?) { cancelListener = value }
        fun getCancelListener(): CancelListener? = cancelListener
        fun setDialogListener(value: DismissibleDialog.DismissListener?) { dialogListener = value }
        fun getDialogListener(): DismissibleDialog.DismissListener? = dialogListener
        fun setContentViewListener(value: ((View) -> Unit)?) { contentViewListener = value }
        fun getContentViewListener(): ((View) -> Unit)? = contentViewListener
        fun setOnViewCreatedListener(value: ((View) -> Unit)?) { onViewCreatedListener = value }
        fun setOnCloseListener(value: ((View) -> Unit)?) { onCloseListener = value }
        fun setSelectionListener(value: ((ScrollState) -> Unit)?) { selectionListener = value }
        fun setResultListener(value: ResultListener?) { resultListener = value }
        fun setTopOffset(value: Int) { topOffset = value }
        fun getTopOffset(): Int = topOffset
        fun setBottomOffset(value: Int) { bottomOffset = value }
        fun getBottomOffset(): Int = bottomOffset
        fun setScrollable(value: Boolean) { scrollable = value }
        fun setCancelOnTouchOutside(value: Boolean) { cancelOnTouchOutside = value }
        fun isCancelOnTouchOutside(): Boolean = cancelOnTouchOutside
        fun setHideOnKeyboard(value: Boolean) { hideOnKeyboard = value }
        fun isHideOnKeyboard(): Boolean = hideOnKeyboard
        fun setNestedScroll(value: Boolean) { nestedScroll = value }
        fun isNestedScroll(): Boolean = nestedScroll
        fun setPeekHeight(value: Int) { peekHeight = value }
        fun setMaxHeight(value: Int) { maxHeight = value }
        fun setThemeRes(value: Int) { themeRes = value }
        fun getThemeRes(): Int = themeRes
        fun setItemDecoration(value: RecyclerView.ItemDecoration?) { itemDecoration = value }
        fun setPhoto(value: PhotoRequest?) { photo = value }
        fun setFirst(value: Boolean) { first = value }
        fun setPhotoChangeListener(value: (() -> Unit)?) { photoChangeListener = value }
        fun setShowOnlyExpanded(value: Boolean) { showOnlyExpanded = value }
        fun setFullScreen(value: Boolean) { fullScreen = value }
        fun isFullScreen(): Boolean = fullScreen
        fun setFullScreenWindow(value: Boolean) { fullScreenWindow = value }
        fun setSnapStrategy(value: SnapStrategy?) { snapStrategy = value }
        fun getSnapStrategy(): SnapStrategy? = snapStrategy
        fun setSwipeEnabled(value: Boolean) { swipeEnabled = value }
        fun setDraggable(value: Boolean) { draggable = value }
        fun isDraggable(): Boolean = draggable
        fun setDimBackground(value: Boolean) { dimBackground = value }
        fun isDimBackground(): Boolean = dimBackground
        fun setExpandOnShow(value: Boolean) { expandOnShow = value }
        fun setHideOnCollapse(value: Boolean) { hideOnCollapse = value }
        fun setSkipCollapsed(value: Boolean) { skipCollapsed = value }
        fun isSkipCollapsed(): Boolean = skipCollapsed

        fun getKeyListener(): DialogInterface.OnKeyListener? = keyListener
        fun getToolbarView(): View? = toolbarView
        fun getMenuRes(): Int? = menuRes
        fun isCancelable(): Boolean = true
        fun getTitleColor(): Int? = titleColor
        fun isShowTitle(): Boolean = false
        fun getDimAmount(): Float = dimAmount
        fun getBehaviorCallback(): ModalBottomSheetBehavior.BehaviorCallback? = behaviorCallback
        fun isAdjustPan(): Boolean = false
        fun getScrimColor(): Int = scrimColor
        fun getCaption(): CharSequence? = caption
        fun getViewListener(): ((View) -> Unit)? = viewListener
        fun isDialogCancelable(): Boolean = true
        fun isHideableEnabled(): Boolean = true
        fun isUseSeparator(): Boolean = false
        fun isExpandable(): Boolean = true
        fun getIconRes(): Int? = iconRes
        fun getCornerRadius(): Int = -1
        fun getMinHeight(): Int = -1
        fun getCollapsedHeight(): Int = -1
        fun getExpandedHeight(): Int = -1
        fun getBottomSheetStyle(): Int = 0
        fun isHideTitle(): Boolean = false
        fun isIgnored(): Boolean = false
        fun getCustomView(): View? = customView
    }
}
