/*
 * Builds a themed button that swaps its label for a progress wheel while loading and can show
 * icons at its start and end. The constructor inflates the layout into the button and replaces two
 * placeholder views with views from the app image provider. It then reads the text, text color,
 * icon gravity and start icon from XML attributes, with primaryButton as the default style.
 * onLayout reads iconOnLeft to decide whether the start icon is moved next to the text. The
 * progress bar color follows the color given to setTextColor and is kept across state restoration.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.auth.resources.ResourceIds
import resources.RefScreen
import resources.StyleIds
import app.auth.resources.ViewIds
import app.superapp.api.AppServices
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.core.ui.themes.VKPlaceholderView
import ui.ContextThemeKt.withAppTheme
import view.Banner

open class VkLoadingButton : FrameLayout {
    private val textView: VkAuthTextView
    private val progress: ProgressWheel
    private var iconOnLeft: Boolean = true

    /**
     * Visible to subclasses so they can change the icons; the views they wrap are the ones placed
     * into the layout.
     */
    protected val startIconController: Banner<View>
    protected val endIconController: Banner<View>

    constructor(ctx: Context, set: AttributeSet?, i: Int) : super(
        withAppTheme(ctx),
        set,
        i,
        StyleIds.primaryButton
    ) {
        val view: View = LayoutInflater.from(context).inflate(RefScreen.vk_loading_button, this, true)
        val styleId: Int
        textView = view.findViewById(ViewIds.vk_loading_btn_textView)
        progress = view.findViewById(ViewIds.vk_loading_btn_progress)
        // Keeps the vertical padding from the style but drops any horizontal padding.
        setPadding(0, paddingTop, 0, paddingBottom)

        val iconPresenter = view.findViewById<VKPlaceholderView>(ViewIds.vk_loading_btn_start_icon)
        val endIconPresenter = view.findViewById<VKPlaceholderView>(ViewIds.vk_loading_btn_end_icon)

        this.startIconController = AppServices.getImageProvider().viewFactory.createView(context)
        this.endIconController = AppServices.getImageProvider().viewFactory.createView(context)
        // The created views take the placeholders' places in the hierarchy, so the icons shown
        // come from the image provider.
        iconPresenter.replaceWith(startIconController.view)
        endIconPresenter.replaceWith(endIconController.view)

        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(set, ResourceIds.styleableWindowAttrs, i, StyleIds.primaryButton)
        try {
            setText(styledAttributes.getText(ResourceIds.loadingButtonText))
            // -1 marks that no text color was given, and in that case setTextColor is skipped
            // below.
            styleId = styledAttributes.getResourceId(ResourceIds.loadingButtonTextColor, -1)
            // When the attribute is absent, the default 0 pins the icon to the left edge.
            setLeftIconGravity(styledAttributes.getInt(ResourceIds.loadingButtonIconGravity, 0))
            setStartIcon(
                styledAttributes.getDrawable(ResourceIds.loadingButtonStartIcon),
                styledAttributes.getColor(ResourceIds.loadingButtonStartIconColor, 0)
            )
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            styledAttributes.recycle()
        }
        textView.setText(getText())
        if (styleId != -1) {
            setTextColor(styleId)
        }
    }

    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)

    fun setStartIcon(drawable: Drawable?, iconTint: Int) {
        // A tint of 0, which is also the attribute default, means no tint, so the icon keeps its
        // drawable colors.
        val style = when {
            iconTint != 0 -> Banner.Style(iconTint)
            else -> Banner.Style()
        }
        startIconController.setIcon(drawable, style)
    }

    override fun dispatchRestoreInstanceState(array: SparseArray<Parcelable?>?) {
        // Сохранить цвет, т.к. он может прийти в сохраненном состоянии
        val color: Int = progress.getBarColor()
        super.dispatchRestoreInstanceState(array)
        progress.setBarColor(color)
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Unless pinned to the left edge, the start icon sits right before the text
        val startIconView = startIconController.view
        val entranceIconWidth: Int = startIconView.getMeasuredWidth()
        // For example, with the text starting at x = 120 and an icon 24 px wide, the icon is
        // placed from 96 to 120 and keeps its vertical bounds.
        if (startIconView.getVisibility() == VISIBLE && !iconOnLeft) {
            startIconView.layout(
                textView.getLeft() - entranceIconWidth,
                startIconView.getTop(),
                textView.getLeft(),
                startIconView.getBottom()
            )
        }
    }

    fun setLeftIconGravity(gravity: Int) {
        // Any value other than 0 lets onLayout move the start icon next to the text.
        iconOnLeft = (gravity == 0)
        requestLayout()
    }

    open fun setLoading(loading: Boolean) {
        if (loading) {
            progress.setVisibility(VISIBLE)
            // INVISIBLE rather than GONE keeps the label's space, so the button does not change
            // size while the wheel is shown.
            textView.setVisibility(INVISIBLE)
            setClickable(false)
        } else {
            progress.setVisibility(INVISIBLE)
            textView.setVisibility(VISIBLE)
            setClickable(true)
        }
    }

    fun getText(): CharSequence? {
        return textView.getText()
    }

    fun setText(text: CharSequence?) {
        this.textView.setText(text)
    }

    /**
     * i is a color state list resource id, and it is applied to both the label and the wheel.
     */
    fun setTextColor(i: Int) {
        this.textView.setTextColorStateList(i)
        // The wheel takes the list's color for the enabled state and falls back to the list's
        // default color.
        val color = androidx.appcompat.content.res.AppCompatResources.getColorStateList(getContext(), i)
        this.progress.setBarColor(
            color.getColorForState(
                intArrayOf(android.R.attr.state_enabled),
                color.getDefaultColor()
            )
        )
    }
}
