/*
 * Shows a silent login screen where the user can confirm a detected account, pick among several
 * accounts, and follow progress, success or error. A FastLoginPresenter drives the screen through
 * setState. Four state types each get their own layout: user info with a snapping account list, an
 * idle spinner, a success icon, or an error icon with a retry link. Clicks on login, retry, more
 * terms, legal links and accounts all go back to the presenter. The snap listener, presenter and
 * terms helper are set up on attach, and the presenter and helper are shut down on detach.
 */
package com.vk.auth.ui.silent

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import auth.R
import app.auth2.LegalLinksText
import consent.AdLoadListener
import app.auth.errors.PhoneFormatter
import app.fastlogin.ErrorState
import app.fastlogin.FastLoginPresenter
import app.fastlogin.FastLoginView
import app.fastlogin.IdleState
import app.fastlogin.SilentLoginState
import app.fastlogin.VkSilentLoginStateUserInfo
import app.fastlogin.SuccessState
import com.vk.auth.ui.fastlogin.JalsaVelUsersAdapter
import com.vk.auth.ui.fastlogin.StickyRecyclerView
import com.vk.auth.ui.fastlogin.TorvaViaInfoHeader
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo
import com.vk.core.extensions.ContextExtensions
import com.vk.core.extensions.hide
import com.vk.core.extensions.show
import com.vk.jalsavel.JalsaVelInfo
import ui.links.TermsLinkHelper
import icons.PayIcons
import ui.ContextThemeKt.withAppTheme

class VkSilentLoginView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(withAppTheme(ctx), attrs, defStyle),
    FastLoginView {

    /**
     * These three string resources are what buildButtonText uses to compose the legal text that
     * refers to the login button's label.
     */
    private val authHelper = LegalLinksText(
        singleLinkResId = R.string.vk_legal_link,
        multiLinkResId = R.string.vk_legal_link_more,
        plainResId = R.string.vk_legal_link_separator
    )

    private val termsView: TextView
    private val nameView: TextView
    private val phoneView: TextView
    private val loginButton: Button

    private val userInfoGroup: Group

    private val progressBar: ProgressBar
    private val statusIcon: ImageView
    private val statusText: TextView
    private val statusRetryView: TextView

    private val presenter: FastLoginPresenter

    private val termsHelper: TermsLinkHelper
    private val usersRecycler: StickyRecyclerView
    private val usersAdapter: JalsaVelUsersAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_silent_login, this, true)

        val header = findViewById<TorvaViaInfoHeader>(R.id.info_header)
        termsView = findViewById(R.id.vk_terms)
        val termsMoreView = findViewById<View>(R.id.vk_terms_more)
        nameView = findViewById(R.id.user_name)
        phoneView = findViewById(R.id.user_phone)
        loginButton = findViewById(R.id.login_button)

        header.setLogoMode(8)

        userInfoGroup = findViewById(R.id.user_info_group)

        progressBar = findViewById(R.id.status_progress)
        statusIcon = findViewById(R.id.status_icon)
        statusText = findViewById(R.id.status_text)
        statusRetryView = findViewById(R.id.status_error_retry)

        presenter = FastLoginPresenter(context, this)

        loginButton.setOnClickListener(::onLoginClicked)
        statusRetryView.setOnClickListener(::onRetryClicked)

        // Legal links are drawn in the link color, and a tap is passed to
        // presenter.onLegalInfoLinkClick.
        termsHelper = TermsLinkHelper(
            false,
            ContextExtensions.getColor(context, R.color.vk_link),
            presenter::onLegalInfoLinkClick
        )

        // The helper is attached here and again in onAttachedToWindow. That way it is reattached
        // after each detach.
        termsHelper.attach(termsView)
        termsMoreView.setOnClickListener(::onMoreTermsClicked)

        usersRecycler = findViewById(R.id.users_recycler)
        // The adapter draws with the accent color and reports a tapped account to
        // presenter.selectAccount.
        usersAdapter = JalsaVelUsersAdapter(
            PayIcons.resolveColor(context, R.color.vk_accent),
            presenter::selectAccount
        )
        usersRecycler.setAdapter(usersAdapter)
        // Nested scrolling is turned off for the account list.
        ViewCompat.setNestedScrollingEnabled(usersRecycler, false)
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(info: VkJalsaVelUiInfo) {
        val jalsaVelInfo = info.jalsaVelInfo
        // The display name is the first and last names joined by one space.
        nameView.text = jalsaVelInfo.firstName + " " + jalsaVelInfo.lastName
        phoneView.text = PhoneFormatter.instance.maskWithMiddleDot(jalsaVelInfo.phone)
        // The login button label includes the first name. The same label is passed to authHelper
        // so the terms text refers to the button as the user sees it.
        val loginButtonText = context.getString(R.string.vk_silent_login_as, jalsaVelInfo.firstName)
        loginButton.text = loginButtonText
        val termsText = authHelper.buildButtonText(context, loginButtonText)
        termsHelper.setHtmlText(termsText)
    }

    private fun onLoginClicked(view: View) = presenter.authenticate()
    private fun onRetryClicked(view: View) = presenter.retry()
    private fun onMoreTermsClicked(view: View) = presenter.showSelectedInfo()

    /**
     * Each branch sets the visibility of every status widget, so nothing from the previous state
     * stays on screen. A state of any other type leaves the view unchanged.
     */
    override fun setState(state: SilentLoginState) {
        if (state is SuccessState) {
            userInfoGroup.hide()
            progressBar.hide()

            statusIcon.show()
            statusIcon.setImageDrawable(
                PayIcons.getTintedDrawable(
                    context,
                    R.drawable.vk_ic_status_success,
                    R.color.vk_accent
                )
            )

            statusText.show()
            val successText = context.getString(R.string.vk_silent_status_success)
            statusText.text = successText
            // The icon's content description repeats the status text, so the icon carries the same
            // message as the visible text.
            statusIcon.contentDescription = successText
            statusRetryView.hide()
        } else if (state is IdleState) {
            userInfoGroup.hide()

            progressBar.show()

            statusIcon.hide()

            statusText.show()
            statusText.text = context.getString(R.string.vk_silent_status_idle)

            statusRetryView.hide()
        } else if (state is ErrorState) {
            userInfoGroup.hide()

            progressBar.hide()

            statusIcon.show()
            statusIcon.setImageDrawable(
                PayIcons.getTintedDrawable(
                    context,
                    R.drawable.vk_ic_status_error,
                    R.color.vk_status_error
                )
            )

            statusText.show()
            val errorText = context.getString(R.string.vk_silent_status_error)
            statusText.text = errorText
            statusIcon.contentDescription = errorText

            // Retry is shown only in the error state. In every other branch it is hidden.
            statusRetryView.show()
        } else if (state is VkSilentLoginStateUserInfo) {
            // The list is filled before it is scrolled, so the scroll position refers to the new
            // users.
            usersAdapter.setUsers(state.users)

            userInfoGroup.show()

            statusIcon.hide()
            progressBar.hide()
            statusText.hide()
            statusRetryView.hide()

            // If the index is out of range, getOrNull returns null and the name, phone and terms
            // keep their old values. For example, with 3 users and index 3, the scroll still
            // happens but showUserInfo is skipped.
            val selectedIndex = state.selectedUserIndex
            usersRecycler.scrollToPosition(selectedIndex)
            state.users.getOrNull(selectedIndex)?.let(::showUserInfo)
        }
    }

    override fun showJalsaVelInfo(info: JalsaVelInfo?) {
        var activityContext: Context = context
        // unwrap context wrappers until the hosting FragmentActivity is reached
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }
        // The view must sit inside a FragmentActivity. If none is found, the manager is null and
        // the `!!` below throws.
        val supportFragmentManager: FragmentManager? =
            (activityContext as? FragmentActivity)?.supportFragmentManager
        // When info is null, newInstance receives null consent info. The dialog is shown under the
        // tag "ConsentScreen".
        AdLoadListener
            .newInstance(info?.consentInfo)
            .showSafely(supportFragmentManager!!, "ConsentScreen")
    }

    //region lifecycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each snap to a new position highlights that item in the adapter and selects that account
        // in the presenter.
        usersRecycler.setOnSnapPositionChangeListener(object : StickyRecyclerView.OnSnapPositionChangeListener {
            override fun onSnapPositionChanged(pos: Int) {
                usersAdapter.setSelectedPosition(pos)
                presenter.selectAccount(pos)
            }
        })
        // The presenter is started only after the snap listener is in place.
        presenter.start()
        termsHelper.attach(termsView)
    }

    override fun onDetachedFromWindow() {
        // The presenter is stopped and the terms helper detached, matching the start and attach
        // done in onAttachedToWindow.
        super.onDetachedFromWindow()
        presenter.stop()
        termsHelper.detach()
    }
    //endregion
}
