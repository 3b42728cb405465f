package com.bellalor.core.ui.notificationSettings.presentation.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationSettings
import com.bellalor.core.ui.activity.BaseActivity
import adapters.SettingsAdapter
import app.dialogs.DialogHelper
import app.candidate.ui.ViewModelFactory
import listeners.EventManager
import notificationsettings.model.NotificationSettingsState as DialogState
import notificationsettings.model.NotificationType
import notificationsettings.model.SettingsChoice
import notificationsettings.model.SettingsEvent
import notificationsettings.model.UserRole as UserType
import app.resources3.IconIds
import app.resources3.StringRes
import notificationsettings.NotificationSettingsViewModel
import app.ui.binding2.NotificationSettingsBinding

class NotificationSettingsActivity : BaseActivity(), EventManager {

    private var binding: NotificationSettingsBinding? = null
    private var viewModel: NotificationSettingsViewModel? = null
    private var adapter: SettingsAdapter? = null

    private var userType: UserType = UserType.CANDIDATE
    /**
     * Decides what back does: on the root list the activity finishes, while on a nested screen it
     * returns to Loading.
     */
    private var atRootScreen: Boolean = true

    // ========================================================================
    // Lifecycle
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)

        // If the extra is missing, it defaults to true, which means CANDIDATE.
        userType = if (intent.getBooleanExtra(
                "EXTRA_USER_TYPE_SCREEN",
                true
            )
        ) UserType.CANDIDATE else UserType.RECRUITER

        setupRecyclerView()

        val factory = ViewModelFactory()
        viewModel = ViewModelProvider(viewModelStore, factory)
            .get(NotificationSettingsViewModel::class.java)

        viewModel?.state?.observe(this) { state -> render(state) }
    }

    // ========================================================================
    // UI Setup
    // ========================================================================

    private fun setupRecyclerView() {
        // The callback is always enabled, so every back press goes through atRootScreen instead of
        // the default finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (atRootScreen) finish()
                    else render(DialogState.Loading)
                }
            }
        )

        val layoutManager = LinearLayoutManager(this@NotificationSettingsActivity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = SettingsAdapter(this@NotificationSettingsActivity)

        binding?.notificationSettingsList?.apply {
            this.layoutManager = layoutManager
            adapter = this@NotificationSettingsActivity.adapter
        }
        // This first render runs before the view model exists and sets up the root toolbar.
        // Toolbar updates do not use the view model.
        render(DialogState.Loading)
    }

    private fun updateToolbar(state: DialogState) {
        when (state) {
            // Loading counts as the root screen: it resets atRootScreen and makes the nav icon
            // finish the activity.
            DialogState.Loading -> {
                atRootScreen = true
                supportActionBar?.setHomeAsUpIndicator(
                    ContextCompat.getDrawable(this, IconIds.rootNavigationIcon)
                )

                binding?.toolbar?.setNavigationOnClickListener { finish() }
                supportActionBar?.setTitle(StringRes.settingsTitle)
            }

            is DialogState.Loaded -> {
                atRootScreen = false
                updateNavIcon(true)
            }

            else -> {
                atRootScreen = false
                updateNavIcon(false)
            }
        }
    }

    private fun updateNavIcon(isCloseAction: Boolean) {
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(this, IconIds.nestedNavigationIcon)
        )

        // The nested nav icon does the same as back: it returns to Loading.
        binding?.toolbar?.setNavigationOnClickListener { render(DialogState.Loading) }

        if (isCloseAction)
            supportActionBar?.setTitle(StringRes.sectionSettingsTitle)
        else
            supportActionBar?.setTitle(StringRes.detailSettingsTitle)
    }

    // ========================================================================
    // Render
    // ========================================================================

    private fun render(state: DialogState) {
        updateToolbar(state)
        adapter?.submit(state)

        // The error snackbar stays until dismissed, and retry re-renders Loading.
        if (state is DialogState.Error) {
            showSnackbarWithAction(
                state.message,
                getString(StringRes.retry)
            ) { render(DialogState.Loading) }.setDuration(Snackbar.LENGTH_INDEFINITE)
        }
    }

    // ========================================================================
    // Click callbacks
    // ========================================================================

    override fun onFrequencyClick(type: SettingsEvent.Frequency) {
        // Without a frequency list no dialog is shown.
        val choice = type.frequencies ?: return

        // If no option is enabled, selected becomes "" and checkedPosition becomes -1 from
        // indexOfFirst.
        val selected = choice
            .firstOrNull { it.enabled }
            ?.title
            .orEmpty()

        DialogHelper.showSingleChoiceDialog(
            this,
            SettingsChoice(selected, choice.map { it.title }.toTypedArray()).items,
            choice.indexOfFirst { it.enabled },
            this@NotificationSettingsActivity,
            type.name,
        )
    }

    override fun onToggleClick(type: SettingsEvent.Toggle) {
        // Toggles other than Email and Push are ignored.
        when (type) {
            SettingsEvent.Email -> viewModel?.updateState(NotificationType.EMAIL, userType)
            SettingsEvent.Push -> viewModel?.updateState(NotificationType.PUSH, userType)
            else -> Unit
        }
    }

    override fun onFrequencySelected(selectedFrequency: String, parentName: String) {
        viewModel?.sendFrequencyChanges(selectedFrequency, parentName, userType)
    }

    override fun onSettingsChanged(type: SettingsEvent) {
        // Settings events send null frequencies, while Frequency events send their list, along
        // with the current userType.
        when (type) {
            is SettingsEvent.Settings -> {
                viewModel?.sendSettings(
                    userType,
                    NotificationSettings(
                        type.name,
                        type.title,
                        type.description,
                        null,
                        type.enabled
                    )
                )
            }

            is SettingsEvent.Frequency -> {
                viewModel?.sendSettings(
                    userType,
                    NotificationSettings(
                        type.name,
                        type.title,
                        type.description,
                        type.frequencies,
                        type.enabled
                    )
                )
            }

            else -> Unit
        }
    }

    companion object
}
