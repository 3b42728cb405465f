package onboarding

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.provider.OnboardingRepository
import com.bellalor.android.R

/**
 * One onboarding page per item; each page's view is tagged with its position, which the screen
 * uses to find and measure it.
 */
class OnboardingPagerAdapter(
    private val activity: FragmentActivity,
    private val pages: List<OnboardingRepository.Page>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(activity.layoutInflater.inflate(R.layout.item_onboarding_page, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = pages[position]
        holder.itemView.tag = position
        holder.itemView.findViewById<TextView>(R.id.onboardingPageTitle).setText(page.title)
        holder.itemView.findViewById<TextView>(R.id.onboardingPageText).setText(page.text)
    }

    override fun getItemCount() = pages.size
}
