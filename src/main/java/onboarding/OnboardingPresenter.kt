package onboarding

import ui.lifecycle.Presenter

/**
 * What the checkout onboarding screen asks of its presenter.
 */
interface OnboardingPresenter : Presenter {
    fun loadContent()

    fun onPageAction(position: Int)

    fun onAgreementChecked(isChecked: Boolean)

    fun setAgreed(isLastPage: Boolean)
}
