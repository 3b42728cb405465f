/*
 * Shows a tooltip bubble pointing at an anchor rectangle, inside its own full-screen application
 * window with an optional WindowBackgroundDrawable background. show builds the views through
 * createTipView, which uses createBubble and bindTexts, adds them to the WindowManager, binds
 * listeners, and starts the animation on the first pre-draw. Every dismissal carries an integer
 * reason that dispatchDismiss turns into click callbacks and an OnHideListener call. The state
 * field orders the lifecycle: 0 before show, 1 once animating, 2 after scheduleAutoDismiss, 3
 * while dismissing and 4 when done, so show throws once state has left 0.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.vk.core.extensions.doOnPreDraw
import com.vk.core.extensions.hide
import com.vk.core.extensions.setBackKeyListener
import com.vk.core.extensions.setGravity
import com.vk.core.extensions.show
import com.vk.core.tips.TipAnchorView
import com.vk.core.ui.themes.ThemeConfig
import com.vk.core.util.DensityUtils
import app.ext.ActivityKt
import app.util.DisplayCutoutSupport
import app.util.MainThread
import ui.widget.EdgeFrameDrawable
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.lang.ref.WeakReference

/**
 * The dismiss lambdas built in show close over this instance, so state and pendingDismiss are
 * shared by show, scheduleAutoDismiss and dispatchDismiss.
 */
class TooltipPopup @JvmOverloads constructor(
    context: Context,
    private val title: CharSequence?,
    private val description: CharSequence?,
    z: Boolean = false,
    private val onBubbleClick: View.OnClickListener? = null,
    bubbleColor: Int = ContextCompat.getColor(context, TooltipColorIds.tooltipBubbleBackground),
    textColor: Int = TooltipColorIds.accent,
    icon: Drawable? = null,
    arrowOffset: Float = 0.72f,
    gravity: Int? = null,
    horizontalMargin: Int = 0,
    alignEnd: Boolean = false,
    theme: ThemeConfig? = null,
    cutoutMode: Int = 1,
    flag2: Boolean = false,
    customContentProvider: (() -> View)? = null,
    backgroundType: WindowBackgroundDrawable.BackgroundType = WindowBackgroundDrawable.NoBackground(),
    private val onBodyClick: View.OnClickListener? = null,
    private val onCloseClick: View.OnClickListener? = null,
    private val onTipClick: View.OnClickListener? = null,
    private val hideListener: OnHideListener? = null,
    private val autoDismissMillis: Long? = null,
    dimAmount: Float = 0.4f,
    tintColor: Int? = null,
    textGravity: Int? = null,
    closeOnTouch: Boolean = false,
    dimBackground: Boolean = false,
    bubbleOffset: Int = -DensityUtils.dpToPx(2.0f),
    anchorRef: WeakReference<View>? = null,
    maxWidth: Int? = null,
) {
    /**
     * bubbleColor is an already resolved color int used as a MULTIPLY filter, while textColor goes
     * through ContextCompat.getColor in bindTexts and so must be a color resource id.
     */
    private val params = TooltipParams(
        context,
        z,
        bubbleColor,
        textColor,
        icon,
        arrowOffset,
        tintColor,
        maxWidth,
        gravity,
        textGravity,
        horizontalMargin,
        alignEnd,
        theme,
        cutoutMode,
        flag2,
        customContentProvider,
        backgroundType,
        dimAmount,
        closeOnTouch,
        dimBackground,
        bubbleOffset,
        anchorRef
    )

    /**
     * Read by show, dismissRequest and dismissCallback; only this class writes it.
     */
    var state = 0
        private set
    /**
     * The auto-dismiss Runnable posted by scheduleAutoDismiss, kept so dispatchDismiss can remove
     * it from the main handler when the tooltip closes some other way first.
     */
    private var pendingDismiss: Runnable? = null

    /**
     * Maps params.cutoutMode to a window cutout mode: 0 gives DEFAULT, 2 gives NEVER, and 1 or any
     * other value gives SHORT_EDGES, because the inner test is true for every value except 2.
     */
    private fun resolveCutoutMode(): Int {
        val cutoutMode = params.cutoutMode
        var mode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        if (cutoutMode != 0) {
            if (cutoutMode == 1 || cutoutMode != 2) {
                mode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        } else {
            mode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        return mode
    }

    /**
     * Builds the bubble background and picks the side of the anchor it sits on; rect is the anchor
     * in screen pixels and gravity is the absolute gravity from params, or null for automatic
     * placement.
     */
    @SuppressLint("RtlHardcoded")
    private fun createBubble(context: Context, rect: RectF, gravity: Int?): EdgeFrameDrawable {
        val displayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        // An anchor extending past the right screen edge switches two of the vertical edge
        // dimensions to their overflow variants.
        val overflowsRight = if (rect.right > widthPixels) 1 else 0
        val verticalLeft = BubbleDimens.verticalLeft
        val verticalTop = if (params.alignEnd) BubbleDimens.verticalEnd else if (overflowsRight != 0) BubbleDimens.verticalTopOverflow else BubbleDimens.verticalTop
        val verticalRight = if (overflowsRight != 0) BubbleDimens.verticalRightOverflow else BubbleDimens.verticalRight
        val verticalBottom = if (params.alignEnd) BubbleDimens.verticalEnd else BubbleDimens.verticalBottom
        val horizontalLeft = BubbleDimens.horizontalLeft
        val horizontalTop = BubbleDimens.horizontalTop
        val horizontalRight = BubbleDimens.horizontalRight
        val horizontalBottom = BubbleDimens.horizontalBottom
        // EdgeFrameDrawable takes the vertical set before the horizontal set, each in left, top,
        // bottom, right order, which differs from the order the values are declared in.
        val edgeFrame = EdgeFrameDrawable(context, verticalLeft, verticalTop, verticalBottom, verticalRight, horizontalLeft, horizontalTop, horizontalBottom, horizontalRight)
        edgeFrame.setColorFilter(params.bubbleColor, PorterDuff.Mode.MULTIPLY)
        // LEFT is only the starting value; it survives only when the resolved placement is RIGHT.
        var frameGravity = Gravity.LEFT
        // The side facing the anchor gets 40dp of inset and the
        // opposite side gets 32dp.
        if (gravity == null || gravity != Gravity.RIGHT) {
            if (gravity != null && gravity == Gravity.LEFT) {
                edgeFrame.setInsets(
                    DensityUtils.dpToPx(40),
                    DensityUtils.dpToPx(28),
                    DensityUtils.dpToPx(32),
                    DensityUtils.dpToPx(36)
                )
            }
        } else {
            edgeFrame.setInsets(
                DensityUtils.dpToPx(32),
                DensityUtils.dpToPx(28),
                DensityUtils.dpToPx(40),
                DensityUtils.dpToPx(36)
            )
        }
        val spaceBelow = heightPixels - rect.bottom
        val spaceAbove = rect.top - DensityUtils.getStatusBarHeight(context)
        // With no gravity the roomier vertical side wins: a 2000 px screen, 60 px status bar and
        // anchor spanning 1400 to 1500 give 1340 px above and 500 px below, so TOP.
        val intValue: Int = if (gravity != null) gravity else if (spaceAbove > spaceBelow) Gravity.TOP else Gravity.BOTTOM
        // Placement TOP, or an anchor centre lower than heightPixels plus half the status bar,
        // gives frame gravity BOTTOM; BOTTOM gives TOP, LEFT gives RIGHT, RIGHT keeps LEFT and any
        // other value gives TOP.
        if (intValue == Gravity.TOP || heightPixels + DensityUtils.getStatusBarHeight(context) / 2 < rect.centerY()) {
            frameGravity = Gravity.BOTTOM
        } else if (intValue != Gravity.BOTTOM) {
            if (intValue == Gravity.LEFT) {
                frameGravity = Gravity.RIGHT
            } else if (intValue != Gravity.RIGHT) {
                frameGravity = Gravity.TOP
            }
        } else {
            frameGravity = Gravity.TOP
        }
        // createTipView reads this gravity back to choose the arrow side.
        edgeFrame.gravity = frameGravity
        return edgeFrame
    }

    /**
     * Inflates the layout, inserts custom content, applies side-alignment padding and width
     * limits, attaches the bubble drawable and gives TipAnchorView a provider of bubble bounds;
     * the returned views are what bindListeners and the animations work on.
     */
    @SuppressLint("RtlHardcoded")
    private fun createTipView(
        context: Context,
        anchorLocationProvider: () -> RectF
    ): TipViews {
        // The custom layout must contain tip_content, since the custom view is added to it with a
        // non-null assertion.
        val layoutRes = if (params.customContentProvider == null) {
            TooltipLayoutIds.tooltipPopup
        } else {
            TooltipLayoutIds.tooltipPopupCustom
        }
        val inflater = LayoutInflater.from(context)
        var absoluteGravity: Int? = null
        val view = inflater.inflate(layoutRes, null as ViewGroup?, false)
        val tipView = view as TipAnchorView
        val customView: View?
        val customContentProvider = params.customContentProvider
        if (customContentProvider != null) {
            val group = tipView.findViewById<ViewGroup>(R.id.tip_content)!!
            customView = customContentProvider()
            group.addView(customView)
        } else {
            customView = null
        }
        // The provider is called once here for the initial geometry and again on every
        // bubbleBoundsProvider call, so a moving anchor is followed.
        val anchorRect = anchorLocationProvider()
        val bubbleOffset = params.bubbleOffset
        val left = anchorRect.left
        val top = anchorRect.top
        val offset = bubbleOffset.toFloat()
        val right = anchorRect.right
        val bottom = anchorRect.bottom + offset
        // The anchor is pushed out vertically by bubbleOffset on both sides; with the default
        // minus 2 dp, say minus 4 px, an anchor from 100 to 200 gives 104 to 196, so it shrinks
        // instead.
        val backgroundRect = RectF(left, top - offset, right, bottom)
        val anchorView = tipView.findViewById<TipAnchorView>(R.id.tip_view)!!
        val bubbleView = tipView.findViewById<View>(R.id.tip_bubble)!!
        val gravity = params.gravity
        if (gravity != null) {
            // Resolving START and END against the layout direction lets the LEFT and RIGHT checks
            // below work in right-to-left layouts.
            absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection)
        }
        // Only LEFT or RIGHT placement counts; null, TOP and BOTTOM all take the else branch.
        val sideAligned = absoluteGravity == Gravity.LEFT || absoluteGravity == Gravity.RIGHT
        val maxWidth: Int
        if (sideAligned) {
            val margin = params.horizontalMargin.toFloat()
            // This widens the RectF returned by the provider in place; for showAt that is the same
            // object the caller passed in.
            anchorRect.left -= margin
            anchorRect.right += margin
            backgroundRect.left -= margin
            backgroundRect.right += margin
            // The side toward the anchor gets 20 dp and the far side 12 dp; for RIGHT placement
            // that is 20 dp left and 12 dp right.
            val leftPadding =
                if (absoluteGravity != Gravity.RIGHT) DensityUtils.dpToPx(12.0f) else DensityUtils.dpToPx(
                    20.0f
                )
            val rightPadding =
                if (absoluteGravity != Gravity.LEFT) DensityUtils.dpToPx(12.0f) else DensityUtils.dpToPx(
                    20.0f
                )
            // Lets anchorView's children draw outside its bounds.
            anchorView.setClipChildren(false)
            val body = tipView.findViewById<View>(R.id.tip_body)
            if (body != null) {
                body.setPadding(leftPadding, DensityUtils.dpToPx(8.5f), rightPadding, DensityUtils.dpToPx(8.5f))
                body.setGravity(Gravity.CENTER_VERTICAL)
            }
            // Side-aligned bubbles default to 230 dp wide and others to 480 dp; a non-null
            // params.maxWidth replaces either.
            maxWidth = params.maxWidth ?: DensityUtils.dpToPx(230.0f)
        } else {
            maxWidth = params.maxWidth ?: DensityUtils.dpToPx(480.0f)
        }
        val bubble = createBubble(context, anchorRect, absoluteGravity)
        bubbleView.setBackground(bubble)
        // Padding is reset to zero after the background is set, as setting a background drawable
        // can apply that drawable's padding to the view.
        bubbleView.setPadding(0, 0, 0, 0)
        // Rebuilds the bounds from the current anchor on each call, reusing backgroundRect instead
        // of allocating, with the same offset and side margin as the initial computation.
        val bubbleBoundsProvider: () -> RectF = {
            val anchor = anchorLocationProvider()
            val rect = backgroundRect
            val leftB = anchor.left
            val topB = anchor.top
            val offsetB = bubbleOffset.toFloat()
            rect.set(leftB, topB - offsetB, anchor.right, anchor.bottom + offsetB)
            if (sideAligned) {
                backgroundRect.left -= params.horizontalMargin.toFloat()
                backgroundRect.right += params.horizontalMargin.toFloat()
            }
            backgroundRect
        }
        // LEFT gives RIGHT, RIGHT gives LEFT, BOTTOM gives TOP, and TOP or any other value gives
        // BOTTOM.
        val bubbleGravity = bubble.gravity
        // The arrow points to the side opposite to the bubble's placement
        val arrowGravity = if (bubbleGravity != Gravity.LEFT) {
            if (bubbleGravity != Gravity.RIGHT) {
                if (bubbleGravity != Gravity.TOP && bubbleGravity == Gravity.BOTTOM) Gravity.TOP else Gravity.BOTTOM
            } else {
                Gravity.LEFT
            }
        } else {
            Gravity.RIGHT
        }
        val arrowOffset = params.arrowOffset
        // True only for custom content whose layout width is MATCH_PARENT; no custom view or no
        // layout params gives false.
        val fillsWidth = customView?.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT
        anchorView.setAnchor(
            bubbleBoundsProvider,
            arrowGravity,
            bubble,
            arrowOffset,
            maxWidth,
            fillsWidth,
            params
        )
        bindTexts(tipView)
        // Clear the backgrounds of all parents and remember the topmost one
        var parent: ViewParent? = tipView.parent
        // lastView ends as the topmost View ancestor, or tipView itself when its parent is null or
        // not a View, as for a view inflated without a root.
        var topView: View = tipView
        while (parent is View) {
            topView = parent
            topView.setBackgroundColor(Color.TRANSPARENT)
            parent = parent.parent
        }
        return TipViews(tipView, bubbleView, topView)
    }

    /**
     * Shows each text view only for non-empty text and hides it otherwise; a view absent from the
     * layout is skipped, so a layout need not contain both.
     */
    private fun bindTexts(view: View) {
        val context = view.context
        val titleView = view.findViewById<TextView>(R.id.tip_title)
        if (titleView != null) {
            if (!title.isNullOrEmpty()) {
                titleView.show()
                titleView.setTextColor(ContextCompat.getColor(context, params.textColor))
                titleView.setText(title)
                // The icon sits at the end side of the title, sized by its intrinsic bounds.
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, params.icon, null)
                // Centering applies only when textGravity carries a CENTER or CENTER_HORIZONTAL
                // bit; otherwise the layout's own gravity stays.
                if (hasFlag(params.textGravity, Gravity.CENTER) || hasFlag(params.textGravity, Gravity.CENTER_HORIZONTAL)) {
                    titleView.setGravity(Gravity.CENTER_HORIZONTAL)
                    titleView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
                }
            } else {
                titleView.hide()
            }
        }
        val descriptionView = view.findViewById<TextView>(R.id.tip_description)
        if (descriptionView != null) {
            if (!description.isNullOrEmpty()) {
                descriptionView.show()
                descriptionView.setText(description)
                descriptionView.setTextColor(ContextCompat.getColor(context, params.textColor))
                if (hasFlag(params.textGravity, Gravity.CENTER) || hasFlag(params.textGravity, Gravity.CENTER_HORIZONTAL)) {
                    descriptionView.setGravity(Gravity.CENTER_HORIZONTAL)
                    descriptionView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
                }
            } else {
                descriptionView.hide()
            }
        }
    }

    /**
     * Sets state 2, the only state dismissRequest acts on. With autoDismissMillis set, posts a
     * Runnable that dismisses with reason 5 after that delay; with null, no timer runs and the
     * tooltip stays until another dismissal.
     */
    fun scheduleAutoDismiss(dismissAction: (Int) -> Unit) {
        state = 2
        if (autoDismissMillis != null) {
            pendingDismiss = Runnable { invokeDismissAction(dismissAction) }
            MainThread.postDelayed(pendingDismiss, autoDismissMillis)
        }
    }

    /**
     * Bubble clicks go to handleButtonClick, and touches go to handleTouch on lastView.
     */
    private fun bindListeners(
        tips: TipViews,
        anchorLocationProvider: () -> RectF,
        dismissAction: (Int) -> Unit,
        interceptAnchorTouch: Boolean,
        dismissOnTouch: Boolean,
    ) {
        val tipView = tips.tipView
        val bubbleView = tips.bubbleView
        val topView = tips.lastView
        bubbleView.setOnClickListener { clicked -> handleButtonClick(this, dismissAction, clicked) }
        // The touch listener is attached only at the first pre-draw, so touches before the first
        // frame are not routed to handleTouch.
        tipView.doOnPreDraw {
            topView.setOnTouchListener { touched, event ->
                handleTouch(
                    anchorLocationProvider,
                    interceptAnchorTouch,
                    dismissOnTouch,
                    dismissAction,
                    touched,
                    event
                )
            }
        }
    }

    /**
     * Runs the animation described by props and calls onEnd when it finishes; with NoBackground
     * nothing animates and onEnd runs at once.
     */
    private fun playShowAnimation(
        background: WindowBackgroundDrawable,
        tips: TipViews,
        props: AnimationProperties,
        onEnd: () -> Unit,
    ) {
        if (params.backgroundType is WindowBackgroundDrawable.NoBackground) {
            onEnd()
            return
        }
        val tipView = tips.tipView
        val bubbleView = tips.bubbleView
        // One scale value drives both the background drawable and the tip, through updateTipScale.
        val scaleAnimator = ValueAnimator.ofFloat(props.scaleFrom, props.scaleTo)
        scaleAnimator.addUpdateListener { updateTipScale(background, tipView, it) }
        // Window alpha runs in integer steps on the 0 to 255 drawable scale.
        val backgroundAlphaAnimator = ValueAnimator.ofInt(props.bgAlphaFrom, props.bgAlphaTo)
        backgroundAlphaAnimator.addUpdateListener { updateWindowAlpha(background, it) }
        val bubbleAlphaAnimator = ValueAnimator.ofFloat(props.bubbleAlphaFrom, props.bubbleAlphaTo)
        bubbleAlphaAnimator.addUpdateListener { updateBubbleAlpha(bubbleView, it) }
        // Bubble children start hidden, with visibility 4 (INVISIBLE). childAlphaAnimator fades them
        // in after a delay and makes them visible on each update.
        val group = bubbleView as? ViewGroup
        if (group != null) {
            for (i1 in 0 until group.childCount) {
                val childAt = group.getChildAt(i1)
                childAt.setVisibility(props.bubbleStartVisibility)
            }
        }
        val set = AnimatorSet()
        // The three animators share one duration and interpolator, and only this set's end calls
        // onEnd.
        set.playTogether(scaleAnimator, backgroundAlphaAnimator, bubbleAlphaAnimator)
        set.setDuration(props.animationDuration)
        set.setInterpolator(props.interpolator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        set.start()
        // The child fade runs outside the set with its own delay and duration, so onEnd does not
        // wait for it.
        val childAlphaAnimator = ValueAnimator.ofFloat(props.bubbleAlphaFrom, props.bubbleAlphaTo)
        childAlphaAnimator.setStartDelay(props.bubbleAlphaStartDelay)
        childAlphaAnimator.setDuration(props.bubbleAlphaAnimationDuration)
        childAlphaAnimator.setInterpolator(props.interpolator)
        childAlphaAnimator.addUpdateListener { updateChildAlpha(bubbleView, it) }
        childAlphaAnimator.start()
    }

    /**
     * True when value shares any bit with flag, not all of them: CENTER is 17, that is 16 plus 1,
     * so a textGravity of CENTER_VERTICAL, 16, also counts. Null gives false.
     */
    private fun hasFlag(value: Int?, flag: Int): Boolean {
        return value != null && (value and flag) != 0
    }

    /**
     * Arguments are positional in AnimationProperties; 255 times dimAmount is truncated, so the
     * default 0.4 gives 102 on the 0 to 255 alpha scale. Dismissal reuses this spec through
     * withAdjustedTiming.
     */
    private fun createAnimationSpec(): AnimationProperties {
        return AnimationProperties(
            0.0f,
            1.0f,
            0,
            (255 * params.dimAmount).toInt(),
            0.0f,
            1.0f,
            200L,
            View.INVISIBLE,
            120L,
            320L,
            FastOutSlowInInterpolator()
        )
    }

    /**
     * For a fixed anchor: both providers return the given rects, and the cut-out defaults to the
     * anchor rect itself.
     */
    fun showAt(
        context: Context,
        rect: RectF,
        requestFocus: Boolean = true,
        interceptAnchorTouch: Boolean = true,
        dimBehind: Boolean = true,
        dismissible: Boolean = true,
        notTouchable: Boolean = false,
        backgroundCutOutRect: RectF = rect
    ): Callbacks? {
        return show(context, requestFocus, interceptAnchorTouch, dimBehind, dismissible, notTouchable, { rect }, { backgroundCutOutRect })
    }

    /**
     * Returns null without throwing when no Activity is found for the context or when adding the
     * view fails, otherwise a Callbacks object. A call made after an earlier one has moved state
     * past 0 throws IllegalStateException.
     */
    fun show(
        context: Context,
        requestFocus: Boolean,
        interceptAnchorTouch: Boolean,
        dimBehind: Boolean,
        dismissible: Boolean,
        notTouchable: Boolean,
        anchorLocationProvider: () -> RectF,
        backgroundCutOutProvider: () -> RectF
    ): Callbacks? {
        if (state != 0) {
            throw IllegalStateException("Tooltip showing was already started")
        }
        // The views are inflated before the Activity lookup, so a null return can still follow
        // inflation.
        val tips = createTipView(context, anchorLocationProvider)
        val tipView = tips.tipView
        // "window" is the value of Context.WINDOW_SERVICE.
        val windowManager = context.getSystemService("window") as WindowManager
        val activity: Activity = ActivityKt.findActivity(context) ?: return null
        // Orientation is pinned only when a background type is set; the earlier request is saved
        // and restored both on a failed add and on dismissal.
        val lockOrientation =
            params.backgroundType !is WindowBackgroundDrawable.NoBackground
        val resources: Resources? = activity.resources
        val orientation: Int = resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        // Any orientation other than portrait, including undefined, maps to landscape.
        val targetOrientation = if (orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val previousOrientation = activity.requestedOrientation
        if (lockOrientation) {
            activity.setRequestedOrientation(targetOrientation)
        }
        // FLAG_DRAW_SYSTEM_BAR_BACKGROUNDS | FLAG_ALT_FOCUSABLE_IM | FLAG_LAYOUT_IN_SCREEN
        var flags = -2147352320
        if (notTouchable) {
            // the same plus FLAG_NOT_TOUCHABLE
            flags = -2147352304
        }
        // dimBehind adds FLAG_DIM_BEHIND (2), which is what makes dimAmount take effect.
        val windowFlags = if (dimBehind) flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND else flags
        // The window covers the whole screen as a TYPE_APPLICATION window with the translucent
        // RGBA_8888 format.
        val windowParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, windowFlags, PixelFormat.RGBA_8888)
        if (dimBehind) {
            windowParams.dimAmount = params.dimAmount
        }
        // An open keyboard keeps its state when this window appears.
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        if (DisplayCutoutSupport.isSupported()) {
            windowParams.layoutInDisplayCutoutMode = resolveCutoutMode()
        }
        if (lockOrientation) {
            windowParams.screenOrientation = targetOrientation
        }
        // added stays null if addView throws any Throwable, which is then ignored; the orientation
        // request is restored and null returned.
        var added: Unit? = null
        try {
            windowManager.addView(tipView, windowParams)
            added = Unit
        } catch (e1: Throwable) {
        }
        if (added == null) {
            if (lockOrientation) {
                activity.setRequestedOrientation(previousOrientation)
            }
            return null
        }
        val animProps = createAnimationSpec()
        // The cut-out rect is read once here, so later changes to it do not reach the background.
        val background = WindowBackgroundDrawable(backgroundCutOutProvider(), params.backgroundType)
        // Final teardown for reason intValue; once dispatchDismiss sets state 4 the check skips
        // it. Content children go first, then the window, and the finally block restores
        // orientation even when removal throws.
        val dismissCallback: (Int) -> Unit = { intValue ->
            if (state <= 3) {
                try {
                    val group = tipView.findViewById<ViewGroup>(R.id.tip_content)
                    group?.removeAllViews()
                    if (tipView.isAttachedToWindow) {
                        windowManager.removeViewImmediate(tipView)
                    }
                } finally {
                    if (lockOrientation) {
                        activity.setRequestedOrientation(previousOrientation)
                    }
                }
                dispatchDismiss(this, tips, intValue)
            }
        }
        // Acts only from state 2; moving to 3 makes later taps, back presses or the timer no-ops.
        // The animation's onEnd is IndexedCallbackAction wrapping dismissCallback and the reason.
        // With a destroyed activity neither runs and state stays 3.
        val dismissRequest: (Int) -> Unit = { intValue ->
            if (state == 2) {
                state = 3
                if (!activity.isDestroyed) {
                    playEnterAnimation(
                        this,
                        background,
                        tips,
                        animProps.withAdjustedTiming(),
                        IndexedCallbackAction(dismissCallback, intValue)
                    )
                }
            }
        }
        // dismissible controls both touch dismissal and the back key.
        bindListeners(tips, anchorLocationProvider, dismissRequest, interceptAnchorTouch, dismissible)
        if (dismissible) {
            // Back dismisses with reason 2 and consumes the key.
            tipView.setBackKeyListener(true) {
                dismissRequest(2)
                true
            }
        }
        // Waiting for the first pre-draw means layout has run, so bubble bounds exist before the
        // background is attached and the animation starts.
        tipView.doOnPreDraw {
            tipView.setBackground(background)
            state = 1
            // AnimationLaunchAction is the show animation's onEnd and is given dismissRequest as
            // its dismiss action.
            playEnterAnimation(
                this,
                background,
                tips,
                animProps,
                AnimationLaunchAction(this, tips) { intValue ->
                    dismissRequest(intValue)
                }
            )
        }
        // Being focusable, also in touch mode, lets the tip view take focus and so receive key
        // events such as back.
        tipView.setFocusable(true)
        tipView.setFocusableInTouchMode(true)
        if (requestFocus) {
            tipView.requestFocus()
        }
        // Side insets become horizontal padding through applyInsetPadding each time insets are
        // dispatched.
        tipView.setOnApplyWindowInsetsListener { insetsView, insets ->
            applyInsetPadding(
                tipView,
                insetsView,
                insets
            )
        }
        val contextActivity = ActivityKt.findActivity(context)
        if (contextActivity != null) {
            val window = contextActivity.window
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    // Copies the activity's system UI visibility flags onto the new window's root
                    // view.
                    tipView.systemUiVisibility = decorView.systemUiVisibility
                }
            }
        }
        // Empty marker; a non-null result only tells the caller the window was added.
        return object : Callbacks {}
    }

    interface Callbacks

    /**
     * The inflated root, the bubble carrying the drawable and click listener, and the topmost View
     * ancestor that takes touches.
     */
    class TipViews(
        val tipView: TipAnchorView,
        val bubbleView: View,
        val lastView: View,
    )

    /**
     * Reasons passed in this class: 0 touch outside the anchor, 1 touch on it, 2 back key, 3
     * bubble click without onCloseClick, 5 auto-dismiss.
     */
    interface OnHideListener {
        fun onHide(reason: Int)
    }

    class TooltipParams(
        context: Context,
        flag: Boolean,
        val bubbleColor: Int,
        val textColor: Int,
        val icon: Drawable?,
        val arrowOffset: Float,
        val tintColor: Int?,
        val maxWidth: Int?,
        val gravity: Int?,
        val textGravity: Int?,
        val horizontalMargin: Int,
        val alignEnd: Boolean,
        theme: ThemeConfig?,
        val cutoutMode: Int,
        flag2: Boolean,
        val customContentProvider: (() -> View)?,
        val backgroundType: WindowBackgroundDrawable.BackgroundType,
        val dimAmount: Float,
        val closeOnTouch: Boolean,
        val dimBackground: Boolean,
        val bubbleOffset: Int,
        val anchorRef: WeakReference<View>?,
    )

    companion object {
        private val DEFAULT_BOUNDS = lazy {
            val screenHeight = DensityUtils.screenHeight().toFloat()
            val screenWidth = DensityUtils.screenWidth().toFloat()
            RectF(0.0f, screenHeight, screenWidth, screenHeight)
        }

        /**
         * Called on every frame of the child fade; each child gets the animated alpha and is made
         * visible, undoing its INVISIBLE start.
         */
        private fun updateChildAlpha(bubble: View, animator: ValueAnimator) {
            val group = bubble as? ViewGroup
            if (group != null) {
                for (i1 in 0 until group.childCount) {
                    val childAt = group.getChildAt(i1)
                    childAt.setAlpha(animator.animatedValue as Float)
                    childAt.show()
                }
            }
        }

        private fun invokeDismissAction(dismissAction: (Int) -> Unit) {
            dismissAction(5)
        }

        private fun updateBubbleAlpha(bubble: View, animator: ValueAnimator) {
            bubble.setAlpha(animator.animatedValue as Float)
        }

        private fun updateWindowAlpha(background: WindowBackgroundDrawable, animator: ValueAnimator) {
            background.setAlpha(animator.animatedValue as Int)
        }

        private fun updateTipScale(
            background: WindowBackgroundDrawable,
            tipView: TipAnchorView,
            animator: ValueAnimator,
        ) {
            val floatValue = animator.animatedValue as Float
            background.setScale(floatValue)
            tipView.setTipScale(floatValue)
        }

        /**
         * When onCloseClick is set it replaces dismissal, and this path does not dismiss;
         * otherwise reason 3 is requested.
         */
        private fun handleButtonClick(
            popup: TooltipPopup,
            dismissAction: (Int) -> Unit,
            view: View,
        ) {
            val onCloseClick = popup.onCloseClick
            if (onCloseClick != null) {
                onCloseClick.onClick(view)
            } else {
                dismissAction(3)
            }
        }

        /**
         * Only ACTION_DOWN (0) counts. The reason is 1 inside the anchor and 0 outside it. With
         * interceptAnchorTouch false, touches inside the anchor pass through. With dismissOnTouch
         * false, nothing is dismissed or consumed.
         */
        private fun handleTouch(
            anchorLocationProvider: () -> RectF,
            interceptAnchorTouch: Boolean,
            dismissOnTouch: Boolean,
            dismissAction: (Int) -> Unit,
            view: View,
            event: MotionEvent,
        ): Boolean {
            if (event.action != MotionEvent.ACTION_DOWN) {
                return false
            }
            val contains = if (anchorLocationProvider().contains(event.x, event.y)) 1 else 0
            if (contains != 0 && !interceptAnchorTouch) {
                return false
            }
            // ACTION_DOWN inside the anchor with both flags true requests reason 1, which
            // dispatchDismiss maps to onBodyClick, or onBubbleClick without it.
            if (dismissOnTouch) {
                dismissAction(contains)
            }
            return dismissOnTouch
        }

        /**
         * Last step of every dismissal: cancels a pending timer, sets state 4, runs the click
         * callback for the reason, then notifies hideListener.
         */
        private fun dispatchDismiss(
            popup: TooltipPopup,
            tips: TipViews,
            reason: Int,
        ) {
            val pendingDismiss = popup.pendingDismiss
            if (pendingDismiss != null) {
                MainThread.getMainHandler().removeCallbacks(pendingDismiss)
            }
            popup.state = 4
            // Reason 0 calls onTipClick with tipView; 1 calls onBodyClick with lastView or else
            // onBubbleClick with bubbleView; 3 calls onBubbleClick; 2, 5 and other values call no
            // click listener.
            if (reason != 0) {
                if (reason != 1) {
                    if (reason == 3) {
                        val onBubbleClick = popup.onBubbleClick
                        if (onBubbleClick != null) {
                            onBubbleClick.onClick(tips.bubbleView)
                        }
                    }
                } else {
                    val onBodyClick = popup.onBodyClick
                    if (onBodyClick != null) {
                        onBodyClick.onClick(tips.lastView)
                    } else {
                        val onBubbleClick = popup.onBubbleClick
                        if (onBubbleClick != null) {
                            onBubbleClick.onClick(tips.bubbleView)
                        }
                    }
                }
            } else {
                val onTipClick = popup.onTipClick
                if (onTipClick != null) {
                    onTipClick.onClick(tips.tipView)
                }
            }
            // hideListener runs after the click callback, for every reason.
            val hideListener = popup.hideListener
            if (hideListener != null) {
                hideListener.onHide(reason)
            }
        }

        /**
         * Used for both showing and dismissal, the latter with timing-adjusted props; it only
         * forwards to the instance.
         */
        private fun playEnterAnimation(
            popup: TooltipPopup,
            background: WindowBackgroundDrawable,
            tips: TipViews,
            props: AnimationProperties,
            onEnd: () -> Unit,
        ) {
            popup.playShowAnimation(background, tips, props, onEnd)
        }

        /**
         * Left and right padding take the stable insets; where cutouts are supported and a stable
         * inset is 0 or less, that side uses the cutout's safe inset, or 0 without a cutout.
         * Stable left 0 and safe left 80 give 80 px left padding; insets are returned unchanged.
         */
        private fun applyInsetPadding(
            tipView: TipAnchorView,
            view: View,
            insets: WindowInsets,
        ): WindowInsets {
            var stableInsetLeft: Int = insets.stableInsetLeft
            var stableInsetRight: Int = insets.stableInsetRight
            if (DisplayCutoutSupport.isSupported()) {
                if (stableInsetLeft <= 0) {
                    val displayCutout = insets.displayCutout
                    stableInsetLeft = if (displayCutout != null) displayCutout.safeInsetLeft else 0
                }
                if (stableInsetRight <= 0) {
                    val displayCutout = insets.displayCutout
                    stableInsetRight = if (displayCutout != null) displayCutout.safeInsetRight else 0
                }
            }
            tipView.setPadding(
                stableInsetLeft,
                tipView.paddingTop,
                stableInsetRight,
                tipView.paddingBottom
            )
            return insets
        }
    }
}
