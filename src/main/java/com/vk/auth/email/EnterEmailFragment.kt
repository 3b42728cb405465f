/*
 * Shows a screen where the user types the name part of an email address next to a fixed domain
 * label, with a horizontal row of suggestions and a checkbox row below it. onCreateView inflates
 * the layout, and onViewCreated binds every view, sets up the suggestion list and the button, and
 * attaches the fragment to the presenter last. From then on the presenter drives the screen
 * through the EmailScreen methods and reads the text and checkbox streams. The presenter is built
 * from the parcelable that createArgs stores, so the fragment must be created with those
 * arguments.
 */
package com.vk.auth.email

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.errors.ViewUtils
import app.auth.resources.IconResources
import resources.LayoutIds
import app.auth.resources.ViewIds
import app.events.TextChangeData
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.core.extensions.checkedChanges
import com.vk.core.extensions.setSafeClickAction
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.TextViewExtKt
import com.vk.core.util.DensityUtils
import com.vk.stat.sak.scheme.StatScreen as SakScheme
import io.reactivex.rxjava3.core.Observable as m_2

internal class EnterEmailFragment : BaseAuthFragment<EmailPresenter>(), EmailScreen {

    /**
     * Assigned in onViewCreated; any presenter call that reaches clearError before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var suggestsAdapter: SuggestsAdapter

    private lateinit var inputContainer: View
    private lateinit var etUsername: EditText
    private lateinit var rvSuggests: RecyclerView
    private lateinit var tvDomain: TextView
    private lateinit var tvError: TextView
    private lateinit var adsContainer: View
    private lateinit var cbAds: CheckBox

    /**
     * One instance lives as long as the fragment, so onDestroyView removes it from the old list
     * before a recreated view adds it again.
     */
    private val suggestsDecoration = SuggestsDecoration()

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        presenter.setLoading(hasFocus)
    }

    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(view, hasFocus)
    }

    /**
     * While progress is visible, both the input container and the button are disabled; hiding
     * progress re-enables both.
     */
    override fun setProgressVisible(visible: Boolean) {
        inputContainer.isEnabled = !visible
        loadingButton?.isEnabled = !visible
    }

    override fun observeEmail(): m_2<TextChangeData> {
        return TextViewExtKt.textChanges(etUsername)
    }

    override fun observeHasFocus(): m_2<Boolean> {
        return cbAds.checkedChanges()
    }

    override fun setEmail(domain: String) {
        tvDomain.text = domain
    }

    override val analyticsLocation: SakScheme
        get() = SakScheme.VK_MAIL_CREATE

    override fun setLocked(visible: Boolean) {
        adsContainer.setVisible(visible)
    }

    override fun setFocused(focused: Boolean) {
        cbAds.isChecked = focused
    }

    override fun clearError() {
        suggestsAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputContainer = view.findViewById(ViewIds.INPUT_CONTAINER)
        etUsername = view.findViewById(ViewIds.USERNAME)
        rvSuggests = view.findViewById(ViewIds.SUGGESTS)
        tvDomain = view.findViewById(ViewIds.DOMAIN)
        tvError = view.findViewById(ViewIds.ERROR)
        adsContainer = view.findViewById(ViewIds.ADS_CONTAINER)
        cbAds = view.findViewById(ViewIds.ADS_CHECKBOX)
        suggestsAdapter = SuggestsAdapter(presenter)
        // Horizontal and not reversed, so the first suggestion sits at the left edge;
        // SuggestsDecoration pads by adapter position on that basis.
        rvSuggests.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        rvSuggests.adapter = suggestsAdapter
        rvSuggests.addItemDecoration(suggestsDecoration)
        etUsername.onFocusChangeListener = focusListener
        // loadingButton comes from the base class and may be null, in which case no retry click is
        // wired.
        loadingButton?.setSafeClickAction {
            presenter.onRetry()
        }
        // Comes after all lateinit views are bound, because the presenter may call back into the
        // view at once.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        etUsername.onFocusChangeListener = null
        rvSuggests.removeItemDecoration(suggestsDecoration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateContent(inflater, container, LayoutIds.FRAGMENT_ENTER_EMAIL)
    }

    override fun hideKeyboard() {
        ViewUtils.instance.requestFocusWhenWindowReady(etUsername)
    }

    override fun showEmailError(username: String) {
        etUsername.setText(username)
        etUsername.setSelection(username.length)
    }

    override fun setInputStatus(inputStatus: EmailInputStatus) {
        // update background
        val backgroundResId = when {
            inputStatus.error != null -> IconResources.ERROR_BACKGROUND
            inputStatus.hasFocus && !inputStatus.locked -> IconResources.FOCUSED_BACKGROUND
            else -> IconResources.DEFAULT_BACKGROUND
        }
        inputContainer.setBackgroundResource(backgroundResId)
        // set error
        TextViewExtKt.setTextOrHide(tvError, inputStatus.error)
        // set locked
        etUsername.isEnabled = !inputStatus.locked
        inputContainer.isEnabled = !inputStatus.locked
        tvDomain.isEnabled = !inputStatus.locked
        // Locked fields are dimmed to 40% opacity as well as disabled.
        etUsername.alpha = if (inputStatus.locked) 0.4f else 1f
        tvDomain.alpha = if (inputStatus.locked) 0.4f else 1f
    }

    override fun setContinueButtonEnabled(isEnabled: Boolean) {
        loadingButton?.isEnabled = isEnabled
    }

    override fun createPresenter(savedInstanceState: Bundle?): EmailPresenter {
        // The !! throws if the fragment was created without the bundle from createArgs.
        val emailReqData = requireArguments().getParcelable<VkEmailRequiredData>(EMAIL_REQUIRED_DATA)!!
        return VkEnterEmailPresenter(savedInstanceState, emailReqData)
    }

    private class SuggestsDecoration : RecyclerView.ItemDecoration() {

        /** Отступ между элементами саджеста **/
        private val itemSpacing: Int = DensityUtils.dpToPxInt(8)

        /** Отступ вначале и в конце списка саджестов **/
        private val edgeSpacing: Int = DensityUtils.dpToPxInt(20)

        /**
         * Adds 20dp at the outer ends of the list and 8dp on each side elsewhere, so neighbours
         * are 16dp apart. With three items the offsets are left 20/8/8 and right 8/8/20. A single
         * item gets 20dp on both sides.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            when (itemPosition) {
                0 -> outRect.left = edgeSpacing
                else -> outRect.left = itemSpacing
            }
            when (itemPosition) {
                itemCount - 1 -> outRect.right = edgeSpacing
                else -> outRect.right = itemSpacing
            }
        }
    }

    companion object {

        private const val EMAIL_REQUIRED_DATA = "emailRequiredData"

        fun createArgs(emailRequiredData: VkEmailRequiredData): Bundle {
            // Capacity 1 because exactly one entry is stored.
            val bundle = Bundle(1)
            bundle.putParcelable(EMAIL_REQUIRED_DATA, emailRequiredData)
            return bundle
        }
    }
}
