/*
 * Provides Kotlin extension helpers for Android views, covering layout params, padding,
 * visibility, click throttling, layout callbacks and scrollable lookup. The margin setters write
 * layoutParams back only when a value changes, so a call that changes nothing requests no new
 * layout. Every throttled listener, runThrottled, tryThrottle and isThrottled share one lazily
 * created throttler. findScrollable walks the view tree depth first. For a ViewPager it first
 * searches the current page, which findCurrentPageView locates by reading a field of
 * ViewPager.LayoutParams through reflection and caching it in positionField.
 */
@file:JvmName("ViewExtensionsKt")

package com.vk.core.extensions

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.lang.reflect.Field
import util.ClickThrottler

/**
 * Reflective field of ViewPager.LayoutParams, looked up once on first use by findCurrentPageView
 * and then reused.
 */
private var positionField: Field? = null

/**
 * Built with 400 on first access; every throttling helper in this file uses this single instance.
 */
val throttler by lazy { ClickThrottler(400) }

fun View.setSize(width: Int, height: Int) {
    // Assumes layoutParams is not null; reassigning the params makes the view request a new
    // layout.
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun View.setWidth(size: Int) {
    layoutParams = layoutParams.apply {
        width = size
    }
}

fun View.setBottomMargin(bm: Int) {
    // The return inside the inline let exits the whole function, so layoutParams is not reassigned
    // when the margin already equals bm or when the params carry no margins.
    layoutParams = layoutParams?.let { params ->
        if (params is ViewGroup.MarginLayoutParams)
            params.apply {
                if (this.bottomMargin != bm)
                    this.bottomMargin = bm
                else
                    return
            }
        else return
    }
}

fun View.setMarginEnd(bm: Int) {
    layoutParams = layoutParams?.let { params ->
        if (params is ViewGroup.MarginLayoutParams)
            params.apply {
                if (params.marginEnd != bm)
                    this.marginEnd = bm
                else
                    return
            }
        else return
    }
}

fun View.setMarginStart(bm: Int) {
    layoutParams = layoutParams?.let { params ->
        if (params is ViewGroup.MarginLayoutParams)
            params.apply {
                if (params.marginStart != bm)
                    this.marginStart = bm
                else
                    return
            }
        else return
    }
}

fun View.setTopMargin(tm: Int) {
    layoutParams = layoutParams?.let { params ->
        if (params is ViewGroup.MarginLayoutParams)
            params.apply {
                if (params.topMargin != tm)
                    this.topMargin = tm
                else
                    return
            }
        else return
    }
}

/**
 * All four margins must match to skip the write; if any one differs, all four are rewritten
 * together.
 */
fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    layoutParams = layoutParams?.let { params ->
        if (params is ViewGroup.MarginLayoutParams)
            params.apply {
                if (params.marginStart == start &&
                    params.topMargin == top &&
                    params.marginEnd == end &&
                    params.bottomMargin == bottom)
                    return
                else {
                    this.marginStart = start
                    this.topMargin = top
                    this.marginEnd = end
                    this.bottomMargin = bottom
                }
            }
        else return
    }
}

/**
 * A null listener clears the click listener instead of being wrapped.
 */
fun View.setThrottledClickListener(intervalMs: Long, listener: View.OnClickListener?) {
    if (listener == null)
        setOnClickListener(null)
    else
        setOnClickListener(listener.withThrottle(intervalMs))
}

fun View.setThrottledClickAction(intervalMs: Long, listener: ((View) -> Unit)?) {
    if (listener == null)
        setOnClickListener(null)
    else
        setOnClickListener(listener.withThrottleAction(intervalMs))
}

/**
 * Uses 400 ms, the same number the shared throttler was created with.
 */
fun View.setSafeClickListener(listener: View.OnClickListener?) {
    setThrottledClickListener(400, listener)
}

fun View.setSafeClickAction(listener: ((View) -> Unit)?) {
    setThrottledClickAction(400, listener)
}

/**
 * setPadding triggers a relayout, so the call is skipped when the value is unchanged.
 */
fun View.setPaddingBottom(value: Int) {
    if (value != paddingBottom)
        setPadding(paddingLeft, paddingTop, paddingRight, value)
}

fun View.setPaddingAll(value: Int) {
    setPadding(value, value, value, value)
}

/**
 * Uses relative padding, so under RTL the end side is the left edge.
 */
fun View.setPaddingEnd(value: Int) {
    if (value != paddingEnd)
        setPaddingRelative(paddingStart, paddingTop, value, paddingBottom)
}

fun View.setPaddingStart(value: Int) {
    if (value != paddingStart)
        setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)
}

fun View.setPaddingTop(value: Int) {
    if (value != paddingTop)
        setPadding(paddingLeft, value, paddingRight, paddingBottom)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.OnClickListener.withDefaultThrottle(): View.OnClickListener {
    return withThrottle(400)
}

/**
 * The wrapper calls onClick only when throttler.isElapsed(intervalMs) returns false, so the
 * decision rests entirely on the shared throttler's state.
 */
fun View.OnClickListener.withThrottle(intervalMs: Long): View.OnClickListener {
    return View.OnClickListener { view ->
        if (!throttler.isElapsed(intervalMs))
            onClick(view)
    }
}

fun ((View) -> Unit).withThrottleAction(intervalMs: Long): View.OnClickListener {
    return View.OnClickListener { view ->
        if (!throttler.isElapsed(intervalMs))
            this(view)
    }
}

/**
 * The action runs before throttler.register() is called; if the action throws, register is never
 * reached.
 */
fun runThrottled(action: () -> Unit) {
    if (isThrottled())
        return

    action()
    throttler.register()
}

fun tryThrottle(): Boolean {
    return throttler.register()
}

fun View.runAfterLayout(
    delay: Long = 0,
    callback: () -> Unit
) {
    // The listener is never removed, so callback is posted again after every later layout change,
    // each time with the same delay.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            postDelayed(callback, delay)
        }
    })
}

/**
 * Only KEYCODE_BACK is handled. On ACTION_UP, the callback's result decides whether the event is
 * consumed; any other action, such as ACTION_DOWN, returns consume. Other keys are never consumed.
 */
fun View.setBackKeyListener(consume: Boolean, callback: () -> Boolean) {
    setOnKeyListener { _, key, event ->
        when (key) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    callback()
                } else {
                    consume
                }
            }

            else -> false
        }
    }
}

/**
 * A RecyclerView or NestedScrollView returns itself. A ViewPager's current page is searched first,
 * and the pager then falls through to the child search like any ViewGroup, which returns the first
 * match in child order. A plain View yields null.
 */
fun View.findScrollable(): View? {
    if (this is RecyclerView)
        return this

    if (this is ViewPager) {
        findCurrentPageView(this)?.findScrollable()?.let {
            return it
        }
    }

    if (this is NestedScrollView)
        return this

    if (this is ViewGroup) {
        repeat(childCount) { index ->
            val child = getChildAt(index)
            child.findScrollable()?.let { return it }
        }
    }

    return null
}

/**
 * Uses the measured size, so before the first measure pass the rect has zero width and height.
 */
fun View.getScreenBounds(): Rect {
    val coords = IntArray(2)
    getLocationOnScreen(coords)
    return Rect(
        coords[0],
        coords[1],
        coords[0] + measuredWidth,
        coords[1] + measuredHeight
    )
}

fun View.getBottomMargin(): Int {
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
}

/**
 * Accepts a null view and returns 0 for it, as it does for params without margins.
 */
fun View?.getMarginEnd(): Int {
    return (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
}

fun View?.getMarginStart(): Int {
    return (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
}

fun View.getTopMargin(): Int {
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
}

/**
 * Returns null when there is no adapter, the adapter is empty or the pager has no child views yet.
 */
private fun findCurrentPageView(pager: ViewPager): View? {
    pager.adapter?.let { adapter ->
        if (adapter.count == 0)
            return null
    } ?: return null

    if (pager.childCount == 0)
        return null

    if (positionField == null)
        // A failed lookup throws RuntimeException, whereas a failed read further down only returns
        // null.
        positionField = try {
            ViewPager.LayoutParams::class.java.getDeclaredField("e").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            throw RuntimeException("position field not found")
        }

    val currentItem = pager.currentItem
    repeat(pager.childCount) { i ->
        val child = pager.getChildAt(i)
        val lp = child.layoutParams as ViewPager.LayoutParams

        // Decor views are skipped; a child matches when the int read through positionField equals
        // currentItem.
        if (!lp.isDecor && try {
                positionField!!.getInt(lp) == currentItem
            } catch (error: Exception) {
                return null
            }
        ) {
            return child
        }
    }

    return null
}

fun isThrottled(): Boolean {
    return throttler.isBlocked()
}

fun View.hasScrollableChild(): Boolean {
    return findScrollable() != null
}

/**
 * A null view reports false for both isGone and isVisible.
 */
val View?.isGone: Boolean get() = this?.visibility == View.GONE

val View?.isVisible: Boolean get() = this?.visibility == View.VISIBLE

/**
 * The listener removes itself before running action, so action runs only once, on the next global
 * layout.
 */
fun View.doOnGlobalLayout(action: () -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

/**
 * Returns the listener so a caller can remove it before it fires; onPreDraw returns true so the
 * frame still draws.
 */
fun View.doOnPreDraw(action: () -> Unit): Any {
    val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    }
    viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
    return onPreDrawListener
}

fun View.hide() {
    visibility = View.GONE
}

/** The view's class and id name for logs, e.g. "FrameLayout#browser_container". */
fun View.describe(): String {
    // A view without an id, or an id whose name lookup throws, yields only the class name.
    val idName = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null
    return javaClass.simpleName + (idName?.let { "#$it" } ?: "")
}

fun View.fadeIn(
    duration: Long = 300L,
    startDelay: Long = 0L,
    endAction: Runnable? = null,
    interpolator: Interpolator? = null,
    toAlpha: Float = 1.0f
): ViewPropertyAnimator? = ViewAnimExtKt.fadeIn(this, duration, startDelay, endAction, interpolator, toAlpha)

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGravity(gravity: Int) {
    // Only FrameLayout.LayoutParams are changed; with any other params the call does nothing.
    // Reassigning the params requests a new layout.
    val lp = layoutParams as? FrameLayout.LayoutParams ?: return
    lp.gravity = gravity
    layoutParams = lp
}

fun View.setHeight(size: Int) {
    layoutParams = layoutParams.apply {
        height = size
    }
}
