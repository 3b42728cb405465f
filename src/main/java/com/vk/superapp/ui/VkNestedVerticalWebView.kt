/*
 * A WebView acting as a vertical nested scrolling child, so an enclosing parent can move it while
 * the page sits at its top. The NestedScrollingChild methods forward to one
 * NestedScrollingChildHelper, and onTouchEvent decides per gesture whether each move goes to the
 * parent, the web view or both. nestedOffsetY holds the total distance the parent moved the view,
 * so later events can be shifted back.
 */
package com.vk.superapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs

open class VkNestedVerticalWebView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    private var lastX = 0
    private var lastY = 0
    // Non-zero while the parent has moved the view during this gesture.
    private var nestedOffsetY = 0
    private var scrolledByParent = false
    private var dragging = false
    private val consumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private val childHelper = NestedScrollingChildHelper(this)
    private var downY = 0
    // Once set, the rest of the gesture skips all nested handling.
    private var delegateToSuper = false
    private var directionDecided = false
    private var firstMove = false

    init {
        isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Hitting an edge starts a vertical nested scroll, so later pre-scroll dispatches have a
        // parent.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val action = e.actionMasked
        val currentY = e.y.toInt()
        val currentX = e.x.toInt()

        // Deltas use the previous event, so only MOVE relies on them; dY is positive when the
        // finger moves up.
        val dX = lastX - currentX
        var dY = lastY - currentY
        var started = false

        lastX = currentX
        lastY = currentY

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0
            downY = currentY
            delegateToSuper = false
            directionDecided = false
            firstMove = true
        }

        if (delegateToSuper) {
            return super.onTouchEvent(e)
        }

        if (action == MotionEvent.ACTION_MOVE) {
            // Moves within 2 px of downY are swallowed; once dragging, a page scrolled below its
            // top scrolls itself unless the parent already moved the view.
            if (dragging || abs(downY - currentY) >= 2) {
                dragging = true

                if (scrollY > 0 && nestedOffsetY == 0) {
                    return super.onTouchEvent(e)
                }
            } else {
                return true
            }
        }

        e.offsetLocation(0f, nestedOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                return super.onTouchEvent(e)
            }

            MotionEvent.ACTION_MOVE -> {
                // A mostly horizontal first move is handled by the web view alone
                if (abs(dX) > abs(dY) && !directionDecided) {
                    directionDecided = true
                    delegateToSuper = true
                    return super.onTouchEvent(e)
                }
                directionDecided = true

                if (dY > 2 && firstMove) {
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                }
                firstMove = false

                // The parent's used distance lands in scrollOffset and the window shift in
                // consumed; dY loses the parent's share, the event is shifted by the window
                // change, and this branch does not pass the move to WebView.
                if (dispatchNestedPreScroll(dX, dY, scrollOffset, consumed)) {
                    dY -= scrollOffset[1]
                    lastY = currentY - consumed[1]
                    started = true
                    e.offsetLocation(0f, (-consumed[1]).toFloat())
                    nestedOffsetY += consumed[1]
                    scrolledByParent = true
                } else if (nestedOffsetY == 0) {
                    // The first move after the parent stops taking distance goes to WebView with
                    // lastY resynced and its location nudged one pixel.
                    if (scrolledByParent) {
                        scrolledByParent = false

                        lastY = currentY
                        nestedOffsetY = 0
                        e.setLocation(currentX + 1f, currentY + 1f)

                        return super.onTouchEvent(e)
                    }
                    started = super.onTouchEvent(e)
                } else {
                    // The view is still displaced, so the move is claimed without reaching
                    // WebView.
                    scrolledByParent = true
                    started = true
                }

                // Remaining dY is offered to the parent as unconsumed, and any window shift it
                // reports is folded into the event, nestedOffsetY and lastY as above.
                if (dispatchNestedScroll(0, consumed[1], 0, dY, consumed)) {
                    e.offsetLocation(0f, consumed[1].toFloat())
                    nestedOffsetY += consumed[1]
                    lastY -= consumed[1]
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                nestedOffsetY = 0
                stopNestedScroll()
                // CANCEL is passed on so the web view can reset its touch state.
                return super.onTouchEvent(e)
            }

            MotionEvent.ACTION_UP -> {
                stopNestedScroll()
                dragging = false
                // After the parent moved the view, the UP is withheld from WebView.
                return if (nestedOffsetY != 0) {
                    nestedOffsetY = 0
                    false
                } else {
                    super.onTouchEvent(e)
                }
            }
        }

        // Other actions such as pointer changes also end here, returning false without reaching
        // WebView.
        return started
    }
}
