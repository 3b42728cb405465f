/*
 * A row showing an icon beside a text, both set from XML attributes at inflation or later through
 * setDrawable and setText. The init block inflates the layout into this view, looks up the two
 * child views, then reads the styled attributes and applies them.
 */
package com.vk.auth.ui.migration

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import res.Id
import res.Layout
import res.Styleable

internal class VkMigrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val iconView: ImageView
    private val textView: TextView

    init {
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        // This has to happen before the findViewById lookups below.
        LayoutInflater.from(context)
            .inflate(Layout.vk_migration_item_view, this, true)
        this.gravity = Gravity.CENTER_VERTICAL

        iconView = findViewById(Id.icon)
        textView = findViewById(Id.text)

        // defStyleAttr is passed through so a theme-level default style can supply the drawable
        // and text when the XML omits them.
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.VkMigrationItemView, defStyleAttr, 0)

        var drawable: Drawable?
        var text: CharSequence?
        try {
            drawable = typedArray.getDrawable(Styleable.VkMigrationItemView_drawable)
            text = typedArray.getText(Styleable.VkMigrationItemView_text)
        } finally {
            // recycle runs in finally so the TypedArray is released even if reading an attribute
            // throws. The values are applied only after this.
            typedArray.recycle()
        }

        // Either attribute may be absent, in which case the null value leaves the icon or text
        // empty.
        iconView.setImageDrawable(drawable)
        textView.setText(text)
    }

    fun setDrawable(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
