package onboarding

import app.provider.OnboardingRepository
import auth.base.CheckoutSdk
import auth.base.PayTheme
import auth.base.StringRes
import navigation.PayRouter
import miretro.TextLinkSpans

/**
 * Proceed is enabled whenever the box is checked. Unchecking disables it only while the last page
 * is shown.
 */
class OnboardingPresenterImpl(
    private val view: OnboardingView,
    private val onboardingRepository: OnboardingRepository,
    private val router: PayRouter = CheckoutSdk.instance.getRouter()
) : OnboardingPresenter {

    // Whether the last onboarding page is currently shown
    private var agreed = false

    override fun loadContent() {
        // Without a context nothing is bound, so the view keeps whatever it showed before.
        val context = view.getContext() ?: return

        // Create the clickable agreement text spannable
        val agreementSpannable = TextLinkSpans.instance.createAgreementText(
            context,
            StringRes.onboardingAgreement,
            StringRes.onboardingAgreementLink,
            PayTheme.linkColor,
            ::onAgreementTextClicked
        )

        // Get the onboarding pages from the repository
        val onboardingPages = onboardingRepository.getPages()

        // Bind data to the view
        val uiModel = OnboardingData(
            pages = onboardingPages,
            agreementText = agreementSpannable
        )

        view.bindData(uiModel)
    }

    override fun onPageAction(position: Int) {
        // The fragment passes tab count minus current index, so 1 means the last page. For
        // example, with 3 pages index 2 gives 3 - 2 = 1.
        if (position == 1) {
            // Close the onboarding flow
            router.close()
        } else {
            // Navigate to the next page
            view.goToNextPage()
        }
    }

    override fun onAgreementChecked(isChecked: Boolean) {
        if (isChecked) {
            // User has agreed to the terms, enable proceed button
            view.enableProceed()
        } else if (!isChecked && agreed) {
            // Unchecked while the last page is shown
            view.disableProceed()
        }
    }

    override fun setAgreed(isLastPage: Boolean) {
        // Kept so that a later uncheck disables proceed only on the last page.
        this.agreed = isLastPage

        // Update UI based on whether the last page is shown
        if (isLastPage) {
            view.showAgreedState()
        } else if (!isLastPage) {
            view.showDisagreedState()
        }
    }

    // Called when the link in the agreement text is clicked
    fun onAgreementTextClicked() {
        // Navigate to the route provided by the repository
        val termsRoute = onboardingRepository.getRoute()
        router.navigate(termsRoute)
    }
}
