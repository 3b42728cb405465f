/*
 * Shows notification settings for a candidate or a recruiter, chosen by an intent flag, and
 * switches between a root list and an email or push sub-list. Every state, whether from the view
 * model or set locally, passes through renderState, which updates the toolbar and then the
 * adapter. User actions come back from the adapter through the NotificationSettingsEvents methods
 * and go to the view model together with userType. isRootScreen is set by the toolbar logic and
 * decides what back does.
 */
package com.bellalor.android.ui.notificationSettings.presentation.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellalor.android.R
import com.bellalor.android.data.remote.model.jsonapi.notifications.NotificationSettings
import com.bellalor.android.databinding.NotificationSettingsBinding
import com.bellalor.android.shared.dialogs.ErrorDialogs
import com.bellalor.android.shared.factory.NotificationSettingsViewModelFactory
import com.bellalor.android.shared.viewmodel.notifications.settings.NotificationSettingsViewModel
import com.bellalor.android.ui.activity.BaseActivity
import com.bellalor.android.ui.notificationSettings.presentation.view.adapter.NotificationSettingsAdapter
import com.bellalor.android.ui.notificationSettings.presentation.view.model.FrequencyOptions
import com.bellalor.android.ui.notificationSettings.presentation.view.model.NotificationAction
import com.bellalor.android.ui.notificationSettings.presentation.view.model.NotificationChannel
import com.bellalor.android.ui.notificationSettings.presentation.view.model.NotificationState
import com.bellalor.android.ui.notificationSettings.presentation.view.model.UserType

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsEvents {
	/**
	 * Stays null until onCreate creates it after setupViews, so any ?. call made before then does
	 * nothing.
	 */
	private var viewModel: NotificationSettingsViewModel? = null
	private var adapter: NotificationSettingsAdapter? = null
	private var binding: NotificationSettingsBinding? = null
	/**
	 * Replaced in onCreate from EXTRA_USER_TYPE_SCREEN and sent with every view model call.
	 */
	private var userType = UserType.CANDIDATE
	/**
	 * Written only in applyToolbarForState, so it follows the last rendered state; the back
	 * callback reads it.
	 */
	private var isRootScreen = true

	private fun setupViews() {
		// Back leaves the screen only from the root list, otherwise it returns to it
		onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (isRootScreen) {
					finish()
				} else {
					renderState(NotificationState.Idle)
				}
			}
		})

		val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		adapter = NotificationSettingsAdapter(this)

		binding?.recyclerView?.layoutManager = layoutManager
		binding?.recyclerView?.adapter = adapter
		// Renders the root screen before the view model exists, so the toolbar and list are set up
		// at once.
		renderState(NotificationState.Idle)
	}

	private fun applyToolbarForState(state: NotificationState) {
		val onIdle = state == NotificationState.Idle

		if (onIdle) {
			isRootScreen = true
			supportActionBar?.setHomeAsUpIndicator(
				ContextCompat.getDrawable(this, R.drawable.ic_close_vector)
			)
			binding?.toolbar?.setNavigationOnClickListener {
				finish()
			}
			supportActionBar?.setTitle(R.string.notification_settings_title)
		} else {
			isRootScreen = false
			// Every state other than Idle gets the sub-screen toolbar; Email gets the email title,
			// and any other state, Error included, gets the push title.
			setNavigationForType(
				state is NotificationState.Email
			)
		}
	}

	private fun setNavigationForType(isEmailType: Boolean) {
		supportActionBar?.setHomeAsUpIndicator(
			ContextCompat.getDrawable(this, R.drawable.arrow_back_24)
		)

		// Toolbar navigation here returns to the root list instead of finishing, the same as the
		// back callback.
		binding?.toolbar?.setNavigationOnClickListener { renderState(NotificationState.Idle) }

		if (isEmailType) {
			supportActionBar?.setTitle(R.string.email_notifications)
		} else {
			supportActionBar?.setTitle(R.string.push_notifications)
		}
	}

	private fun renderState(state: NotificationState) {
		// The toolbar runs first so isRootScreen is already updated when the adapter receives the
		// state.
		applyToolbarForState(state)
		adapter?.setState(state)
		if (state is NotificationState.Error) {
			// The snackbar action renders Idle, which returns the screen to the root list.
			showSnackbarAction(state.message, getString(R.string.retry)) {
				renderState(NotificationState.Idle)
			}
		}
	}

	/**
	 * parentName is forwarded to the view model as categoryName.
	 */
	override fun onFrequencySelected(selectedFrequency: String, parentName: String) {
		viewModel?.updateFrequency(
			selectedFrequency = selectedFrequency,
			categoryName = parentName,
			userType = userType
		)
	}

	override fun onNotificationTypeSelected(type: NotificationAction.NotificationType) {
		// Any type other than EmailType or PushType is ignored.
		if (type == NotificationAction.EmailType) {
			viewModel?.setChannel(
				channel = NotificationChannel.EMAIL,
				userType = userType
			)
		} else if (type == NotificationAction.PushType) {
			viewModel?.setChannel(
				channel = NotificationChannel.PUSH,
				userType = userType
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding must exist before setSupportActionBar and setupViews, which read its toolbar
		// and recycler view.
		binding = NotificationSettingsBinding.inflate(layoutInflater)
		setContentView(binding?.root)
		setSupportActionBar(binding?.toolbar)

		// A missing extra defaults to true, which means CANDIDATE; only an explicit false selects
		// RECRUITER.
		userType = if (intent.getBooleanExtra(EXTRA_USER_TYPE_SCREEN, true))
			UserType.CANDIDATE
		else
			UserType.RECRUITER

		setupViews()

		// Scoped to viewModelStore, so the same view model instance survives configuration
		// changes.
		viewModel = ViewModelProvider(
			viewModelStore,
			NotificationSettingsViewModelFactory()
		).get(NotificationSettingsViewModel::class.java)

		// The observer is bound to this activity's lifecycle; each state it receives is drawn
		// through renderState.
		viewModel?.state?.observe(this) { state ->
			renderState(state)
		}
	}

	override fun onSettingsAction(type: NotificationAction) {
		when (type) {
			is NotificationAction.UpdateSetting -> {
				viewModel?.saveSettings(
					userType,
					NotificationSettings(
						name = type.name,
						title = type.title,
						description = type.description,
						enabled = type.enabled,
					)
				)
			}
			is NotificationAction.UpdateFrequencies -> viewModel?.saveSettings(
				userType,
				NotificationSettings(
					name = type.name,
					title = type.title,
					description = type.description,
					frequencyList = type.frequencyList,
					enabled = type.enabled,
				)
			)
			else -> {}
		}
	}

	override fun showFrequencyPicker(type: NotificationAction.UpdateFrequencies) {
		val frequencyList = type.frequencyList
		// With no frequency list there is nothing to pick from, so no dialog is shown.
		if (frequencyList == null) return
		val currentValue = frequencyList
			.firstOrNull { it.enabled }
			?.title ?: ""

		val options = FrequencyOptions(
			currentValue = currentValue,
			optionList = frequencyList.map { it.title }.toTypedArray()
		)
		// Index of the first enabled entry, for example 1 for [off, on, off]; it is -1 when no
		// entry is enabled.
		val initSelection = frequencyList.indexOfFirst { it.enabled }
		// The activity is passed both as the context and as the listener, together with the
		// category name taken from type.name.
		ErrorDialogs.showSingleChoiceDialog(
			this,
			options.items,
			initSelection,
			this,
			type.name
		)
	}

	companion object {
		/**
		 * Boolean intent extra: true, or absent, opens the candidate settings, and false opens the
		 * recruiter settings.
		 */
		const val EXTRA_USER_TYPE_SCREEN = "EXTRA_USER_TYPE_SCREEN"
	}
}
