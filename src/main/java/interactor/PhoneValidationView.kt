package interactor

import app.model.ProfileEditState
import com.bellalor.core.data.remote.model.response.Experience

/**
 * Loads the candidate's profile as a page state and applies changes to it; UserProfileViewModel
 * hands the states it returns to the page.
 */
interface PhoneValidationView {

    suspend fun loadState(): ProfileEditState

    suspend fun deleteExperience(experience: Experience): ProfileEditState
}
