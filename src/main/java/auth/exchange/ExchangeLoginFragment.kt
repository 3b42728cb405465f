/*
 * Shows a horizontal list of saved accounts so the user can pick one and continue, sign in with
 * another account, sign up, or switch to a settings mode with delete controls. The adapter is
 * built in onCreate, and onViewCreated wires the views before it attaches this view to the
 * presenter. The presenter drives the screen through showUsers, addUser, setProgressVisible and
 * the feature-loading methods. Item taps and delete confirmations call back into the presenter.
 * The selected user id is kept in the saved-state bundle and handed to buildPresenter when the
 * fragment is recreated.
 */
package auth.exchange

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import auth.R
import com.vk.auth.base.BaseAuthImageFragment
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.hide
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setSafeClickAction
import com.vk.core.extensions.show
import com.vk.dto.common.id.UserId
import com.vk.stat.sak.scheme.StatScreen as SchemeStatEvent
import dialog.DelayedProgressDialog
import dialog.ProgressDialogWrapper
import terms.TermsController
import com.vk.core.util.DensityUtils as ScreenMetrics

open class ExchangeLoginFragment : BaseAuthImageFragment<ExchangeAuthPresenter>(), ExchangeAuthView {

    /**
     * Read only through getAnimateTransitions, so a subclass changes the adapter's animation flag
     * by overriding that method.
     */
    private val animateTransitions: Boolean = true

    override val analyticsLocation: SchemeStatEvent
        get() = SchemeStatEvent.START_PROCEED_AS
    private lateinit var useAnotherAccountButton: View
    private var secondaryButton: View? = null
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private var countdownTimer: DelayedProgressDialog? = null
    private lateinit var legalNotesView: TextView
    private lateinit var termsController: TermsController
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: UserListAdapter
    private lateinit var userItemDecoration: RecyclerView.ItemDecoration
    /**
     * Adds horizontal spacing around user items: extra padding at both ends of the list,
     * and a smaller gap between items when all of them would not fit into the root view's width.
     * The width of a single item is measured once and reused.
     */
    private class UserItemDecoration(private val rootView: View) : RecyclerView.ItemDecoration() {
        /**
         * -1 or 0 marks the width as not yet measured. The first non-first item measured with a
         * nonzero width sets it for every later call.
         */
        private var cachedWidth = -1

        /**
         * The first item gets 8dp on its left and the last gets 8dp on its right, so a lone item
         * gets both. Every other item gets a 12dp or 20dp left gap. At density 1, with a cached
         * width of 100px and 4 items, the total is 400 + 3*20 + 2*8 = 476; that is more than a
         * 360px root, so the gap is 12dp, while a 500px root keeps 20dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The last-item check counts items through the layout manager, while the total width
            // below counts them through the adapter; both fall back to 0 when missing.
            val itemCount = parent.layoutManager?.itemCount ?: 0
            val itemPos = parent.getChildAdapterPosition(view)
            if (itemPos == 0) {
                outRect.left += ScreenMetrics.dp(8)
            } else {
                val leftOffset = outRect.left
                val viewCount = parent.adapter?.itemCount ?: 0
                // The width comes from the view being decorated. Before layout it can still be 0,
                // which leaves the cache unset so a later call measures again.
                if (cachedWidth <= 0) {
                    cachedWidth = view.width
                }
                val totalWidth = cachedWidth * viewCount + (viewCount - 1) * ScreenMetrics.dp(20) + 2 * ScreenMetrics.dp(
                    8
                )
                val parentWidth = rootView.width
                // A root width of 0 means the root is not laid out yet, and this case keeps the
                // wider 20dp gap.
                val needScrollIfCentered = totalWidth > parentWidth && parentWidth != 0
                if (needScrollIfCentered) {
                    outRect.left = leftOffset + ScreenMetrics.dp(12)
                } else {
                    outRect.left = leftOffset + ScreenMetrics.dp(20)
                }
            }
            if (itemPos == itemCount - 1) {
                outRect.right += ScreenMetrics.dp(8)
            }
        }
    }

    protected open fun getAnimateTransitions(): Boolean = animateTransitions

    override fun addUser(exchangeUser: ExchangeUser) {
        adapter.updateUser(exchangeUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter hands each callback its current list and the position. A tap selects that
        // user in the presenter and relabels the button. The delete callback removes the user only
        // after the dialog is confirmed. The adapter is built here so it already exists when
        // onViewCreated sets it on the recycler.
        adapter = UserListAdapter(
            { users, pos ->
                presenter.selectUser(users[pos].userId)
                updateButtonText(users, pos)
            },
            { users, pos ->
                val user = users[pos]
                AppAlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_user_title)
                    .setMessage(R.string.delete_user_message)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        presenter.removeUser(user)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            },
            getAnimateTransitions()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.exchange_login, container, false)
    }

    /**
     * The decoration holds the old root view, so it is removed along with the view. A progress
     * dialog still pending is dismissed before the presenter is torn down.
     */
    override fun onDestroyView() {
        termsController.detach()
        countdownTimer?.flushDismiss()
        recycler.removeItemDecoration(userItemDecoration)
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when the presenter has a current user; createPresenter reads the same key
        // back.
        presenter.currentUserId?.let { userId ->
            outState.putParcelable("SELECTED_USER_ID", userId)
        }
    }

    protected open fun buildPresenter(savedInstanceState: Bundle?, userId: UserId?) = ExchangeAuthPresenter(userId)

    /**
     * A null bundle or a missing key gives buildPresenter a null user id.
     */
    override fun createPresenter(savedInstanceState: Bundle?): ExchangeAuthPresenter = buildPresenter(
        savedInstanceState, savedInstanceState?.let {
            if (it.containsKey("SELECTED_USER_ID")) {
                it.getParcelable<UserId>("SELECTED_USER_ID")
            } else {
                null
            }
        }
    )

    /**
     * While loading, the adapter shows its loading state and the other buttons are disabled.
     * secondaryButton is nullable because findViewById returns null when the layout lacks that id.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        adapter.setLoading(isVisible)
        val otherButtonsEnabled = !isVisible
        useAnotherAccountButton.isEnabled = otherButtonsEnabled
        secondaryButton?.isEnabled = otherButtonsEnabled
        settingsButton.isEnabled = otherButtonsEnabled
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        loadingButton?.isEnabled = !enabled
    }

    /**
     * countdownTimer is created in onViewCreated, so this call and showFeatureLoading do nothing
     * before then.
     */
    override fun hideFeatureLoading() {
        countdownTimer?.flushDismiss()
    }

    override fun showFeatureLoading() {
        countdownTimer?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = adapter
        // A zero change duration makes item updates such as selection or loading redraw at once,
        // without the default cross-fade.
        recycler.itemAnimator?.changeDuration = 0
        userItemDecoration = UserItemDecoration(view)
        recycler.addItemDecoration(userItemDecoration)
        loadingButton?.setSafeClickAction { presenter.onContinueClick() }
        countdownTimer = DelayedProgressDialog(
            ProgressDialogWrapper(requireActivity(), cancelable = false)
        )
        useAnotherAccountButton = view.findViewById(R.id.use_another_account)
        useAnotherAccountButton.setSafeClickAction { presenter.onLoginClick() }
        secondaryButton = view.findViewById(R.id.secondary_button)
        secondaryButton?.setSafeClickAction { presenter.onSignUpClick() }
        settingsButton = view.findViewById(R.id.settings)
        settingsButton.setOnClickListener(::onSettingsClicked)
        settingsDoneButton = view.findViewById(R.id.settings_done)
        settingsDoneButton.setOnClickListener(::onSettingsDoneClicked)
        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)
        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)
        // TermsController gets the loading button's text as it is now, or an empty string when
        // there is no loading button; the presenter receives its callbacks.
        val button: VkLoadingButton? = loadingButton
        termsController = TermsController(
            termsListener = presenter,
            termsActionLink = legalNotesView,
            loginButtonText = button?.getText()?.toString().orEmpty()
        )
        // Attaching comes last so that presenter calls back into this view only after every
        // lateinit field is set.
        presenter.attachView(this)
    }

    override fun showUsers(users: List<ExchangeUser>, selectedUserPosition: Int) {
        adapter.setUsers(users, selectedUserPosition)
        updateButtonText(users, selectedUserPosition)
    }

    /**
     * With more than one user the label names the selected user; otherwise it uses the generic
     * text. For example, 3 users and position 1 give continue_as_name with users[1].name. An empty
     * list takes the else branch, so no index is read.
     */
    private fun updateButtonText(selectedUsers: List<ExchangeUser>, selectedUserPosition: Int) {
        loadingButton?.setText(if (selectedUsers.size > 1) {
            getString(R.string.continue_as_name, selectedUsers[selectedUserPosition].name)
        } else {
            getString(R.string.continue_as)
        })
    }

    /**
     * Enters edit mode: items show their delete controls, the normal button group is hidden and
     * the done button appears. onSettingsDoneClicked reverses each step.
     */
    private fun onSettingsClicked(v: View) {
        animateRecyclerTransition()
        adapter.setDeleteVisible(true)
        disabledSettingsButtons.setInvisible()
        settingsDoneButton.show()
    }

    private fun onSettingsDoneClicked(v: View) {
        animateRecyclerTransition()
        adapter.setDeleteVisible(false)
        disabledSettingsButtons.show()
        settingsDoneButton.hide()
    }

    /**
     * Fades the changes in the root view but leaves out the recycler and its children, whose items
     * change through the adapter instead. The cast assumes the fragment's root view is a
     * ViewGroup.
     */
    private fun animateRecyclerTransition() {
        val set = TransitionSet()
            .addTransition(Fade())
            .excludeTarget(recycler, true)
            .excludeChildren(recycler, true)
        TransitionManager.beginDelayedTransition(view as ViewGroup, set)
    }
}
