/*
 * Builds, entirely in code, a card-style floating bar whose content depends on the
 * quick-filters-bottom experiment flag, which is read once during construction. With the flag on,
 * the bar holds a two-line text view and a bold all-caps button. With the flag off, it holds a
 * single-line header text view with a location icon and a down arrow. Either way the bar gets a
 * fixed height and is pushed up from its spot, so it stays out of view until its translationY is
 * changed. Only the chosen branch's views are created, and the public setters check which lateinit
 * fields exist before using them.
 */
package com.bellalor.android.candidate.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardLinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bellalor.core.ui.widget.DebouncedClickListener
import com.bellalor.core.util.DrawableUtils
import com.bellalor.core.util.ViewUtils
import app.experiments.ExperimentManager
import app.resources3.ColorRes
import app.resources3.IconIds
import app.resources3.ResourceIds
import app.resources3.StringRes
import app.resources3.StyleRes

class FloatingLocationTextView : CardLinearLayout {
    /**
     * Set only when the flag is off and left uninitialized otherwise.
     */
    private lateinit var floatingHeaderTextView: TextView
    /**
     * textView and floatingButton are set only when the flag is on.
     */
    private lateinit var textView: TextView
    private lateinit var floatingButton: Button

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setupViews()
    }

    private fun setupViews() {
        // Raises the card by 2dp, converted to pixels.
        ViewCompat.setElevation(this, ViewUtils.dpToPx(2).toFloat())

        // The flag is read only here, so changing it later does not rebuild an existing view.
        val botBtn = ExperimentManager.getInstance()
            .isEnabled(ExperimentManager.Experiment.EXP_CANDIDATES_QUICK_FILTERS_BOTTOM)
        if (botBtn) {
            textView = TextView(context).apply { setId(ResourceIds.textView) }
            textView.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8))
            textView.ellipsize = TextUtils.TruncateAt.END
            // Exactly two lines, so longer text is cut with an ellipsis at the end.
            textView.setLines(2)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.setTextColor(ContextCompat.getColor(context, ColorRes.textColorPrimary))
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
            addView(textView)
            floatingButton = Button(context, null, 0, StyleRes.button).apply {
                setId(ResourceIds.floatingButton)
            }
            floatingButton.isAllCaps = true
            floatingButton.typeface = Typeface.DEFAULT_BOLD
            floatingButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            floatingButton.setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0)
            floatingButton.setText(StringRes.show)
            floatingButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewUtils.dpToPx(36)
            ).apply {
                setMargins(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8))
                gravity = Gravity.CENTER_VERTICAL
            }
            // The view is as tall as the button plus its vertical margins
            val h = (floatingButton.layoutParams as LinearLayout.LayoutParams).let {
                // With the params above, h = 36dp + 8dp + 8dp = 52dp in pixels, so the starting
                // translationY is -104dp.
                it.height + it.topMargin + it.bottomMargin
            }
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                h,
            )
            addView(floatingButton)
            // Start shifted up out of sight by twice the view's height
            setTranslationY(-h.toFloat() * 2)
        } else {
            floatingHeaderTextView = TextView(context).apply { setId(ResourceIds.textView) }
            floatingHeaderTextView.compoundDrawablePadding = ViewUtils.dpToPx(10)
            floatingHeaderTextView.setCompoundDrawablesWithIntrinsicBounds(
                IconIds.locSmall, 0, IconIds.arrowDown, 0,
            )
            floatingHeaderTextView.setBackgroundResource(DrawableUtils.getSelectableItemResId(context))
            floatingHeaderTextView.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), ViewUtils.dpToPx(16), ViewUtils.dpToPx(12))
            floatingHeaderTextView.ellipsize = TextUtils.TruncateAt.END
            // One line here, unlike the two-line text in the flag-on branch.
            floatingHeaderTextView.maxLines = 1
            floatingHeaderTextView.gravity = Gravity.CENTER_VERTICAL
            floatingHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            floatingHeaderTextView.setTextColor(ContextCompat.getColor(context, ColorRes.textColorPrimary))
            // A fixed 48dp height, so the starting translationY is -96dp.
            val h = ViewUtils.dpToPx(48)
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                h,
            )
            addView(floatingHeaderTextView)
            // Start shifted up out of sight by twice the view's height
            setTranslationY(-h.toFloat() * 2)
        }
    }

    /**
     * click goes to the header and clickButton goes to the button, and a listener whose view was
     * not built in this branch is ignored. Both listeners are wrapped in DebouncedClickListener,
     * even when they are null.
     */
    fun setOnClickListeners(click: OnClickListener?, clickButton: OnClickListener?) {
        if (::floatingHeaderTextView.isInitialized)
            floatingHeaderTextView.setOnClickListener(DebouncedClickListener(click))
        if (::floatingButton.isInitialized)
            floatingButton.setOnClickListener(DebouncedClickListener(clickButton))
    }

    /**
     * GONE takes the button out of the layout, but the bar keeps its fixed height h. In the
     * flag-off branch this does nothing.
     */
    fun setButtonHidden(hidden: Boolean) {
        if (::floatingButton.isInitialized)
            floatingButton.visibility = if (hidden) GONE else VISIBLE
    }

    /**
     * buttonText goes to the flag-off header and text goes to the flag-on two-line view, so only
     * one of the two arguments is shown. The button keeps the fixed label set at construction.
     */
    fun setTexts(buttonText: String?, text: String?) {
        if (::floatingHeaderTextView.isInitialized)
            floatingHeaderTextView.text = buttonText
        if (::textView.isInitialized)
            textView.text = text
    }
}
