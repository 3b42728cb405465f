/*
 * Places a single tip child beside an anchor rectangle obtained from a supplied function, drawn
 * over an edge background whose arrow offsets and gravity this view adjusts. setAnchor must run
 * before measure, layout or setTipScale, since they read the lateinit provider and background.
 * onMeasure sizes the child from the room on the chosen side. It may also hide the tip or flip it
 * between top and bottom, and sets the background's horizontal offset. onLayout then places the
 * child and sets the vertical offset, and onSizeChanged schedules a delayed relayout tied to the
 * anchor view's attachment.
 */
package com.vk.core.tips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.ui.animation.TooltipPopup
import com.vk.core.util.DensityUtils
import kotlin.math.roundToInt
import ui.widget.EdgeFrameDrawable

class TipAnchorView: FrameLayout {

    /**
     * Queried afresh on every measure, layout and scale step, so anchor movement shows up on the
     * next pass.
     */
    private lateinit var anchorLocationProvider: () -> RectF
    private lateinit var sectionBackground: EdgeFrameDrawable
    private var scale = 0f
    private var centered = false
    private var anchorConfig: TooltipPopup.TooltipParams? = null
    /**
     * Set by onMeasure when a dimmed tip's anchor is out of bounds; onLayout then leaves the child
     * where it was.
     */
    private var hidden = false
    private var anchorDetachListener: View.OnAttachStateChangeListener? = null

    /**
     * Receives an integer code; onMeasure passes 6 when it hides the tip.
     */
    private var dismissListener: ((Int) -> Any?)? = null

    /**
     * Side of the anchor the tip goes on; onMeasure may switch TOP and BOTTOM when the tip does
     * not fit.
     */
    private var gravity = Gravity.BOTTOM
    private var maxWidth = 1000000
    private var maxHeight = 1000000

    companion object {
        /**
         * Clears every pending message on the handler before running, so stale layouts queued on
         * it are dropped.
         */
        private fun runLayout(handler: Handler, callback: () -> Unit) {
            handler.removeCallbacksAndMessages(null)
            callback.invoke()
        }

        fun postDelayedLayout(handler: Handler, layoutAction: () -> Unit) {
            handler.postDelayed({ runLayout(handler, layoutAction) }, 100)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val handler = Handler(Looper.getMainLooper())

    fun setAnchor(
        anchorLocationProvider: () -> RectF,
        gravity: Int,
        sectionBackground: EdgeFrameDrawable,
        scale: Float,
        maxWidth: Int,
        centered: Boolean,
        anchorConfig: TooltipPopup.TooltipParams?
    ) {
        this.gravity = gravity
        this.sectionBackground = sectionBackground
        this.scale = scale
        this.maxWidth = maxWidth
        this.centered = centered
        this.anchorLocationProvider = anchorLocationProvider
        this.anchorConfig = anchorConfig
    }

    fun setDismissListener(listener: ((Int) -> Any?)?) {
        dismissListener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Without a child nothing is placed.
        val tipView = getChildAt(0) ?: return

        anchorLocationProvider().also { anchor ->
            val tipWidth = tipView.measuredWidth
            val tipHeight = tipView.measuredHeight

            val l =
                when(gravity) {
                    Gravity.RIGHT -> anchor.right.roundToInt()
                    Gravity.LEFT -> (anchor.left.roundToInt() - tipWidth).coerceAtLeast(0)
                    else -> {
                        // Centers on the anchor, then clamps inside the padding: with centerX 650,
                        // tipWidth 300 and right 700 with no padding, 500 overflows to 800, so
                        // left becomes 400.
                        var myLeft = anchor.centerX().toInt() - (tipWidth / 2)
                        if (myLeft + tipWidth > right - paddingRight) {
                            myLeft = right - tipWidth - paddingRight
                        } else if (myLeft < left + paddingLeft) {
                            myLeft = left + paddingLeft
                        }
                        myLeft
                    }
                }

            val t =
                when(gravity) {
                    Gravity.RIGHT, Gravity.LEFT -> {
                        // Side tips are centered vertically on the anchor, then clamped inside
                        // this view's padded bounds.
                        var myTop = (anchor.centerY() - tipHeight / 2f).roundToInt()
                        if (myTop + tipHeight > this.bottom - paddingBottom) {
                            myTop = this.bottom - paddingBottom - tipHeight
                        } else if (myTop < this.top + paddingTop) {
                            myTop = this.top + paddingTop
                        }

                        // Shift the arrow of the background when the tip does not fit vertically
                        val arrowPoint = myTop + tipHeight / 2
                        val contentHeight = measuredHeight
                        // With measuredHeight 1000, tipHeight 200 and myTop 850, the arrow point
                        // is 950, 1050 overflows, the offset is -50, and the background receives
                        // 50.
                        val verticalOffset = if (arrowPoint + tipHeight / 2 > contentHeight) {
                            contentHeight - arrowPoint - tipHeight / 2
                        } else if (arrowPoint - tipHeight / 2 < 0) {
                            -arrowPoint + tipHeight / 2
                        } else {
                            0
                        }
                        sectionBackground.verticalOffset = -verticalOffset
                        myTop
                    }
                    // TOP puts the tip's bottom at the anchor's top, not above 0; every other
                    // gravity starts it at the anchor's bottom.
                    Gravity.TOP -> maxOf(anchor.top.toInt() - tipHeight, 0)
                    else -> anchor.bottom.toInt()
                }

            // Call layout on child view
            anchorConfig?.takeIf { it.dimBackground }?.also {
                // Only a dimmed tip can be skipped here; without dimBackground the child is laid
                // out every time.
                if (!hidden) {
                    tipView.layout(l, t, l + tipWidth, t + tipHeight)
                }
            } ?: run {
                tipView.layout(l, t, l + tipWidth, t + tipHeight)
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tipView = getChildAt(0) ?: return

        var horizontalOffset = 0

        val containerWidth = MeasureSpec.getSize(widthMeasureSpec)
        val containerHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Read once per measure; all size, visibility and flip decisions below use this one
        // rectangle.
        val anchor = anchorLocationProvider()

        // Width available on the tip's side: left of the anchor, right of it, or a scaled share of
        // the container, each capped by maxWidth. For example, width 1080 at scale 0.8 gives 864.
        val tipWidth =
            when(gravity) {
                Gravity.LEFT -> anchor.left.roundToInt().let { anchorLeft ->
                    anchorLeft.coerceAtMost(maxWidth)
                }
                Gravity.RIGHT -> anchor.right.roundToInt().let { anchorRight ->
                    (containerWidth - anchorRight).coerceAtMost(maxWidth)
                }
                else -> {
                    minOf(
                        (containerWidth * scale).toInt(),
                        maxWidth
                    )
                }
            }


        // Height available: a scaled share for side tips, the space above the anchor for TOP, or
        // below it otherwise, falling to 0 when the anchor's bottom is NaN.
        val tipHeight =
            when(gravity) {
                Gravity.LEFT, Gravity.RIGHT -> {
                    minOf(
                        (containerHeight * scale).toInt(),
                        maxHeight
                    )
                }
                Gravity.TOP -> anchor.top.roundToInt()
                else -> if (anchor.bottom.isNaN()) 0 else containerHeight - anchor.bottom.roundToInt()
            }

        // Measure child view
        val configWidth = anchorConfig?.tintColor
        // When anchorConfig has a tintColor, that value capped by maxWidth becomes an exact child
        // width, overriding the gravity-based spec.
        val childWidthMeasureSpec =
            configWidth?.let { config ->
                MeasureSpec.makeMeasureSpec(minOf(config, maxWidth), MeasureSpec.EXACTLY)
            } ?: run {
                when(gravity) {
                    Gravity.LEFT, Gravity.RIGHT -> {
                        MeasureSpec.makeMeasureSpec(tipWidth, MeasureSpec.AT_MOST)
                    }
                    else -> {
                        // Top and bottom tips lose this view's horizontal padding; centered ones
                        // are forced to exactly that width.
                        MeasureSpec.makeMeasureSpec(tipWidth - paddingLeft - paddingRight, if (centered) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
                    }
                }
            }

        val childHeightMeasureSpec =
            when(gravity) {
                Gravity.LEFT, Gravity.RIGHT -> {
                    MeasureSpec.makeMeasureSpec(tipHeight - paddingTop - paddingBottom, MeasureSpec.AT_MOST)
                }
                else -> {
                    // A close-on-touch tip takes its full desired height.
                    if (anchorConfig?.closeOnTouch == true) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) else MeasureSpec.makeMeasureSpec(tipHeight, MeasureSpec.AT_MOST)
                }
            }

        tipView.measure(childWidthMeasureSpec, childHeightMeasureSpec)

        // Set before the checks below so the early return still leaves a valid measurement.
        setMeasuredDimension(containerWidth, containerHeight)
        // Hide the tip when its anchor is out of the visible area
        anchorConfig?.takeIf { it.dimBackground }?.also {
            // The tip hides if the anchor rounds to zero height or any edge lies outside the
            // container, and no flip or offset is computed.
            if (anchor.height().roundToInt() == 0 ||
                anchor.bottom < 0f ||
                anchor.bottom > containerHeight ||
                anchor.right < 0f ||
                anchor.right > containerWidth ||
                anchor.left.roundToInt() < 0 ||
                anchor.top.roundToInt() < 0) {
                hidden = true
                dismissListener?.invoke(6)
                return
            }
        }

        // Flip the tip to the other side of the anchor when it does not fit
        anchorConfig?.takeIf { it.closeOnTouch }?.also {
            when (gravity) {
                Gravity.TOP -> {
                    // With all anchor edges positive, a TOP tip whose measured height overflows
                    // above but fits below moves to BOTTOM. The background's gravity is set to the
                    // opposite side.
                    anchor.takeIf { it.left > 0f && it.top > 0f && it.right > 0f && it.bottom > 0f && it.bottom.roundToInt() + tipView.measuredHeight < containerHeight && it.top.roundToInt() - tipView.measuredHeight < 0 }?.also {
                        gravity = Gravity.BOTTOM
                        sectionBackground.gravity = Gravity.TOP
                    }
                }
                Gravity.BOTTOM -> {
                    // The mirror case moves a BOTTOM tip that overflows below but fits above to
                    // TOP.
                    anchor.takeIf { it.left > 0f && it.top > 0f && it.right > 0f && it.bottom > 0f && it.bottom.roundToInt() + tipView.measuredHeight > containerHeight && it.top.roundToInt() - tipView.measuredHeight > 0 }?.also {
                        gravity = Gravity.TOP
                        sectionBackground.gravity = Gravity.BOTTOM
                    }
                }
            }
        }

        // Offsets the background when the centered tip runs off an edge: at width 1080, anchor
        // centerX 1000 and tip width 300, 1150 overflows, the offset is -70, and the background
        // gets 70.
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            when {
                (anchor.centerX().toInt() + (tipView.measuredWidth / 2)) > measuredWidth -> horizontalOffset = measuredWidth - anchor.centerX().toInt() - (tipView.measuredWidth / 2)
                (anchor.centerX().toInt() - (tipView.measuredWidth / 2)) < 0 -> horizontalOffset = -anchor.centerX().toInt() + (tipView.measuredWidth / 2)
            }
            sectionBackground.horizontalOffset = -horizontalOffset
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // A missing config, reference or referent leaves size changes without a scheduled
        // relayout.
        val anchorRef = anchorConfig?.anchorRef
            ?: return

        val anchorView = anchorRef.get()
            ?: return

        val layoutAction = {
            requestLayout()
        }

        // Cancelling before posting means repeated size changes leave only the latest delayed
        // relayout pending.
        handler.removeCallbacksAndMessages(null)
        val detachAction = { _: View ->
            handler.removeCallbacksAndMessages(null)
        }

        // Drop pending layouts once the anchor leaves the window
        anchorDetachListener?.let { anchorView.removeOnAttachStateChangeListener(it) }
        // Replaces the earlier detach listener so only one stays registered; on detach it
        // unregisters itself and cancels pending relayouts.
        anchorDetachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                anchorView.removeOnAttachStateChangeListener(this)
                detachAction(anchorView)
            }
        }.also { anchorView.addOnAttachStateChangeListener(it) }

        if (anchorView.isAttachedToWindow) {
            postDelayedLayout(handler, layoutAction)
        } else {
            val attachAction = { _: View ->
                postDelayedLayout(handler, layoutAction)
            }

            // Relayout once the anchor is attached
            anchorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    anchorView.removeOnAttachStateChangeListener(this)
                    attachAction(anchorView)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    fun setTipScale(vFactor: Float) {
        val tip = getChildAt(0) ?: return
        val anchor = anchorLocationProvider()

        val anchorCenterX = anchor.centerX()
        val anchorCenterY = anchor.centerY()
        val centerX = (tip.left + tip.right) / 2f
        val centerY = (tip.top + tip.bottom) / 2f
        // Moves the tip center toward the anchor center by vFactor: with anchor x 100, tip center
        // x 300 and factor 0.5, the new center is 200, so translationX is -100.
        val dt1 = (centerX - anchorCenterX) * vFactor + anchorCenterX
        val dt2 = (centerY - anchorCenterY) * vFactor + anchorCenterY

        val vDx = dt1 - centerX

        val vDy = let {
            if (gravity == Gravity.TOP) {
                // TOP tips are shifted a further 8 dp downward while scaling.
                dt2 - centerY + DensityUtils.dp(8)
            } else {
                dt2 - centerY
            }
        }

        tip.apply {
            translationX = vDx
            translationY = vDy
            scaleX = vFactor
            scaleY = vFactor
            invalidate()
        }
    }
}
