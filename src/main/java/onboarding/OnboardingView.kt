package onboarding

import ui.lifecycle.ContextProvider

/**
 * The checkout onboarding screen as its presenter drives it.
 */
interface OnboardingView : ContextProvider<OnboardingPresenter> {
    fun bindData(data: OnboardingData)

    fun goToNextPage()

    fun enableProceed()

    fun disableProceed()

    fun showAgreedState()

    fun showDisagreedState()
}
