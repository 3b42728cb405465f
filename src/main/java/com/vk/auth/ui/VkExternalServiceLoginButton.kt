/*
 * Shows a login button for an external service whose content switches between icon with text, icon
 * alone, and a progress wheel. Two flags, loading and onlyImage, are its only state. Each setter
 * stores its flag and, when the value changed, calls updateLayout, which sets visibility, icon
 * gravity and clickability from the pair of flags. The layout is inflated into the button itself,
 * and the three child views are looked up once in the constructor.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.auth.errors.ViewUtils
import app.auth.resources.IconResources
import resources.RefScreen
import app.auth.resources.ViewIds
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.core.extensions.hide
import com.vk.core.extensions.show
import ui.ContextThemeKt

class VkExternalServiceLoginButton : FrameLayout {

    private val icon: ImageView
    private val text: TextView
    private val progress: ProgressWheel

    private var onlyImage: Boolean = false
    private var loading: Boolean = false

    /**
     * Wraps the incoming context with the app theme before passing it up, so inflation and styled
     * lookups use that theme.
     */
    constructor(ctx: Context, set: AttributeSet?, i: Int) : super(ContextThemeKt.withAppTheme(ctx), set, i) {
        LayoutInflater.from(context).inflate(RefScreen.external_service_login_button, this, true)

        icon = findViewById(ViewIds.external_service_login_icon)
        text = findViewById(ViewIds.external_service_login_text)
        progress = findViewById(ViewIds.external_service_login_progress)

        setPadding(padding, padding, padding, padding)
        setBackgroundResource(IconResources.external_service_login_background)

        setOnlyImage(false)
        setLoading(false)
    }

    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)

    constructor(ctx: Context) : this(ctx, null)

    /**
     * Covers all four combinations of the two flags. The button stops taking clicks while loading
     * and takes them again once loading is cleared.
     */
    private fun updateLayout() {
        val params = icon.layoutParams as LayoutParams

        when {

            // With both flags set only the wheel is visible, and the icon gravity is left as it
            // was.
            loading && onlyImage -> {
                icon.hide()
                text.hide()
                progress.show()
                isClickable = false
            }

            loading && !onlyImage -> {
                icon.show()
                text.hide()
                progress.show()
                params.gravity = Gravity.START
                isClickable = false
            }

            !loading && onlyImage -> {
                icon.show()
                text.hide()
                progress.hide()
                // Centers the icon when there is no text beside it.
                params.gravity = Gravity.CENTER
                isClickable = true
            }

            !loading && !onlyImage -> {
                icon.show()
                text.show()
                progress.hide()
                params.gravity = Gravity.START
                isClickable = true
            }
        }
    }

    fun getTextColor(): ColorStateList {
        return text.textColors
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setLoading(loading: Boolean) {
        // Returns early on an unchanged value, so repeated calls do not run updateLayout again.
        if (loading == this.loading) return
        this.loading = loading
        updateLayout()
    }

    fun setOnlyImage(onlyImage: Boolean) {
        if (onlyImage == this.onlyImage) return
        this.onlyImage = onlyImage
        updateLayout()
    }

    fun setText(s: String?) {
        text.text = s
    }

    companion object {
        /**
         * Converted from 8 dp once, when the class is first used, and shared by every instance.
         */
        private val padding = ViewUtils.instance.dpToPx(8f)
    }
}
