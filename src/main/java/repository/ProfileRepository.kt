/*
 * Implements the profile view's loading and experience deletion as suspending calls. Each public
 * call hands a Retrofit call to execute, which runs it on the IO dispatcher. On success, execute
 * stores the candidate and recruiter through UserSession and returns null; otherwise it returns an
 * error message. buildState then reads the candidate from LocalCache, so it must run after
 * execute. With no cached candidate the result is an Error state; otherwise buildMainState turns
 * the candidate into the sections of the Main state.
 */
package repository

import app.model.Citizenship
import app.model.ListItem
import app.model.Location2
import app.model.ProfileEditState
import app.resources3.StringRes
import com.bellalor.core.App
import com.bellalor.core.data.local.LocalCache
import com.bellalor.core.data.local.UserSession
import com.bellalor.core.data.remote.ApiErrorResolver
import com.bellalor.core.data.remote.BellalorApi
import com.bellalor.core.data.remote.model.request.UserRequest
import com.bellalor.core.data.remote.model.response.Experience
import com.bellalor.core.data.remote.model.response.MyCandidate
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse
import com.bellalor.core.util.TextHelper
import interactor.PhoneValidationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.io.IOException

/**
 * Builds the profile page state from the candidate. Every call asks the server first and stores
 * its answer in the session; the page is then built from the stored candidate, so a failed request
 * still shows the cached profile.
 */
class ProfileRepository(private val api: BellalorApi) : PhoneValidationView {

    /**
     * The user id is read from LocalCache at call time. The server's answer reaches the page only
     * through the session, because execute returns just null or an error.
     */
    override suspend fun loadState(): ProfileEditState =
        buildState(execute(api.getMyCandidateOrRecruiter(LocalCache.getUserId())))

    /**
     * The server keeps the experience list it is sent, so the list goes back without the deleted
     * one.
     */
    override suspend fun deleteExperience(experience: Experience): ProfileEditState {
        // A fresh request carries only the experience list; every other field keeps whatever the
        // UserRequest constructor gives it.
        val request = UserRequest()
        // Entries are matched by id, so every cached entry with the deleted one's id is dropped.
        // With no cached candidate, the list sent is null rather than empty.
        request.experiences = LocalCache.getCandidate()?.experiences?.filter { it.id != experience.id }
        return buildState(execute(api.updateUser(request)))
    }

    /**
     * Null when the request succeeded (the session then holds its answer), else the error message.
     */
    private suspend fun execute(call: Call<MyCandidateOrRecruiterResponse>): String? = withContext(Dispatchers.IO) {
        // Only IOException is turned into a message; any other exception thrown by the call
        // reaches the caller of the suspend function.
        try {
            // execute blocks, which is why this runs on the IO dispatcher. A Retrofit Call can run
            // only once, so each request needs a fresh Call from api.
            val response = call.execute()
            val body = response.body()
            // A successful code with a null body counts as a failure and goes to the error branch,
            // with its code and no error body.
            if (response.isSuccessful && body != null) {
                UserSession.saveUserSession(null, body.candidate, body.recruiter)
                null
            } else {
                ApiErrorResolver.INSTANCE.getErrorMessage(response.code(), response.errorBody()?.string())
            }
        } catch (e: IOException) {
            ApiErrorResolver.INSTANCE.getExceptionMessage(e)
        }
    }

    private fun buildState(error: String?): ProfileEditState {
        // With no cached candidate, the page is an Error whose text is the request's message, or
        // empty if the request succeeded. With a cached candidate the error is dropped, and the
        // page is built from possibly stale data.
        val candidate = LocalCache.getCandidate() ?: return ProfileEditState.Error(error ?: "")
        return buildMainState(candidate)
    }

    /**
     * Each section of the profile is shown with its content, or, while empty, as an add item that
     * carries the share of the profile score it would add.
     */
    private fun buildMainState(candidate: MyCandidate): ProfileEditState.Main {
        val scores = candidate.profileScores
        // A score of 30 gives "30%"; a missing score gives an empty string.
        fun progress(score: Int?) = if (score != null) "$score%" else ""

        val experiences = candidate.experiences.orEmpty()
        val categories = candidate.drivingLicenseCategories.orEmpty()
        // Documents count as filled when any of the four is set. A null disability group counts as
        // 0, so group 2 counts but 0 or null does not.
        val hasDocuments = candidate.medicalRecord || categories.isNotEmpty() || (candidate.disabilityGroup ?: 0) > 0 || candidate.vaccinated

        val addInfoList = ArrayList<ListItem.AddItem>()
        // Each empty section adds one AddItem, in this fixed order: photo, email, experience,
        // professions, about, education, languages, documents.
        if (TextHelper.isEmpty2(candidate.avatar?.small)) addInfoList.add(ListItem.PhotoAddItem(progress(scores?.avatar)))
        if (TextHelper.isEmpty2(candidate.email)) addInfoList.add(ListItem.EmailAddItem(progress(scores?.email)))
        if (experiences.isEmpty()) addInfoList.add(ListItem.ExperienceAddItem(progress(scores?.experiences)))
        if (!candidate.hasPreferredProfessions()) addInfoList.add(ListItem.PreferredProfessionAddItem(progress(scores?.preferredProfessionIds)))
        if (TextHelper.isEmpty2(candidate.description)) addInfoList.add(ListItem.AboutMyselfAddItem(progress(scores?.description)))
        if (TextHelper.isEmpty2(candidate.education)) addInfoList.add(ListItem.EducationAddItem(progress(scores?.education)))
        if (TextHelper.isEmpty2(candidate.languages)) addInfoList.add(ListItem.LanguageProficiencyAddItem(progress(scores?.languages)))
        if (!hasDocuments) addInfoList.add(ListItem.AdditionalInfoAddItem(progress(scores?.documents)))

        // Detail rows take the three text sections that the add list left out, so each of them
        // appears in exactly one of the two lists.
        val detailsInfoList = ArrayList<ListItem.DetailItem>()
        if (!TextHelper.isEmpty2(candidate.description)) detailsInfoList.add(ListItem.AboutMyselfDetailItem(candidate.description))
        if (!TextHelper.isEmpty2(candidate.education)) detailsInfoList.add(ListItem.EducationDetailItem(candidate.education))
        if (!TextHelper.isEmpty2(candidate.languages)) detailsInfoList.add(ListItem.LanguagesDetailItem(candidate.languages))

        // An age of 0 or below is shown as no age (null).
        val age = candidate.age
        // Experience is the only section that keeps an add button next to its filled list. With no
        // experiences, the header, list and button are all null, and the add list holds the
        // experience entry instead.
        return ProfileEditState.Main(
            generalInfo = ListItem.ProfileGeneralInfo(
                candidate.avatar?.small,
                TextHelper.formatFullName(candidate.firstName, candidate.lastName),
                candidate.address,
                candidate.nationality?.name,
                if (age > 0) age.toString() else null,
                candidate.avatar?.original,
                candidate.highlightedTillSeconds
            ),
            profileHighlight = ListItem.ProfileHighlight(candidate.highlightedTillSeconds),
            statsInfo = ListItem.ProfileStats(candidate.viewsCount, candidate.lastWeekViewsCount, candidate.newViewsCount),
            completionProgressHint = ListItem.CompletionProgressHint(candidate.profileFullness),
            editAvatar = ListItem.EditAvatar(candidate.avatar?.small),
            editGeneralInfo = ListItem.EditGeneralInfo(
                candidate.firstName,
                candidate.lastName,
                candidate.formatBirthday(),
                candidate.nationality?.let { Citizenship(it.id, it.name) },
                Location2(candidate.latitude, candidate.longitude, candidate.address),
                candidate.email
            ),
            completionInfo = ListItem.CompletionProgress(candidate.profileFullness),
            certificate = ListItem.Certificate(null, candidate.certificates?.employmentCenter == true),
            addInfoList = addInfoList,
            preferredProfessionsInfo = if (candidate.hasPreferredProfessions())
                ListItem.WishJobBlock(candidate.preferredProfessions.map { it.displayTitle }, candidate.professionIds) else null,
            experienceHeader = if (experiences.isNotEmpty()) ListItem.InfoHeader(App.getInstance().getString(StringRes.profile_list_experience_title)) else null,
            experienceInfoList = if (experiences.isNotEmpty()) experiences.map { ListItem.ExperienceItem(it) } else null,
            experienceAddButton = if (experiences.isNotEmpty()) ListItem.ExperienceAddItem(progress(scores?.experiences)) else null,
            detailsInfoList = detailsInfoList,
            documentsInfo = if (hasDocuments)
                ListItem.DocumentsItem(candidate.medicalRecord, categories.isNotEmpty(), candidate.drivingLicenseCategories, (candidate.disabilityGroup ?: 0) > 0, candidate.vaccinated) else null,
            emailInfo = if (!TextHelper.isEmpty2(candidate.email)) ListItem.EmailItem(candidate.email, candidate.confirmed) else null,
            // ListItem.VideoResume has no public constructor, so no video row is built.
            videoInfo = null
        )
    }
}
