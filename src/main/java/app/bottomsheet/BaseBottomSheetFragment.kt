/*
 * Provides a base for bottom-sheet dialog fragments that opens the sheet fully expanded, caps its
 * width and centers it, and sets navigation-bar icons to suit the bar color. The context comes
 * from wrapContext: it is created in onAttach and cleared in onDetach, so getContext returns null
 * outside that span. onCreateDialog creates a cancel callback and stores it in a field. The show
 * listener attaches that callback to the sheet's behavior, and onDismiss detaches it and clears
 * the field. Subclasses supply layoutId and may override peekHeight and wrapContext.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.core.util.DensityUtils
import kotlin.math.min
import ui.ContextThemeKt

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    init {
        retainInstance = true
    }
    /**
     * Holds the callback from the latest onCreateDialog so that onDismiss can remove it from the
     * behavior. It is null before a dialog exists and after a dismissal that found the sheet view.
     */
    private var callback: BottomSheetCallback? = null
    private var themedContext: Context? = null

    /**
     * Returns the wrapped context instead of the host's, so any code that reads resources or
     * inflates through getContext gets the wrapped theme.
     */
    override fun getContext(): Context? {
        return themedContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        themedContext = wrapContext(context)
    }

    // Caps the sheet width at 480dp and centers it horizontally in its parent.
    private fun resizeSheet(view: View) {
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        val parent = view.parent as ViewGroup
        // AT_MOST lets the sheet be narrower than the cap. For example, on a 2000px-wide parent at
        // density 2, 480dp is 960px, so the width limit is 960. On a 1080px phone parent at
        // density 3, 480dp is 1440px, so the limit is the parent's 1080.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                min(parent.width, DensityUtils.dp(480)),
                View.MeasureSpec.AT_MOST,
            ),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST),
        )
        // The layout height comes from peekHeight, so an override changes both the sheet height
        // and, through onCreateDialog, the behavior's peek height.
        params.height = peekHeight()
        params.width = view.measuredWidth
        params.gravity = Gravity.START
        // START gravity plus half the leftover width centers the sheet: with a 2000px parent and a
        // 960px sheet, translationX is 520.
        view.translationX = (parent.width - params.width) / 2.0f
        view.layoutParams = params
    }

    /**
     * WRAP_CONTENT is not equal to PEEK_HEIGHT_AUTO, so by default onCreateDialog leaves the
     * behavior's peek height as it is.
     */
    protected open fun peekHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun wrapContext(context: Context): Context = ContextThemeKt.withAppTheme(context)

    override fun onDetach() {
        // Cleared before super so that getContext returns null from here on.
        themedContext = null
        super.onDetach()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { view ->
                    view.parent.requestLayout()
                    // The delayed resize reads parent.width after the requested layout has had
                    // time to run with the new configuration's size.
                    view.postDelayed({
                        resizeSheet(view)
                    }, 100)
                }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { view ->
                val behavior = BottomSheetBehavior.from(view)
                // If the sheet view is not found, the callback stays attached and the field keeps
                // its value.
                callback?.let { behavior.removeBottomSheetCallback(it) }
                callback = null
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Creates a fresh callback bound to this dialog, replacing any callback still held from an
        // earlier dialog.
        val dialogCancelCallback = BottomSheetCancelCallback(this, dialog)
        callback = dialogCancelCallback
        // Sheet setup waits for the show listener because the design_bottom_sheet view is looked
        // up on the shown dialog.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { view ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(view)
                    bottomSheetBehavior.addBottomSheetCallback(dialogCancelCallback)
                    if (peekHeight() == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
                        bottomSheetBehavior.peekHeight = 0
                    }
                    // Opens straight to the expanded state instead of stopping at the peek height.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    resizeSheet(view)
                }
        }
        return dialog
    }

    protected open fun onContentReady() {}

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { window ->
            val isLight = ColorUtils.isLightColor(window.navigationBarColor)
            // The light-navigation-bar flag is applied only on API 26 and above; older versions
            // skip this block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                decorView.systemUiVisibility = if (isLight) {
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    // Clears only the light-navigation bit and leaves the other visibility flags
                    // as they were.
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
            }
        }
    }

    protected abstract fun layoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removing the window background leaves only the inflated layout to draw.
        dialog?.window?.setBackgroundDrawable(null)
        return inflater.inflate(layoutId(), container, false)
    }
}
