/*
 * Builds and hosts a modal bottom sheet as a dialog fragment, either as a card sheet on the
 * material BottomSheetDialog or as a full-screen sheet on ModalBottomSheetDialog. A Builder
 * collects settings into a BottomSheetController.Builder. build() creates the fragment, applies
 * those settings to the fragment's controller and copies the rest into the fragment's private
 * fields. When the fragment is shown, onCreateDialog reads those fields once to configure the
 * dialog for the chosen mode, then sets the controller's view as the dialog content. Width is
 * capped on resume and on configuration changes, each dismissal path removes the controller's
 * wrapper and content views, and a sheet recreated from saved state dismisses itself shortly after
 * it is created.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import auth.callback.CancelListener
import auth.callback.ClickListener
import auth.callback.ResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.extensions.ContextExtensions
import com.vk.core.ui.bottomsheet.internal.BottomSheetController
import com.vk.core.ui.bottomsheet.internal.DefaultSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.SnapStrategy
import com.vk.core.util.DensityUtils
import ui.drawable.TintedDrawable
import ui.items.ListAdapterItems
import ui.items.ScrollState
import photo.PhotoRequest
import resources.Ids
import resources.Styles

/**
 * Subclasses customise the sheet through the protected setters, getContentLayoutParams,
 * onBackPressed and onContentViewReady. The fields must be filled before the fragment is shown,
 * because onCreateDialog reads them only once, when it creates the dialog.
 */
@Suppress("unused")
open class BottomSheetFragment : DismissibleDialog() {

    /**
     * Concrete builder for the base fragment. A subclass builder overrides create() to return its
     * own fragment type and self() to return itself, so that chained setters keep the subclass
     * type.
     */
    open class DefaultBuilder(
        context: Context,
        listener: DismissibleDialog.DismissListener? = null
    ) : Builder<DefaultBuilder, BottomSheetFragment>(context, listener) {

        final override fun self(): DefaultBuilder = this

        /**
         * Returns a new, unconfigured fragment on each call; build() then fills it.
         */
        override fun create(): BottomSheetFragment = BottomSheetFragment()
    }

    /**
     * The recursive type B lets every setter return the concrete builder, so chains stay typed.
     * Settings are held in params and reach a fragment only when build() runs.
     */
    abstract class Builder<B : Builder<B, T>, T : BottomSheetFragment>(
        private val initialContext: Context,
        listener: DismissibleDialog.DismissListener?
    ) {

        /**
         * Resolves the string, drawable and color resource ids passed to the setters. It starts as
         * the constructor context and changes only through setTheme, so id-based setters called
         * before setTheme resolve against the earlier context.
         */
        var context: Context = initialContext
            private set

        /**
         * Holds almost all settings until build(). The dismiss listener passed to the constructor
         * is stored here in init.
         */
        private val params = BottomSheetController.Builder()

        /**
         * Kept here as well as in params because build() copies it straight to the fragment's
         * positiveIconRes, and only for full-screen sheets.
         */
        private var positiveIconResId: Int? = null

        init {
            params.setDialogListener(listener)
        }

        protected abstract fun self(): B
        protected abstract fun create(): T

        /**
         * Устанавливает вёрстку контента [View]
         *
         * @param view вёрстка контейнера для отображения
         */
        fun setView(view: View, fillParent: Boolean = false): B {
            self().params.setContentView(view)
            self().params.setFillParent(fillParent)
            return self()
        }

        /**
         * Accepts any RecyclerView adapter, while the overload below takes a ListAdapterItems.
         * Both store the divider and scroll flags alongside the adapter.
         */
        fun setAdapter(
            listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
            hasDivider: Boolean = false,
            scrollable: Boolean = false
        ): B {
            self().params.setAdapter(listAdapter)
            self().params.setHasDivider(hasDivider)
            self().params.setAdapterScrollable(scrollable)
            return self()
        }

        fun setEndDrawable(
            drawable: Drawable?,
            endDrawableContentDescription: CharSequence? = null
        ): B {
            // Clearing the end text makes the drawable and the text exclusive: whichever of
            // setEndDrawable or setEndText is called last is the one kept.
            self().params.setEndDrawable(drawable)
            self().params.setEndText(null)
            // A null description does not clear anything, so a description stored by an earlier
            // call stays in params.
            if (endDrawableContentDescription != null) {
                self().params.setEndContentDescription(endDrawableContentDescription)
            }
            return self()
        }

        fun setEndText(textId: Int): B {
            // The string is resolved immediately with the current context, and the drawable is
            // cleared so the text wins.
            self().params.setEndText(self().context.getString(textId))
            self().params.setEndDrawable(null)
            return self()
        }

        fun setOnEndClickListener(listener: (View) -> Unit): B {
            self().params.setEndListener(listener)
            return self()
        }

        /**
         * Goes through setMessage with its default arguments, so color -1 and text size 1 are
         * stored as well. Call setMessage directly to pass other values.
         */
        fun setMessageRes(messageId: Int): B = setMessage(context.getString(messageId))

        fun setSnapStrategy(snapStrategy: SnapStrategy): B {
            self().params.setSnapStrategy(snapStrategy)
            return self()
        }

        fun <Item> setAdapter(
            listAdapter: ListAdapterItems<Item>,
            hasDivider: Boolean = false,
            scrollable: Boolean = false
        ): B {
            self().params.setAdapter(listAdapter)
            self().params.setHasDivider(hasDivider)
            self().params.setAdapterScrollable(scrollable)
            return self()
        }

        fun setSubtitle(subtitleId: Int): B {
            setSubtitle(context.getString(subtitleId))
            return self()
        }

        fun setSubtitle(subtitle: CharSequence): B {
            self().params.setSubtitle(subtitle)
            return self()
        }

        /**
         * Text and listener are stored even when blank or null. build() copies them to the
         * fragment only for full-screen sheets, and only when the text is non-blank and the
         * listener is set.
         */
        fun setNegativeButton(text: CharSequence, listener: ClickListener?): B {
            self().params.setNegativeText(text)
            self().params.setNegativeListener(listener)
            return self()
        }

        /**
         * Wraps the lambda in a ClickListener that ignores the which argument.
         */
        fun setNegativeButton(text: CharSequence, listener: () -> Unit): B =
            setNegativeButton(text, object : ClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        fun setNegativeButton(textId: Int, listener: () -> Unit): B =
            setNegativeButton(context.getString(textId), object : ClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        fun setNegativeButton(textId: Int, listener: ClickListener?): B =
            setNegativeButton(context.getString(textId), listener)

        /**
         * icon and iconRes both go into params, but only iconRes is also kept in positiveIconResId
         * for the fragment's own positive button.
         */
        fun setPositiveButton(
            text: CharSequence,
            listener: ClickListener?,
            icon: Drawable? = null,
            iconRes: Int? = null
        ): B {
            self().params.setPositiveText(text)
            self().params.setPositiveListener(listener)
            self().params.setPositiveIcon(icon)
            self().params.setPositiveIconRes(iconRes)
            positiveIconResId = iconRes
            return self()
        }

        fun setPositiveButton(text: CharSequence, listener: () -> Unit): B =
            setPositiveButton(text, object : ClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        fun setPositiveButton(textId: Int, listener: () -> Unit): B =
            setPositiveButton(context.getString(textId), object : ClickListener {
                override fun onClick(which: Int) {
                    listener()
                }
            })

        fun setPositiveButton(textId: Int, listener: ClickListener?): B =
            setPositiveButton(context.getString(textId), listener)

        /**
         * A null or blank title is still stored here, but build() skips it when copying to the
         * fragment.
         */
        fun setTitle(title: CharSequence?): B {
            self().params.setTitle(title)
            return self()
        }

        fun setTitle(titleId: Int): B {
            self().params.setTitle(self().context.getString(titleId))
            return self()
        }

        fun setMessage(
            message: CharSequence?,
            color: Int = -1,
            textSize: Int = 1
        ): B {
            // The message is stored even when null, and build() forwards it to the fragment
            // unchanged.
            self().params.setMessage(message)
            self().params.setMessageColor(color)
            self().params.setMessageTextSize(textSize)
            return self()
        }

        fun setNeutralButton(textId: Int, listener: ClickListener): B {
            return setNeutralButton(context.getString(textId), listener)
        }

        fun setNeutralButton(
            neutralText: CharSequence,
            listener: ClickListener?
        ): B {
            self().params.setNeutralText(neutralText)
            self().params.setNeutralListener(listener)
            return self()
        }

        /**
         * With a tint, the drawable and the color are looked up in the current context and wrapped
         * in a TintedDrawable. Call setTheme first if either of them depends on the theme.
         */
        fun setIconRes(iconRes: Int, tintRes: Int?): B {
            if (tintRes != null) {
                setIcon(TintedDrawable(ContextExtensions.getDrawableCompat(context, iconRes), ContextExtensions.getColor(context, tintRes)))
            } else {
                // Without a tint the drawable is used as it is, and a null lookup throws here.
                setIcon(ContextExtensions.getDrawableCompat(context, iconRes)!!)
            }
            return self()
        }

        fun setIcon(icon: Drawable?): B {
            self().params.setIcon(icon)
            return self()
        }

        fun setInsetsListener(listener: OnApplyWindowInsetsListener): B {
            self().params.setInsetsListener(listener)
            return self()
        }

        /**
         * This listener runs from onDismiss after the controller cleanup. It is separate from the
         * DismissListener given to the constructor.
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): B {
            self().params.setDismissListener(onDismissListener)
            return self()
        }

        /**
         * Wraps the lambda in a CancelListener. The fragment calls it from onCancel, after the
         * base class has handled the cancel.
         */
        fun setOnCancelListener(listener: () -> Unit): B =
            setOnCancelListener(object : CancelListener {
                override fun onCancel() {
                    listener()
                }
            })

        fun setOnCancelListener(listener: CancelListener): B {
            self().params.setCancelListener(listener)
            return self()
        }

        fun setContentViewListener(listener: (View) -> Unit): B {
            self().params.setContentViewListener(listener)
            return self()
        }

        /**
         * build() copies this to the fragment, and onCreateDialog forwards it to the full-screen
         * dialog only when it is not -1.
         */
        fun setTopOffset(topOffset: Int): B {
            self().params.setTopOffset(topOffset)
            return self()
        }

        fun setScrollable(): B {
            self().params.setScrollable(true)
            return self()
        }

        fun setBottomOffset(bottomOffset: Int): B {
            self().params.setBottomOffset(bottomOffset)
            return self()
        }

        /**
         * Only the full-screen dialog receives this flag; the card branch never reads the copied
         * field.
         */
        fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): B {
            self().params.setCancelOnTouchOutside(cancelOnTouchOutside)
            return self()
        }

        /**
         * Read only in the full-screen branch of onCreateDialog.
         */
        fun setHideOnKeyboard(hideOnKeyboard: Boolean): B {
            self().params.setHideOnKeyboard(hideOnKeyboard)
            return self()
        }

        /**
         * Read only in the full-screen branch; card sheets keep their own scrolling behavior.
         */
        fun setNestedScroll(canScroll: Boolean): B {
            self().params.setNestedScroll(canScroll)
            return self()
        }

        fun setPeekHeight(height: Int): B {
            self().params.setPeekHeight(height)
            return self()
        }

        fun setMaxHeight(height: Int): B {
            self().params.setMaxHeight(height)
            return self()
        }

        fun setOnSelectionListener(listener: (ScrollState) -> Unit): B {
            self().params.setSelectionListener(listener)
            return self()
        }

        /**
         * themeId -1 is stored but leaves the context unchanged. It matches the "no theme" value
         * the fragment checks in onCreateDialog.
         */
        fun setTheme(themeId: Int): B {
            self().params.setThemeRes(themeId)
            if (themeId != -1) {
                // Always wraps initialContext, never the current context, so a second call
                // replaces the theme instead of stacking it on the first.
                self().context = ContextThemeWrapper(self().initialContext, themeId)
            }
            return self()
        }

        fun setItemDecoration(decorator: RecyclerView.ItemDecoration): B {
            self().params.setItemDecoration(decorator)
            return self()
        }

        fun setPhoto(request: PhotoRequest, isFirst: Boolean = false, changeListener: (() -> Unit)? = null): B {
            self().params.setPhoto(request)
            self().params.setFirst(isFirst)
            self().params.setPhotoChangeListener(changeListener)
            return self()
        }

        fun setOnViewCreatedListener(onViewCreatedListener: (View) -> Unit): B {
            self().params.setOnViewCreatedListener(onViewCreatedListener)
            return self()
        }

        fun setShowOnlyExpanded(): B {
            self().params.setShowOnlyExpanded(true)
            return self()
        }

        /**
         * Sets the full-screen flag in params and always sets a snap strategy too. The default
         * argument therefore replaces any strategy set earlier with setSnapStrategy, so pass the
         * strategy here or call setSnapStrategy afterwards.
         */
        fun fullScreen(
            contentSnapStrategy: SnapStrategy = DefaultSnapStrategy()
        ): B {
            self().params.setFullScreen(true)
            self().params.setSnapStrategy(contentSnapStrategy)
            return self()
        }

        fun setSwipeEnabled(enabled: Boolean): B {
            self().params.setSwipeEnabled(enabled)
            return self()
        }

        fun setOptionListener(listener: ResultListener): B {
            self().params.setResultListener(listener)
            return self()
        }

        fun setDraggable(isDraggable: Boolean): B {
            self().params.setDraggable(isDraggable)
            return self()
        }

        /**
         * Unlike fullScreen(), this sets the window flag in params and leaves the snap strategy
         * alone.
         */
        fun setFullScreen(): B {
            self().params.setFullScreenWindow(true)
            return self()
        }

        /**
         * Only the full-screen dialog reads this flag. Card sheets are dimmed through dimAmount
         * only.
         */
        fun setDimBackground(value: Boolean): B {
            self().params.setDimBackground(value)
            return self()
        }

        fun setExpandOnShow(): B {
            self().params.setExpandOnShow(true)
            return self()
        }

        fun setHideOnCollapse(
            hide: Boolean
        ): B {
            self().params.setHideOnCollapse(hide)
            return self()
        }

        fun setOnCloseListener(
            listener: (View) -> Unit
        ): B {
            self().params.setOnCloseListener(listener)
            return self()
        }

        /**
         * Forwarded only to the full-screen dialog.
         */
        fun setSkipCollapsed(skipCollapsed: Boolean): B {
            self().params.setSkipCollapsed(skipCollapsed)
            return self()
        }

        /**
         * The context must resolve through findActivity() to a FragmentActivity; otherwise the
         * cast throws.
         */
        fun show(tag: String? = null): BottomSheetFragment =
            show((ContextExtensions.findActivity(context) as FragmentActivity).supportFragmentManager, tag)

        /**
         * If a BottomSheetFragment (or subclass) is already registered under the tag, it is
         * returned as is. This builder's settings are then never applied. An IllegalStateException
         * from show is logged and swallowed, and the built fragment is still returned.
         */
        fun show(
            manager: FragmentManager,
            tag: String?
        ): BottomSheetFragment = findFragment(manager, tag, BottomSheetFragment::class.java)
            ?: build().also { dialog ->
                try {
                    // A null tag falls back to TAG, the same default that findFragment looks up.
                    dialog.show(manager, tag ?: TAG)
                } catch (exception: IllegalStateException) {
                    Log.e(TAG, exception.toString())
                }
            }

        fun build(): T {
            // create() runs first so that reading fragment.controller below creates the fragment's
            // lazy controller, which applyTo then fills.
            val fragment = create()

            // applyTo passes the stored settings to the fragment's controller, whose createView
            // later supplies the dialog content. The copies below fill the fragment's own fields,
            // which onCreateDialog reads.
            params.applyTo(fragment.controller)

            fragment.setCancelListener(params.getCancelListener())
            fragment.setKeyListener(params.getKeyListener())

            fragment.setFullScreen(params.isFullScreen())
            fragment.setToolbarView(params.getToolbarView())
            fragment.setMenuRes(params.getMenuRes())

            fragment.setDraggable(params.isDraggable())
            fragment.setSheetCancelable(params.isCancelable())

            // Blank titles are skipped, but the subtitle check below only rejects empty text, so a
            // subtitle of spaces is copied.
            if (!params.getTitle().isNullOrBlank()) {
                fragment.setTitle(params.getTitle())
            }
            fragment.setTitleColor(params.getTitleColor())
            if (!params.getSubtitle().isNullOrEmpty()) {
                fragment.setSubtitle(params.getSubtitle())
            }
            fragment.setShowTitle(params.isShowTitle())
            fragment.setHideOnKeyboard(params.isHideOnKeyboard())

            // onCreateDialog wraps the dialog context with this theme unless it is -1.
            fragment.setThemeRes(params.getThemeRes())
            fragment.setDimAmount(params.getDimAmount())
            fragment.setDimBackground(params.isDimBackground())

            fragment.setBehaviorCallback(params.getBehaviorCallback())

            fragment.setAdjustPan(params.isAdjustPan())
            fragment.setTopOffset(params.getTopOffset())
            fragment.setBottomOffset(params.getBottomOffset())
            fragment.setScrimColor(params.getScrimColor())
            fragment.setEndDrawable(params.getEndDrawable())
            fragment.setIcon(params.getIcon())
            fragment.setMessage(params.getMessage())
            fragment.setCaption(params.getCaption())
            fragment.setViewListener(params.getViewListener())
            fragment.setContentViewListener(params.getContentViewListener())
            fragment.setDismissListener(params.getDismissListener())
            fragment.setSnapStrategy(params.getSnapStrategy())

            fragment.setInsetsListener(params.getInsetsListener())

            // A listener already on the fragment, one set during create(), is kept. The
            // constructor's listener is used only when the field is still null.
            if (fragment.listener == null) {
                fragment.listener = params.getDialogListener()
            }

            // isCancelable is the DialogFragment flag, and the card branch also reads it to lock
            // the sheet. The cancelable field set through setSheetCancelable above goes only to
            // the full-screen dialog.
            fragment.isCancelable = params.isDialogCancelable()
            fragment.setHideableEnabled(params.isHideableEnabled())
            fragment.setNestedScroll(params.isNestedScroll())
            fragment.setUseSeparator(params.isUseSeparator())
            fragment.setExpandable(params.isExpandable())
            fragment.setIconRes(params.getIconRes())
            fragment.setCornerRadius(params.getCornerRadius())
            fragment.setMinHeight(params.getMinHeight())

            fragment.setCollapsedHeight(params.getCollapsedHeight())
            fragment.setExpandedHeight(params.getExpandedHeight())

            fragment.setBottomSheetStyle(params.getBottomSheetStyle())

            fragment.setCancelOnTouchOutside(params.isCancelOnTouchOutside())

            fragment.setHideTitle(params.isHideTitle())
            fragment.setIgnored(params.isIgnored())
            fragment.setSkipCollapsed(params.isSkipCollapsed())

            // Positive and negative buttons and the custom view are copied only for full-screen
            // sheets. Each button also needs both a non-blank text and a listener, the same rule
            // onCreateDialog checks again.
            if (params.isFullScreen()) {
                if (!params.getPositiveText().isNullOrBlank() && params.getPositiveListener() != null) {
                    fragment.setPositiveText(params.getPositiveText())
                    fragment.setPositiveListener(params.getPositiveListener())
                    // Assigns the private field directly, because the fragment has no setter for
                    // the positive icon.
                    fragment.positiveIconRes = positiveIconResId
                }
                if (!params.getNegativeText().isNullOrBlank() && params.getNegativeListener() != null) {
                    fragment.setNegativeText(params.getNegativeText())
                    fragment.setNegativeListener(params.getNegativeListener())
                }

                if (params.getCustomView() != null) {
                    fragment.setCustomViewRef(params.getCustomView())
                }
            }
            return fragment
        }
    }

    companion object {

        /**
         * Default fragment tag for both show paths, and for findFragment when the tag is null.
         */
        private val TAG: String = BottomSheetFragment::class.java.simpleName
        /**
         * Computed once, when the companion is first used, from the density at that moment.
         */
        private val MAX_WIDTH = DensityUtils.dpToPx(480.0f)

        private fun findFragment(
            manager: FragmentManager,
            tag: String?,
            clazz: Class<*>
        ): BottomSheetFragment? {
            // A null tag looks up TAG, so shows without a tag find each other.
            val fragment = manager.findFragmentByTag(tag ?: TAG) ?: return null
            // isInstance also matches subclasses. A fragment of an unrelated class under the same
            // tag yields null and does not block a new show.
            return if (clazz.isInstance(fragment)) {
                clazz.cast(fragment) as BottomSheetFragment
            } else null
        }
    }

    /**
     * -1 in both directions is MATCH_PARENT. The same instance is returned for every dialog this
     * fragment creates.
     */
    private val contentLayoutParams = FrameLayout.LayoutParams(-1, -1)

    /**
     * Subclasses override this to size the content view that onCreateDialog passes to
     * setContentView.
     */
    protected open fun getContentLayoutParams(): FrameLayout.LayoutParams = contentLayoutParams

    /**
     * Set only by build() for full-screen sheets. onCreateDialog adds the button only when the
     * text is non-blank and the listener is non-null, and positiveIconRes may stay null.
     */
    private var positiveText: CharSequence? = null
    protected fun setPositiveText(text: CharSequence?) {
        positiveText = text
    }

    private var positiveIconRes: Int? = null
    private var positiveListener: ClickListener? = null
    protected fun setPositiveListener(listener: ClickListener?) {
        positiveListener = listener
    }

    private var negativeText: CharSequence? = null
    protected fun setNegativeText(text: CharSequence?) {
        negativeText = text
    }

    private var negativeListener: ClickListener? = null
    protected fun setNegativeListener(listener: ClickListener?) {
        negativeListener = listener
    }

    private var caption: CharSequence? = null
    protected fun setCaption(subtitle: CharSequence?) {
        caption = subtitle
    }

    private var title: CharSequence? = null
    protected fun setTitle(title: CharSequence?) {
        this.title = title
    }

    private var subtitle: CharSequence? = null
    protected fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
    }

    /**
     * Like the other nullable fields, titleColor is forwarded only when non-null, and only in the
     * full-screen branch.
     */
    private var titleColor: Int? = null
    protected fun setTitleColor(color: Int?) {
        titleColor = color
    }

    private var iconResId: Int? = null
    protected fun setIconRes(res: Int?) {
        iconResId = res
    }

    private var icon: Drawable? = null
    protected fun setIcon(icon: Drawable?) {
        this.icon = icon
    }

    private var message: CharSequence? = null
    protected fun setMessage(message: CharSequence?) {
        this.message = message
    }

    private var contentViewListener: ((View) -> Unit)? = null
    protected fun setContentViewListener(listener: ((View) -> Unit)?) {
        contentViewListener = listener
    }

    private var viewListener: ((View) -> Unit)? = null
    protected fun setViewListener(listener: ((View) -> Unit)?) {
        viewListener = listener
    }

    private var keyListener: DialogInterface.OnKeyListener? = null
    protected fun setKeyListener(listener: DialogInterface.OnKeyListener?) {
        keyListener = listener
    }

    /**
     * -1 means "no theme". The same -1 sentinel on the offsets, corner radius and heights means
     * "keep the dialog default": onCreateDialog forwards those only when they are not -1.
     */
    private var themeRes: Int = -1
    protected fun setThemeRes(res: Int) {
        themeRes = res
    }

    protected fun getThemeRes(): Int = themeRes

    /**
     * Forwarded only when greater than -1f. So 0f, meaning no dim, is passed on, while the default
     * -1f keeps the dialog's own dim.
     */
    private var dimAmount: Float = -1f
    protected fun setDimAmount(dim: Float) {
        dimAmount = dim
    }

    private var dimBackground: Boolean = true
    protected fun setDimBackground(value: Boolean) {
        dimBackground = value
    }

    /**
     * Passed only to the full-screen dialog. The DialogFragment's isCancelable is set separately
     * in build().
     */
    private var cancelable: Boolean = true
    protected fun setSheetCancelable(value: Boolean) {
        cancelable = value
    }

    private var useSeparator: Boolean = false
    protected fun setUseSeparator(useSeparator: Boolean) {
        this.useSeparator = useSeparator
    }

    private var draggable: Boolean = false
    protected fun setDraggable(isDraggable: Boolean) {
        this.draggable = isDraggable
    }

    private var cancelOnTouchOutside: Boolean = false
    protected fun setCancelOnTouchOutside(enabled: Boolean) {
        cancelOnTouchOutside = enabled
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null
    protected fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    private var behaviorCallback: ModalBottomSheetBehavior.BehaviorCallback? = null
    protected fun setBehaviorCallback(callback: ModalBottomSheetBehavior.BehaviorCallback?) {
        behaviorCallback = callback
    }

    private var topOffset: Int = -1
    protected fun setTopOffset(top: Int) {
        topOffset = top
    }

    private var bottomOffset: Int = -1
    protected fun setBottomOffset(bottom: Int) {
        bottomOffset = bottom
    }

    /**
     * Unlike the -1 sentinels, this is always forwarded, so even 0 reaches the full-screen dialog.
     */
    private var scrimColor: Int = 0
    protected fun setScrimColor(color: Int) {
        scrimColor = color
    }

    private var cornerRadius: Int = -1
    protected fun setCornerRadius(radius: Int) {
        cornerRadius = radius
    }

    protected fun setMinHeight(height: Int) {
        minHeight = height
    }

    private var minHeight: Int = -1

    /**
     * Only its presence matters here: onCreateDialog passes endDrawable != null to the full-screen
     * dialog.
     */
    private var endDrawable: Drawable? = null
    protected fun setEndDrawable(drawable: Drawable?) {
        endDrawable = drawable
    }

    private var hideableEnabled: Boolean = true
    protected fun setHideableEnabled(enabled: Boolean) {
        hideableEnabled = enabled
    }

    private var nestedScroll: Boolean = true
    protected fun setNestedScroll(enabled: Boolean) {
        nestedScroll = enabled
    }

    private var skipCollapsed: Boolean = false
    protected fun setSkipCollapsed(skipCollapsed: Boolean) {
        this.skipCollapsed = skipCollapsed
    }

    private var hideOnKeyboard: Boolean = false
    protected fun setHideOnKeyboard(value: Boolean) {
        hideOnKeyboard = value
    }

    private var adjustPan: Boolean = false
    protected fun setAdjustPan(adjust: Boolean) {
        adjustPan = adjust
    }

    /**
     * Always forwarded to the full-screen dialog, including the default 0.
     */
    private var bottomSheetStyle: Int = 0
    protected fun setBottomSheetStyle(style: Int) {
        bottomSheetStyle = style
    }

    /**
     * Set by build() only for full-screen sheets and handed to the dialog in onCreateDialog.
     * Unlike setCustomView below, it does not go through the controller.
     */
    private var customView: View? = null
    protected fun setCustomViewRef(view: View?) {
        customView = view
    }

    protected fun setCollapsedHeight(height: Int) {
        collapsedHeight = height
    }

    protected fun setExpandedHeight(height: Int) {
        expandedHeight = height
    }

    private var collapsedHeight: Int = -1
    private var expandedHeight: Int = -1

    /**
     * Goes straight to the controller rather than into customView, so it applies in both card and
     * full-screen modes.
     */
    fun setCustomView(view: View, fillParent: Boolean = false, useTag: Boolean = true) {
        controller.setCustomContent(view, fillParent, useTag)
    }

    private var hideTitle: Boolean = false
    protected fun setHideTitle(hide: Boolean) {
        hideTitle = hide
    }

    /**
     * Has an effect only once the dialog exists and is a ModalBottomSheetDialog. Before
     * onCreateDialog, or for card sheets built on BottomSheetDialog, the call does nothing.
     */
    fun setInterceptStrategy(interceptStrategy: ModalBottomSheetBehavior.InterceptStrategy) {
        (dialog as? ModalBottomSheetDialog)?.setInterceptStrategy(interceptStrategy)
    }

    /**
     * Chooses both the dialog class in onCreateDialog and the style in getTheme. It is the only
     * field that is saved and restored across recreation.
     */
    private var fullScreen: Boolean = false
    protected fun setFullScreen(useFullScreen: Boolean) {
        fullScreen = useFullScreen
    }

    protected fun setIgnored(ignored: Boolean) {
    }

    private var toolbarView: View? = null
    protected fun setToolbarView(view: View?) {
        toolbarView = view
    }

    private var menuResId: Int? = null
    protected fun setMenuRes(res: Int?) {
        menuResId = res
    }

    private var expandable: Boolean = true
    protected fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    /**
     * Created on first access, normally by build()'s applyTo. The same instance supplies the
     * content view and is cleaned up on every dismissal.
     */
    private val controller by lazy { BottomSheetController(this) }

    protected fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
    }

    private var insetsListener: OnApplyWindowInsetsListener? = null
    protected fun setInsetsListener(listener: OnApplyWindowInsetsListener?) {
        insetsListener = listener
    }

    private var cancelListener: CancelListener? = null
    protected fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    private var snapStrategy: SnapStrategy? = null
    protected fun setSnapStrategy(strategy: SnapStrategy?) {
        snapStrategy = strategy
    }

    private var showTitle: Boolean = false

    /**
     * Dismisses through the dialog, which reaches onDismiss and its cleanup. It does nothing when
     * the dialog has not been created yet.
     */
    fun dismissSheet() {
        dialog?.dismiss()
    }

    /** Shows or hides the end (toolbar) button of a card sheet. */
    fun setToolbarItemVisibility(visibility: Int) {
        // Has no effect when the controller has no end button.
        controller.getEndButton()?.visibility = visibility
    }

    /**
     * Return true to consume the back press. The default false lets the dialog carry on with its
     * own back handling.
     */
    protected open fun onBackPressed(): Boolean = false

    /**
     * Called from the card branch's show listener with the sheet container, on every show. The
     * full-screen branch never calls it.
     */
    protected open fun onContentViewReady(container: ViewGroup) = Unit

    /**
     * Card sheets throw here. For full-screen sheets the cast relies on onCreateDialog having built a
     * ModalBottomSheetDialog; a null from dialog also throws.
     */
    val toolbarContainer: ViewGroup
        get() = if (fullScreen) (dialog as ModalBottomSheetDialog).getToolbarContainer()
        else throw IllegalArgumentException("Card bottomsheet hasn't toolbar view!")

    val titleView: TextView?
        get() = if (fullScreen) {
            (dialog as ModalBottomSheetDialog).getTitleView()
        } else {
            controller.getPositiveButton()
        }

    fun setToolbarActionVisibility(visibility: Int): View {
        // Throws if toolbarContainer does, as it does for card sheets, or if the container has no
        // view with Ids.toolbarAction.
        val view = toolbarContainer.findViewById<View>(Ids.toolbarAction)!!
        view.visibility = visibility
        return view
    }

    /**
     * Any exception from super.dismiss() falls back to super.dismissAllowingStateLoss(). On both paths the controller's
     * wrapper and content views are removed afterwards.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (_: Exception) {
            super.dismissAllowingStateLoss()
        }
        controller.removeWrapperView()
        controller.removeContentView()
    }

    /**
     * Same controller cleanup as dismiss, after the base dismissAllowingStateLoss.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        controller.removeWrapperView()
        controller.removeContentView()
    }

    /**
     * onCreateDialog passes this as the dialog theme, so fullScreen must already be final when it is called.
     */
    override fun getTheme(): Int =
        if (fullScreen) {
            Styles.fullScreenSheet
        } else Styles.cardSheet

    /**
     * Order matters here. fullScreen has to be read back from the bundle before anything else,
     * because it picks both the dialog class and the style returned by getTheme(). The themed context
     * wraps context with themeRes only when themeRes is not -1. The !! below throws if the
     * fragment has no context yet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The bundle is present only when the fragment is recreated; a fresh show passes null.
        if (savedInstanceState != null) {
            fullScreen = savedInstanceState.getBoolean(STATE_FULL_SCREEN)
        }
        // context is the fragment's own context. A null one passes through here and fails at the
        // !! below.
        val themedContext = if (themeRes == -1) {
            context
        } else {
            ContextThemeWrapper(context, themeRes)
        }
        val dialog = if (fullScreen) {
            // Every forwarding call below runs once, at creation, so changing a field afterwards
            // does not reach this dialog.
            ModalBottomSheetDialog(themedContext!!, getTheme()).apply {
                title?.let { setTitleText(it) }
                titleColor?.let { setTitleColor(it) }
                setShowTitle(showTitle)
                subtitle?.let { setSubtitle(it) }
                icon?.let { setIcon(it) }
                message?.let { setMessage(it) }
                setDraggable(draggable)
                setSheetCancelable(cancelable)

                contentViewListener?.let { setContentViewListener(it) }
                caption?.let { setCaption(it) }
                viewListener?.let { setViewListener(it) }

                snapStrategy?.let { setSnapStrategy(it) }

                insetsListener?.let { setInsetsListener(it) }

                setCancelOnTouchOutside(cancelOnTouchOutside)

                setHideTitle(hideTitle)

                setUseSeparator(useSeparator)
                setExpandable(expandable)

                setIconRes(iconResId)
                setToolbarView(toolbarView)
                setMenuRes(menuResId)

                setHideableEnabled(hideableEnabled)

                setNestedScroll(nestedScroll)

                setSkipCollapsed(skipCollapsed)

                // Each -1 sentinel keeps the dialog's own default for that value.
                if (collapsedHeight != -1) setCollapsedHeight(collapsedHeight)

                if (expandedHeight != -1) setExpandedHeight(expandedHeight)

                if (cornerRadius != -1) setCornerRadius(cornerRadius)

                if (minHeight != -1) setMinHeight(minHeight)

                setDimBackground(dimBackground)

                setBehaviorCallback(behaviorCallback)

                val text = positiveText
                val listener = positiveListener
                // Repeats build()'s check because subclasses can set these fields through the
                // protected setters without going through the builder.
                if (!text.isNullOrBlank() && listener != null) {
                    setPositiveButton(text, listener, positiveIconRes)
                }
                val negText = negativeText
                val negListener = negativeListener
                if (!negText.isNullOrBlank() && negListener != null) {
                    setNegativeButton(negText, negListener)
                }

                customView?.let { setCustomView(it) }

                if (topOffset != -1) setTopOffset(topOffset)
                if (bottomOffset != -1) setBottomOffset(bottomOffset)

                setHasEndDrawable(endDrawable != null)

                if (dimAmount > -1f) setDimAmount(dimAmount)
                setScrimColor(scrimColor)
                setHideOnKeyboard(hideOnKeyboard)

                // The controller is notified on every show of this dialog.
                setOnShowListener {
                    controller.notifyShown(this@BottomSheetFragment)
                }

                setBottomSheetStyle(bottomSheetStyle)
            }
        } else {
            // Card branch. When the dialog is shown, the sheet gets a transparent background and
            // is forced to STATE_EXPANDED. When isCancelable is false, a peek height of Int.MAX_VALUE is
            // larger than any parent, so the collapsed position equals the expanded one, and
            // hiding is turned off. Each view lookup is null-checked: a missing view skips only
            // its own step, and notifyShown still runs.
            BottomSheetDialog(
                themedContext!!,
                getTheme()
            ).apply {
                // The window can be null at this point, and then the dim amount is not applied.
                if (dimAmount > -1f) {
                    window?.setDimAmount(dimAmount)
                }
                setOnShowListener {
                    (it as BottomSheetDialog).apply {
                        val sheet = findViewById<FrameLayout>(Ids.bottomSheet)
                        if (sheet != null) {
                            sheet.setBackgroundResource(android.R.color.transparent)
                            BottomSheetBehavior.from(sheet).apply {
                                state = BottomSheetBehavior.STATE_EXPANDED
                                if (isCancelable.not()) {
                                    peekHeight = Int.MAX_VALUE
                                    isHideable = false
                                }
                            }
                        }
                        val container = findViewById<FrameLayout>(Ids.sheetContainer)
                        if (container != null) {
                            onContentViewReady(container)
                        }
                    }
                    controller.notifyShown(this@BottomSheetFragment)
                }
            }
        }
        // Back is intercepted on ACTION_DOWN only. The matching ACTION_UP and every other key go
        // to keyListener, which never sees a back key going down. With no keyListener the result
        // is false and the dialog handles the key itself.
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                onBackPressed()
            } else keyListener?.onKey(dialogInterface, keyCode, event) ?: false
        }

        // Only fullScreen is kept in the saved-state bundle. The builder-supplied fields and the
        // controller content are not restored. So on recreation the content view is not set, and
        // dismissAllowingStateLoss() is posted to the main looper after 100 ms instead.
        if (savedInstanceState == null) {
            // createView builds the content from what the builder applied to the controller.
            // themedContext carries themeRes when one was set.
            dialog.setContentView(
                controller.createView(themedContext),
                getContentLayoutParams()
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                dismissAllowingStateLoss()
            }, 100)
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // super runs first, then cancelListener. A plain dismiss without a cancel does not reach
        // this method.
        super.onCancel(dialog)
        cancelListener?.onCancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the width cap after rotation or any other configuration change.
        updateDialogWidth()
    }

    /**
     * Exceptions from the base dismissal fall back to dismissAllowingStateLoss. Controller cleanup always runs, and
     * dismissListener is called last even when super threw.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (_: Exception) {
            super.dismissAllowingStateLoss()
        }
        controller.removeWrapperView()
        controller.removeContentView()
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, once the dialog window exists. When adjustPan is false the soft
        // input mode is left unchanged.
        if (adjustPan) dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        updateDialogWidth()
    }

    /**
     * Does nothing when detached or when dialog is null. For example, a 1080 px wide display keeps
     * 1080, while a 2560 px display is capped at MAX_WIDTH (1440 px at density 3.0). Height -1 is
     * MATCH_PARENT.
     */
    private fun updateDialogWidth() {
        if (activity == null) return
        val dialog = this.dialog ?: return
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()

        display.getMetrics(outMetrics)

        // update "sheet" style to be 480dp max
        val displayWidth = outMetrics.widthPixels
        val newWidth = if (displayWidth >= MAX_WIDTH) MAX_WIDTH else displayWidth
        // A ModalBottomSheetDialog sizes its sheet through its own method; any other dialog has
        // its whole window resized.
        if (dialog is ModalBottomSheetDialog) {
            dialog.setSheetLayout(newWidth, -1)
        } else {
            // requireNotNull throws if the dialog has no window.
            requireNotNull(dialog.window).setLayout(
                newWidth,
                -1
            )
        }
    }

    /**
     * fullScreen is the only state saved. onCreateDialog reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_FULL_SCREEN, fullScreen)
    }

    /**
     * Skips when a fragment of this class (or a subclass) already holds the tag. An
     * IllegalStateException from show is printed and swallowed.
     */
    open fun show(tag: String?, fragmentManager: FragmentManager) {
        // The lookup uses this fragment's runtime class, so a fragment of a different
        // BottomSheetFragment subclass under the same tag does not stop the show.
        if (findFragment(fragmentManager, tag, this::class.java) != null) return
        try {
            // Calls the DialogFragment show(manager, tag) overload, using TAG when the tag is
            // null.
            show(fragmentManager, tag ?: TAG)
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
    }
}

/**
 * Shared by onSaveInstanceState and onCreateDialog; changing it loses the flag on restore.
 */
private const val STATE_FULL_SCREEN = "is_full_screen"
