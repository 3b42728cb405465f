/*
 * Holds a ProfileEditState in LiveData. Loads and experience deletions call the interactor inside
 * viewModelScope and pass the result to applyState, which chooses what setState stores.
 */
package userprofile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ListItem
import app.model.ProfileEditState
import com.bellalor.core.data.remote.model.response.Experience
import interactor.PhoneValidationView
import kotlinx.coroutines.launch

class UserProfileViewModel(private val profileInteractor: PhoneValidationView) : ViewModel() {

    private val _state = MutableLiveData<ProfileEditState>(ProfileEditState.Initial)
    val state: LiveData<ProfileEditState> = _state

    fun getMainState(): ListItem.EditGeneralInfo? {
        // Returns null for any state that is not Main, including the Initial state it starts with.
        val mainState = (state.value as? ProfileEditState.Main ?: return null)
        return mainState.editGeneralInfo
    }

    fun setState(state: ProfileEditState) {
        // Setting value needs the main thread, and viewModelScope launches on the main dispatcher.
        _state.value = state
    }

    fun updateState() {
        viewModelScope.launch {
            applyState(profileInteractor.loadState())
        }
    }

    fun deleteExperienceInfo(experience: Experience) {
        viewModelScope.launch {
            applyState(profileInteractor.deleteExperience(experience))
        }
    }

    // Keeps the general info of the current main state when a new main state arrives.
    fun applyState(state: ProfileEditState) {
        val locState = getMainState()
        // While the current state is not Main, the incoming state is stored unchanged, so the
        // first Main keeps its own general info.
        if (state is ProfileEditState.Main && locState != null) {
            setState(state.copy(editGeneralInfo = locState))
        } else {
            setState(state)
        }
    }
}
