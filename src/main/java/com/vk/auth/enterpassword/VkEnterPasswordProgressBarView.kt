/*
 * Shows a label above a progress bar. update sets the label text, the progress and one color,
 * which is used for both the label and the bar's tint. setProgress animates from the last
 * requested value over 250 ms, and init starts the bar at 0.
 */
package com.vk.auth.enterpassword

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import resources.R
import ui.ContextThemeKt

internal open class VkEnterPasswordProgressBarView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ContextThemeKt.withAppTheme(ctx), attrs, defStyleAttr, defStyleAttr) {

    private val textView: TextView
    private val progressBar: ProgressBar

    private var progress = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_enter_password_progress_bar, this, true)
        orientation = VERTICAL
        textView = view.findViewById(R.id.text)
        progressBar = view.findViewById(R.id.progress)
        setProgress(0)
    }

    fun update(text: CharSequence, progress: Int, color: Int) {
        setText(text)
        setProgress(progress)
        setTextColor(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setProgress(targetProgress: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", progress, targetProgress).apply {
            duration = 250
        }.start()
        // Stores the target at once, so a call made mid-animation starts its own animation from
        // this target rather than from the value the bar currently shows.
        progress = targetProgress
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }
}
