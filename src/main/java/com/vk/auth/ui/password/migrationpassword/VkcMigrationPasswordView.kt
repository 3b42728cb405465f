/*
 * Builds a password screen for account migration. It inflates its layout, sends button clicks to a
 * VkcMigrationPasswordPresenter, and implements AskPasswordView so the presenter can push user
 * info, errors, loading state and toasts back into it. The presenter is started when the view is
 * attached to a window and stopped before it detaches. setAskPasswordData hands the data to the
 * presenter. For login data without a user, it also replaces the phone line with a message that
 * shows the login in the error color.
 */
package com.vk.auth.ui.password.migrationpassword

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.superapp.api.AppServices
import askpassword.AskPasswordRouter
import askpassword.AskPasswordView
import askpassword.VkcMigrationPasswordPresenter
import auth.R
import app.auth.errors.PhoneFormatter
import app.auth.errors.StyleHelper
import app.auth.resources.IconResources
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkAuthTextView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData
import com.vk.core.extensions.ContextExtensions.findActivity as getActivity
import com.vk.core.extensions.ContextExtensions.getColor
import com.vk.core.extensions.hide
import com.vk.core.extensions.show
import com.vk.core.ui.themes.VKPlaceholderView
import ui.ContextThemeKt.withAppTheme
import view.Banner

internal class VkcMigrationPasswordView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(withAppTheme(ctx), attrs, defStyle), AskPasswordView {

    private val presenter: VkcMigrationPasswordPresenter
    private val nameView: TextView
    private val phoneView: TextView
    private val errorView: TextView
    private val passwordView: VkAuthPasswordView
    private val loadingPlaceholder: Banner<View>
    private val nextButton: VkLoadingButton

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_migration_password, this, true)

        // The activity found from the context must implement AskPasswordRouter. If it does not,
        // this cast throws and the view cannot be built.
        val activity = getActivity(context) as AskPasswordRouter
        // The presenter gets this view as its display target and the activity as its router, so it
        // can both update the screen and navigate.
        presenter = VkcMigrationPasswordPresenter(context, this, activity)

        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)
        errorView = findViewById(R.id.error_view)
        passwordView = findViewById<VkAuthPasswordView>(R.id.password_container).apply {
            // The password field's end button acts as back and routes to presenter.onBack through
            // onBackClicked.
            setEndButtonClickListener(::onBackClicked, true)
        }

        // The image provider's view factory creates a view. It takes the place of the placeholder
        // from the layout, and setUserInfo later loads the user photo into it.
        loadingPlaceholder = AppServices.getImageProvider().getViewFactory().createView(context)
        findViewById<VKPlaceholderView>(R.id.loading_placeholder).replaceWith(loadingPlaceholder.view)

        nextButton = findViewById(R.id.next)
        nextButton.setOnClickListener(::onNextClicked)

        findViewById<VkAuthTextView>(R.id.another_account)
            .setOnClickListener(::onAnotherAccountClicked)
    }

    //region callbacks
    private fun onBackClicked(view: View) = presenter.onBack()
    /**
     * The password is read from the field at click time, so the presenter gets whatever is typed
     * when Next is pressed.
     */
    private fun onNextClicked(view: View) = presenter.onNext(passwordView.getPassword())
    private fun onAnotherAccountClicked(view: View) = presenter.onAnotherAccount()
    //endregion

    //region password screen
    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun setUserInfo(
        name: String?,
        phone: String?,
        photo: String?,
        withPlaceholder: Boolean
    ) {
        nameView.text = name
        // The phone is masked with a middle dot before display instead of being shown raw.
        phoneView.text = PhoneFormatter.instance.maskWithMiddleDot(phone)

        // The photo is loaded with a default style built from the banner default icon.
        loadingPlaceholder.load(
            photo,
            StyleHelper.instance.createDefaultStyle(context, IconResources.banner_default_icon)
        )
    }

    override fun showError(text: String) {
        errorView.text = text
        errorView.show()
        // The error text and a red-edged password background are shown together, and hideError
        // undoes both.
        passwordView.setPasswordBackgroundId(R.drawable.vk_password_error_background)
    }

    override fun showLoading() {
        // Loading is shown only on the Next button, so the rest of the screen stays as it is.
        nextButton.setLoading(true)
    }

    override fun hideError() {
        errorView.hide()
        // The background is set to null in place of the error background that showError applied.
        passwordView.setPasswordBackgroundId(null)
    }

    override fun hideLoading() {
        nextButton.setLoading(false)
    }

    /**
     * Visibility changes need no work on this screen.
     */
    override fun onBecomeVisible() = Unit

    override fun onBecomeHidden() = Unit
    //endregion

    //region lifecycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.start()
    }

    override fun onDetachedFromWindow() {
        // The presenter is stopped before the superclass detaches, which mirrors its start after
        // super in onAttachedToWindow.
        presenter.stop()
        super.onDetachedFromWindow()
    }
    //endregion

    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        // The presenter always receives the data. The extra text handling below applies only to
        // login data that has no user.
        presenter.setData(askPasswordData)
        if (askPasswordData is VkAskPasswordForLoginData) {
            val user = askPasswordData.user
            if (user == null) {
                val login = askPasswordData.login
                // With no user to show, the phone line becomes a message built from the login.
                val passwordByEmailString = context.getString(R.string.vk_password_by_email, login)
                // This finds where the login appears inside the formatted message so that only
                // that part gets colored.
                val indexOfLogin = passwordByEmailString.indexOf(login)

                phoneView.text = SpannableString(passwordByEmailString).apply {
                    val errorColor = getColor(context, R.color.vk_error)
                    setSpan(
                        ForegroundColorSpan(errorColor),
                        indexOfLogin,
                        indexOfLogin + login.length,
                        0
                    )
                }
            }
        }
    }
}
