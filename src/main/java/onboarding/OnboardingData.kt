package onboarding

import app.provider.OnboardingRepository

/**
 * The onboarding's pages and the agreement text with its link.
 */
data class OnboardingData(
    val pages: List<OnboardingRepository.Page>,
    val agreementText: CharSequence,
)
