/*
 * Lets a candidate edit their own profile in a UserProfilePageView in edit mode. The location is
 * seeded from the cached candidate. Each edit callback from the view either opens a picker or
 * copies a typed value into the view's currentEditGeneralInfo, and it stores any error callbacks
 * the view hands over. On the main button, validateAndSubmit clears and re-checks every field
 * through those stored callbacks. Only if all fields pass does it build a UserRequest from the
 * view's info and uiDelegate's location and address, save it through the view, and finish with
 * RESULT_OK. Picked images and ready avatars come back through overridden base-class hooks.
 */
package com.bellalor.android.candidate.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.callback.ValueCallback2 as ValueCallback
import app.databinding.ButtonFrameBinding2
import app.dialogs.DatePickerDialog2
import app.dialog.flow.CandidateDialogs
import app.dialog.flow.NationalityDialogs
import app.editor.EditModeListener
import app.model.Citizenship
import app.model.Location2
import app.resources3.StringRes
import com.bellalor.android.candidate.ui.userProfile.presentation.view.UserProfilePageView
import com.bellalor.core.App
import com.bellalor.core.data.local.LocalCache
import com.bellalor.core.data.local.UserSession
import com.bellalor.core.data.remote.model.request.User
import com.bellalor.core.data.remote.model.request.UserRequest
import com.bellalor.core.data.remote.model.response.Avatar
import com.bellalor.core.data.remote.model.response.MyCandidate
import com.bellalor.core.ui.activity.AbstractEditUserActivity
import com.bellalor.core.util.DateTimeUtils
import com.bellalor.core.util.GpsLocationTracker
import com.bellalor.core.util.TextHelper
import com.bellalor.core.util.ViewUtils
import maps.wrapper.LatLng
import java.util.Calendar

class EditMyCandidateActivity : AbstractEditUserActivity() {
    private lateinit var profilePageView: UserProfilePageView

    /**
     * Each error callback stays null until the view delivers it through the edit callbacks.
     * Validation calls them with ?., so a field is still checked when its callback never arrived,
     * but no message appears.
     */
    private var locationErrorRunnable: ValueCallback<String?>? = null
    private var citizenshipErrorRunnable: ValueCallback<String?>? = null
    private var dateOfBirthErrorRunnable: ValueCallback<String?>? = null

    private var lastNameErrorRunnable: ValueCallback<String?>? = null

    private var firstNameErrorRunnable: ValueCallback<String?>? = null

    private var photoUriRunnable: ValueCallback<Uri?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both coordinates must be non-null before the !! on the next line. The address is copied
        // even when the coordinates are missing.
        if (LocalCache.getCandidate()?.latitude != null && LocalCache.getCandidate()?.longitude != null) {
            uiDelegate.selectedLatLng = LatLng(LocalCache.getCandidate()?.latitude!!, LocalCache.getCandidate()?.longitude!!)
        }
        uiDelegate.addressStr  = LocalCache.getCandidate()?.address

        val binding = ButtonFrameBinding2.inflate(layoutInflater)

        // Each handler rebuilds the view's state with copy on currentEditGeneralInfo. When that is
        // null, the ?. skips the copy and null is passed to updateGeneralInfo.
        profilePageView = UserProfilePageView(this, this, true, object : EditModeListener.EditCallbacks {
            override fun onNameChanged(dateStr: String) {
                // The picked year, month and day are set on a fresh Calendar, formatted by
                // TextHelper.formatDate and stored as birthday. Picker-driven updates pass true to
                // updateGeneralInfo, while typed-text updates pass false.
                DatePickerDialog2.showDatePicker(this@EditMyCandidateActivity, dateStr, 18, 100, 14) { view2, year, month, dayOfMonth ->
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }
                    profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(birthday = TextHelper.formatDate(calendar)), true)
                }
            }

            override fun onAddressChanged(citizenship: Citizenship?) {
                // A null nationality still produces a non-null Citizenship with null id and name,
                // so the citizenship check in validateAndSubmit passes.
                NationalityDialogs.showNationalityPicker(this@EditMyCandidateActivity) { nationality ->
                    profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(citizenship = Citizenship(nationality?.id, nationality?.name)), true)
                }
            }

            // The latest error callback replaces the earlier one, so validation always reports
            // through the most recent one.
            override fun onPhoneChanged(firstName: String, errorRunnable: ValueCallback<String?>) {
                firstNameErrorRunnable = errorRunnable
                profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(firstName = firstName), false)
            }

            override fun onEmailChanged(email: String, errorRunnable: ValueCallback<String?>) {
                profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(email = email), false)
            }

            override fun onLinkChanged(lastName: String, errorRunnable: ValueCallback<String?>) {
                lastNameErrorRunnable = errorRunnable
                profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(lastName = lastName), false)
            }

            override fun onDateChanged(currentEditable: Location2?) {
                // The view's location is used only when no point is selected yet, so a point
                // loaded from the cache or picked earlier is not overwritten.
                if (uiDelegate.selectedLatLng  == null && currentEditable?.latitude != null && currentEditable.longitude != null) {
                    uiDelegate.selectedLatLng = LatLng(currentEditable.latitude!!, currentEditable.longitude!!)
                    uiDelegate.addressStr  = currentEditable.address
                }
                CandidateDialogs.showMetroOrMapChoice(this@EditMyCandidateActivity, false, null, false, "registration_candidate") {
                    uiDelegate.setAddressWithStreetNumber(false)
                }
            }

            // The callback is kept until onImagePicked forwards the chosen uri to it.
            override fun onImageChanged(updateRunnable: ValueCallback<Uri?>) {
                photoUriRunnable = updateRunnable
                clearCrop()
            }

            // All three callbacks arrive together and replace the stored ones at once.
            override fun onLocationChanged(dateOfBirthErrorRunnable: ValueCallback<String?>, citizenshipErrorRunnable: ValueCallback<String?>, locationErrorRunnable: ValueCallback<String?>) {
                this@EditMyCandidateActivity.dateOfBirthErrorRunnable = dateOfBirthErrorRunnable
                this@EditMyCandidateActivity.citizenshipErrorRunnable = citizenshipErrorRunnable
                this@EditMyCandidateActivity.locationErrorRunnable = locationErrorRunnable
            }
        })

        binding.contentFrame.addView(profilePageView)
        setContentView(binding.root)

        // Registering lets the view receive activity results. onDestroy removes it again.
        activityResultListeners.add(profilePageView)
        profilePageView.initialize()

        // Returning false hides the keyboard without consuming the touch, so the view still
        // handles it.
        profilePageView.setOnTouchListener { v, event ->
            ViewUtils.hideKeyboard(this)
            false
        }
        binding.mainButton.setOnClickListener {
            validateAndSubmit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityResultListeners.remove(profilePageView)
    }

    override fun showAddress(location: String?, address: String?, regionOddAddressStr: String?) {
        super.showAddress(location, address, regionOddAddressStr)
        // The view's location changes only when selectedLatLng passes isValidLatLng. The location
        // argument becomes the third field of Location2.
        if (GpsLocationTracker.isValidLatLng(uiDelegate.selectedLatLng)) {
            profilePageView.updateGeneralInfo(profilePageView.currentEditGeneralInfo?.copy(location = Location2(uiDelegate.selectedLatLng!!.latitude, uiDelegate.selectedLatLng!!.longitude, location)), true)
        }
    }

    override fun onImagePicked(uri: Uri?) {
        super.onImagePicked(uri)
        photoUriRunnable?.accept(uri)
    }

    override fun onAvatarReady(avatar: Avatar?) {
        super.onAvatarReady(avatar)
        // If no candidate is cached, nothing happens. Otherwise the avatar is set on the cached
        // candidate object, and that object is persisted on the background executor.
        LocalCache.getCandidate()?.let {
            it.avatar = avatar
            App.getBackgroundExecutor().execute {
                saveCandidate(it)
            }
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all field errors show at once.
     * Each check first clears its old message with null, then sets a new one only on failure.
     */
    private fun validateAndSubmit() {
        val firstName = profilePageView.currentEditGeneralInfo?.firstName
        firstNameErrorRunnable?.accept(null)
        val firstNameNoErrors = if (firstName.isNullOrBlank()) {
            firstNameErrorRunnable?.accept(getString(StringRes.error_field_required))
            false
        } else if (TextHelper.containsNonLetters(firstName)) {
            firstNameErrorRunnable?.accept(getString(StringRes.error_first_name_invalid))
            false
        } else {
            true
        }

        val lastName = profilePageView.currentEditGeneralInfo?.lastName
        lastNameErrorRunnable?.accept(null)
        val lastNameNoErrors = if (lastName.isNullOrBlank()) {
            lastNameErrorRunnable?.accept(getString(StringRes.error_field_required))
            false
        } else if (TextHelper.containsNonLetters(lastName)) {
            lastNameErrorRunnable?.accept(getString(StringRes.error_last_name_invalid))
            false
        } else {
            true
        }


        dateOfBirthErrorRunnable?.accept(null)
        val dateOfBirthNoErrors = if (TextHelper.isEmpty2(profilePageView.currentEditGeneralInfo?.birthday)) {
            dateOfBirthErrorRunnable?.accept(getString(StringRes.error_date_of_birth_required))
            false
        } else {
            true
        }

        citizenshipErrorRunnable?.accept(null)
        val citizenshipNoErrors = if (profilePageView.currentEditGeneralInfo?.citizenship == null) {
            citizenshipErrorRunnable?.accept(getString(StringRes.error_citizenship_required))
            false
        } else {
            true
        }

        locationErrorRunnable?.accept(null)
        // Location fails when the selected point is invalid or the address text is empty. A valid
        // point alone is not enough.
        val locationNoErrors = if (!GpsLocationTracker.isValidLatLng(uiDelegate.selectedLatLng) || TextHelper.isEmpty2(uiDelegate.addressStr)) {
            locationErrorRunnable?.accept(getString(StringRes.error_location_required))
            false
        } else {
            true
        }

        // All five results must be true before any request is built.
        val noErrors = locationNoErrors && citizenshipNoErrors && dateOfBirthNoErrors && lastNameNoErrors && firstNameNoErrors

        if (!noErrors) return

        val request = UserRequest()
        val user = User()
        request.user = user
        user.firstName = firstName
        user.lastName = lastName
        user.nationalityId = profilePageView.currentEditGeneralInfo?.citizenship?.id.toString()
        // The stored birthday is parsed with dotDateFormat and re-emitted with dayFormat. Text
        // that does not parse in dotDateFormat throws here instead of failing validation.
        user.birthday = profilePageView.currentEditGeneralInfo?.birthday?.let { DateTimeUtils.dayFormat.get()!!.format(DateTimeUtils.dotDateFormat.get()!!.parse(it)!!) }
        user.email = profilePageView.currentEditGeneralInfo?.email
        user.latitude = uiDelegate.selectedLatLng?.latitude
        user.longitude = uiDelegate.selectedLatLng?.longitude
        user.address = uiDelegate.addressStr

        // The activity finishes only when saveUserRequest invokes this callback. Otherwise the
        // screen stays open.
        profilePageView.saveUserRequest(request) {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Writes the candidate into the user session, passing null for the other two arguments.
         */
        private fun saveCandidate(myCandidate: MyCandidate?) {
            UserSession.saveUserSession(null, myCandidate, null)
        }
    }
}
