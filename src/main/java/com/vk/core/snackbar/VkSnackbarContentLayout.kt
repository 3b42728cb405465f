/*
 * Lays out a snackbar's message and action text side by side, and colours both from theme
 * attributes at creation. After the normal measure, onMeasure switches to a vertical stack when
 * the message wraps past two lines or the action is wider than MAX_ACTION_WIDTH. It then adjusts
 * paddings and margins and measures again. The orientation check stops later passes from repeating
 * the switch.
 */
package com.vk.core.snackbar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.core.extensions.setMarginStart
import com.vk.core.util.DensityUtils
import themes.PayIcons

internal class VkSnackbarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView

    private val actionView: TextView

    init {
        inflate(context, R.layout.titled_message_content_layout, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        messageView = findViewById(R.id.snackbar_text)

        // If a colour cannot be resolved, the error is only logged and the text keeps the colour
        // it got from the inflated layout.
        runCatching {
            messageView.setTextColor(PayIcons.resolveColor(context, R.attr.iconAttr))
        }.onFailure {
            Log.e("VkSnackbarContentLayout", it.message, it)
        }

        actionView = findViewById(R.id.snackbar_action)
        runCatching {
            actionView.setTextColor(PayIcons.resolveColor(context, R.attr.titleAttr))
        }.onFailure {
            Log.e("VkSnackbarContentLayout", it.message, it)
        }
    }

    fun setCompactPadding(isCompact: Boolean) {
        // Compact mode uses a 12 dp start margin instead of 16 dp; this sets the layout's own
        // margin, not its padding.
        var paddingValue = PADDING_LARGE
        if (isCompact) {
            paddingValue = PADDING_SMALL
        }
        setMarginStart(paddingValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val orientation = this.orientation
        // Stack the action below the message when the message is too long or the action too wide
        if (orientation != VERTICAL &&
            (messageView.layout.lineCount > 2 || actionView.measuredWidth > MAX_ACTION_WIDTH)
        ) {
            setOrientation(VERTICAL)
            setGravity(Gravity.START)
            // If the action is visible, the message gets 2 dp of bottom padding and the container
            // gets 6 dp at the bottom; otherwise the container gets 13 dp.
            val printCollapsedButton = actionView.visibility == VISIBLE
            val textLayoutParams = messageView.layoutParams
            textLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            messageView.setLayoutParams(textLayoutParams)

            val paddingEnd = PADDING_LARGE
            // The action gets a start margin of minus 16 dp, and the container gets 16 dp of end
            // padding.
            val paddingStart = -paddingEnd
            actionView.setMarginStart(paddingStart)
            var newPaddingBottom: Int
            val paddingTop = PADDING_MEDIUM
            newPaddingBottom = if (printCollapsedButton) {
                messageView.setPaddingRelative(0, 0, 0, SPACING_MIN)
                PADDING_TINY
            } else {
                PADDING_MEDIUM
            }
            setPaddingRelative(0, paddingTop, paddingEnd, newPaddingBottom)
            // A second measure is needed because orientation, gravity, margins and paddings
            // changed after the first pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private companion object {
        /**
         * These pixel sizes are converted from dp once, when the companion loads; for example, 172
         * dp is the widest action that stays beside the message.
         */
        private val PADDING_LARGE = DensityUtils.dpToPx(16)
        private val PADDING_MEDIUM = DensityUtils.dpToPx(13)
        private val PADDING_SMALL = DensityUtils.dpToPx(12)
        private val PADDING_TINY = DensityUtils.dpToPx(6)
        private val SPACING_MIN = DensityUtils.dpToPx(2)
        private val MAX_ACTION_WIDTH = DensityUtils.dpToPx(172)
    }
}
