package onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.provider.OnboardingRepository
import app.state.AvailabilityState
import auth.base.CheckoutSdk
import auth.base.R
import auth.base.StringRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import ui.lifecycle.BaseFragment
import navigation.ResumablePayRouter
import ui.format2.ViewFader
import ui.format2.ViewMeasurer

class OnboardingFragment : BaseFragment<OnboardingPresenter>(), OnboardingView,
    AvailabilityState {

    private lateinit var viewPager: ViewPager2
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var tabLayout: TabLayout
    private lateinit var proceedButton: TextView
    private lateinit var viewPagerAdapter: OnboardingPagerAdapter
    private lateinit var root: View

    // Track page changes to update agreement state
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // This is the last page if its index equals the number of tabs - 1
            val isLastPage = position == tabLayout.tabCount - 1
            // Reaching the last page checks the box through showAgreedState. Any other page
            // switches the button back to Next.
            presenter?.setAgreed(isLastPage)

            // Update view height based on the current page content
            updateViewPagerHeight(position)
        }
    }

    // Update the view pager height to match current page content
    private fun updateViewPagerHeight(position: Int) {
        // Post the resize to the view pager's message queue
        viewPager.post {
            // Runs after the pending layout pass, so the page for this position can be found by
            // its position tag and measured.
            val pageRoot = viewPager.findViewWithTag<View>(position)
            val height = ViewMeasurer.instance.measureHeight(pageRoot)

            // Reassigning layoutParams makes the pager request a new layout at the measured page
            // height.
            val layoutParams = viewPager.layoutParams
            layoutParams.height = height
            viewPager.layoutParams = layoutParams
        }
    }

    // Set up the proceed button with appropriate action and animation
    private fun setupProceedButton() {
        // This value is 1 only on the last page. For example, with 4 tabs at index 3 it is 4 - 3 =
        // 1, which closes the flow.
        proceedButton.setOnClickListener { view ->
            val currentPosition = tabLayout.tabCount - viewPager.currentItem
            presenter?.onPageAction(currentPosition)
        }

        // Fade in the button with animation
        ViewFader.instance.fadeIn(WeakReference(proceedButton))
    }

    override fun enableProceed() {
        // Set up proceed button with active state
        setupProceedButton()
    }

    /**
     * With no click listener the faded-out button ignores taps until setupProceedButton attaches
     * one again.
     */
    override fun disableProceed() {
        // Make the button non-interactive
        proceedButton.setOnClickListener(null)

        // Fade out the button
        ViewFader.instance.fadeOut(WeakReference(proceedButton))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find all views
        root = view.findViewById(R.id.rootOnboarding)
        viewPager = view.findViewById(R.id.vpOnboarding)
        checkBox = view.findViewById(R.id.cbOnboarding)
        tabLayout = view.findViewById(R.id.tlOnboarding)
        proceedButton = view.findViewById(R.id.btnOnboarding)

        // Measure the root view
        ViewMeasurer.instance.measureHeight(root)

        // Load content from presenter
        presenter?.loadContent()

        // Set up toolbar with back navigation
        val toolbar: Toolbar = view.findViewById(R.id.toolbarOnboarding)
        toolbar.setNavigationOnClickListener { v -> onBackNavigationClicked(v) }
    }

    override fun onResume() {
        super.onResume()

        // Attach to router if it's resumable
        val router = CheckoutSdk.instance.getRouter()
        // Only a resumable router is attached. It is detached again in onDestroyView.
        if (router is ResumablePayRouter) {
            router.attach()
        }

        // Ensure the activity uses portrait orientation
        val activity = activity
        if (activity != null) {
            // Portrait is forced on every resume. isAvailable sets the orientation back to
            // unspecified.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The callback is removed while the pager still exists, before the base class tears down the
     * view.
     */
    override fun onDestroyView() {
        // Unregister the page change callback
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)

        super.onDestroyView()

        // Detach from router
        val router = CheckoutSdk.instance.getRouter()
        if (router is ResumablePayRouter) {
            router.detach()
        }
    }

    // From AvailabilityState interface
    override fun isAvailable(): Boolean {
        // Allow any orientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Always reports available, after lifting the portrait lock set in onResume.
        return true
    }

    override fun bindData(data: OnboardingData) {
        // Create adapter and set up view pager
        viewPagerAdapter = OnboardingPagerAdapter(requireActivity(), data.pages)
        // ViewPager2's first child is its internal RecyclerView, which the cast below relies on.
        viewPager.setPageTransformer(DepthPageTransformer())
        viewPager.adapter = viewPagerAdapter
        // Registered on every bind and removed in onDestroyView.
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Connect tabs with view pager
        TabLayoutMediator(tabLayout, viewPager) { tab, _ ->
            // No per-tab configuration
        }.attach()

        // Set agreement text
        checkBox.text = data.agreementText

        // Disable nested scrolling
        (viewPager.getChildAt(0) as RecyclerView).isNestedScrollingEnabled = false

        // Initial UI state
        checkBox.alpha = 0f
        // The checkbox starts invisible and appears only through the fade-in in showAgreedState or
        // showDisagreedState. Its link span needs LinkMovementMethod to receive clicks.
        proceedButton.alpha = 1f

        // Set up proceed button
        setupProceedButton()

        // Add checkbox change listener
        checkBox.setOnCheckedChangeListener { checkBox: CompoundButton, isChecked: Boolean ->
            presenter?.onAgreementChecked(isChecked)
        }

        // Enable link clicks in the checkbox text
        checkBox.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun goToNextPage() {
        // Navigate to the next page in the view pager
        viewPager.currentItem = viewPager.currentItem + 1
    }

    override fun showAgreedState() {
        // Show checkbox and update proceed button
        ViewFader.instance.fadeIn(WeakReference(checkBox))
        // Checking fires the change listener, which makes the presenter enable proceed.
        checkBox.isChecked = true
        proceedButton.text = requireContext().getString(StringRes.onboardingAccept)
    }

    override fun showDisagreedState() {
        // Animate the checkbox and update proceed button
        ViewFader.instance.fadeIn(WeakReference(checkBox))
        proceedButton.text = requireContext().getString(StringRes.onboardingNext)
        // Reattaches the click listener and fades the button in, undoing disableProceed.
        setupProceedButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create repository and presenter
        val onboardingRepository = OnboardingRepository()
        // Built in onCreate so the presenter exists before onViewCreated calls loadContent.
        val presenter = OnboardingPresenterImpl(this, onboardingRepository)
        setPresenter(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    companion object {
        // Handle back navigation
        private fun onBackNavigationClicked(view: View) {
            CheckoutSdk.instance.getRouter().goBack()
        }

        // Creates a new instance
        fun createFragment(): OnboardingFragment {
            return OnboardingFragment()
        }
    }
}
