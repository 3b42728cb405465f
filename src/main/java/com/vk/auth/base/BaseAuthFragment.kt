/*
 * Base screen for the auth flow: it wraps a screen-specific content layout in a shared shell,
 * wires the toolbar, logo, continue button and scroll view, and forwards each lifecycle callback
 * to a presenter that a subclass builds in createPresenter. presenter and authUiManager are set in
 * onCreate, so every later callback relies on onCreate having run first. Subclasses customise the
 * screen through open members such as navigationIcon, onReady and onViewDetached. Window insets go
 * through a lazily created FragmentInsetsHelper. The dialog and toast helpers do nothing while no
 * activity is attached.
 */
package com.vk.auth.base

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog as VkAlertDialog
import app.auth2.AuthUiFactory
import app.auth.errors.ErrorMessageMapper
import app.auth.errors.FragmentInsetsHelper
import app.auth.errors.ViewUtils
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.hide
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.show
import com.vk.core.extensions.tint
import com.vk.core.util.DensityUtils
import com.vk.core.view.AppBarShadowView
import com.vk.registration.funnels.TrackingFields
import com.vk.stat.sak.scheme.StatScreen as EventScreen
import funnel.AuthDelegate
import funnel.FunnelProvider
import resources.R
import app.auth.context.AuthSdk
import themes.PayIcons as ThemeHelper

abstract class BaseAuthFragment<P : AuthPresenter<*>> : Fragment(), AuthView, FunnelProvider, AuthDelegate {
    /**
     * Nothing is constructed until helper is first read; a subclass that overrides helper never
     * touches this lazy value.
     */
    private val helperLazy = lazy { FragmentInsetsHelper(this) }

    init {
        // Keeps the same fragment instance, and so the same presenter, across configuration
        // changes, while the views are still recreated.
        retainInstance = true
    }

    protected var toolbar: VkAuthToolbar? = null
    protected var loadingButton: VkLoadingButton? = null
    protected var imageView: ImageView? = null
    protected var scrollView: NestedScrollView? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: P
    protected lateinit var authUiManager: AuthUiFactory

    protected open val helper: FragmentInsetsHelper
        get() = helperLazy.value

    protected open val navigationIcon: Drawable?
        get() = null

    /**
     * Resolved from the theme on every read and needs an attached context, because requireContext
     * throws otherwise.
     */
    protected open val navigationIconColor: Int
        get() = ThemeHelper.resolveColor(requireContext(), R.attr.toolbar_icon_color)

    open fun onReady() = Unit

    abstract fun createPresenter(savedInstanceState: Bundle?): P

    /**
     * Yields "0" for empty or whitespace-only strings and "1" otherwise, so "  " gives "0" and "a"
     * gives "1".
     */
    protected fun String.blankToFlag(): String = when {
        isBlank() -> "0"
        else -> "1"
    }

    /**
     * The base layout is inflated without being attached to container; the ViewStub is then
     * replaced by contentRes, and only that inflated content view receives the insets listener.
     */
    protected fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, contentRes: Int): View {
        val root = inflater.inflate(R.layout.auth_base_fragment, container, false)
        root.findViewById<AppBarShadowView>(R.id.app_bar_shadow).setSeparatorAllowed(false)
        root.findViewById<ViewStub>(R.id.content_stub).apply {
            setLayoutResource(contentRes)
            inflate().setOnApplyWindowInsetsListener(::applyInsets)
        }
        return root
    }

    open fun onViewDetached() {

    }

    override val analyticsLocation: EventScreen
        get() = EventScreen.NOWHERE

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The flag is written only when the presenter reports the result as handled; a null intent
        // cannot carry it, so nothing is recorded in that case.
        if (presenter.handleActivityResult(requestCode, resultCode, data) && data != null) {
            data.putExtra(ACTIVITY_RESULT_HANDLED_KEY, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before createPresenter runs, so a subclass's createPresenter can already read
        // it.
        authUiManager = AuthSdk.instance.requestBuilder
        presenter = createPresenter(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        // The subclass hook and presenter.detachView run before super.onDestroyView, while the
        // views still exist.
        onViewDetached()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        helper.onImeVisibilityChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        helper.updateStatusAndNavBars()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The outState bundle is handed to the presenter after the super call has written the
        // fragment's own state.
        presenter.onRestoreState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // Each toolbar call is null-safe, so a content layout without R.id.toolbar simply skips
        // this setup.
        toolbar?.setNavigationOnClickListener {
            ViewUtils.instance.initImeHelper(it.context)
            activity?.onBackPressed()
        }
        toolbar?.setTitleTextAppearance(R.style.toolbar_title_text)
        val drawable = navigationIcon
        // A custom icon replaces the toolbar's icon only when it is non-null; the tint below
        // applies to whichever icon ends up set.
        if (drawable != null) {
            toolbar?.setNavigationIcon(drawable)
        }
        val icon = toolbar?.navigationIcon
        icon?.tint(navigationIconColor)
        toolbar?.setPicture(authUiManager.getLogoDrawable(requireContext()))
        loadingButton = view.findViewById(R.id.continue_btn)
        imageView = view.findViewById(R.id.logo)
        val logo = logoDrawable
        // The logo's visibility follows logoDrawable: it is shown with that drawable, or hidden
        // when there is none.
        if (logo != null) {
            imageView?.apply {
                setImageDrawable(logo)
                show()
            }
        }
        else imageView?.hide()
        scrollView = view.findViewById(R.id.scroll_view)
        // Runs after all views are looked up.
        helper.setupInsetsListener(view)
    }

    protected fun showLogoIfNeeded() {
        // Can only make the logo visible, never hide it.
        if (logoDrawable != null) {
            imageView?.show()
        }
    }

    protected fun applyTitleMargin(titleView: TextView) {
        if (logoDrawable == null) return
        // Adds an 8dp top margin, converted to pixels, only when a logo is displayed above the
        // title.
        titleView.setMargins(0, DensityUtils.dpToPx(8), 0, 0)
    }

    protected val logoDrawable: Drawable?
        get() = AuthSdk.instance.countryProvider?.icon48

    override fun getFunnelHandlers(): List<Pair<TrackingFields.Field, () -> String?>> = emptyList()

    override fun setButtonsEnabled(isEnabled: Boolean) {
        // Inverted mapping: setButtonsEnabled(false) puts the button into its loading state.
        loadingButton?.setLoading(!isEnabled)
    }

    override fun showErrorMessage(message: String) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun showAuthError(error: ErrorMessageMapper.VkErrorMessage) {
        AuthView.DefaultImpls.showAuthError(this, error)
    }

    override fun showNonFatalError(message: String) {
        // A cancelable dialog with a single OK button that runs no action.
        showDialog(getString(R.string.vk_auth_error), message, getString(R.string.vk_ok), null, null, null, true, null, null)
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveButtonListener: (() -> Unit)?,
        negativeButtonTitle: String?,
        negativeButtonListener: (() -> Unit)?,
        cancelable: Boolean,
        onCancelListener: (() -> Unit)?,
        onDismissListener: (() -> Unit)?
    ) {
        activity?.let { activity ->
            VkAlertDialog
                .Builder(activity)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText) { _, _ ->
                    positiveButtonListener?.invoke()
                }
                .setOnDismissListener { _ ->
                    onDismissListener?.invoke()
                }
                .setOnCancelListener { _ ->
                    onCancelListener?.invoke()
                }
                .apply {
                    // The negative button is added only when a title is given; a
                    // negativeButtonListener passed without a title is never used.
                    negativeButtonTitle?.let {
                        setNegativeButton(it) { _, _ ->
                            negativeButtonListener?.invoke()
                        }
                    }
                }
                .show()
        }
    }

    companion object {
        const val ACTIVITY_RESULT_HANDLED_KEY = "VkAuthLib__activityResultHandled"
    }

    private fun applyInsets(root: View, insets: WindowInsets): WindowInsets {
        // The helper converts the insets, and the same object is returned rather than a
        // replacement.
        helper.convertInsets(insets)
        return insets
    }
}
