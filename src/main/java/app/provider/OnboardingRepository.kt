package app.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import auth.base.StringRes
import com.bellalor.android.R

/**
 * The checkout onboarding's pages and the screen its agreement link opens.
 */
class OnboardingRepository {

    /** One page: its title and its text. */
    data class Page(val title: Int, val text: Int)

    fun getPages(): List<Page> = listOf(
        Page(R.string.onboarding_page_pay_title, R.string.onboarding_page_pay_text),
        Page(R.string.onboarding_page_cards_title, R.string.onboarding_page_cards_text),
        Page(R.string.onboarding_page_safe_title, R.string.onboarding_page_safe_text),
    )

    /** The terms of the wallet that the user agrees to. */
    fun getRoute(): Fragment = TermsFragment()

    class TermsFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return TextView(inflater.context).apply { setText(StringRes.termsText) }
        }
    }
}
