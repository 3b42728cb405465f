/*
 * Models every row that the profile list screens can show, as one sealed hierarchy. Fixed rows are
 * singletons, and rows with data are data classes. Three intermediate sealed classes (SpacerItem,
 * AddItem, DetailItem) fill in layout sizes or resource strings when each subclass is built. Those
 * strings come from getString in the companion, which reads the App instance's resources, so
 * App.getInstance() must be usable before any AddItem or DetailItem is created.
 */
package app.model

import app.resources3.ColorRes
import app.resources3.StringRes
import com.bellalor.core.App
import com.bellalor.core.data.remote.model.response.Experience
import com.bellalor.core.util.ViewUtils

sealed class ListItem {
    object Placeholder : ListItem()


    object Loading : ListItem()

    // The title and subtitle rows at the top of the view-mode profile list (EditModeAdapter).
    object ProfileTitleItem : ListItem()
    object ProfileSubtitleItem : ListItem()

    /**
     * Holds the height and top and bottom margins in pixels, plus a color resource id, so one row
     * type can draw either a spacer or a divider.
     */
    sealed class SpacerItem(val height: Int, val topMargin: Int, val bottomMargin : Int, val colorRes: Int) : ListItem()
    /**
     * dpToPx runs once, when the object is first used, so the pixel sizes follow the screen
     * density at that moment.
     */
    object SpaceItem : SpacerItem(ViewUtils.dpToPx(15), 0, 0, ColorRes.space_color)
    /**
     * Example: a 1dp line with a 16dp gap above it and an 8dp gap below it, all converted to
     * pixels.
     */
    object DividerItem : SpacerItem(ViewUtils.dpToPx(1), ViewUtils.dpToPx(16), ViewUtils.dpToPx(8), ColorRes.divider_color)


    data class InfoHeader(val title: String) : ListItem()
    data class CompletionProgressHint(val profileFullness: Int) : ListItem()
    data class EditAvatar(val imgUrl: String?) : ListItem()
    /**
     * firstName, lastName and email are var, and they feed the generated equals and hashCode, so
     * changing one after the item is placed in a hashed collection breaks lookups there.
     */
    data class EditGeneralInfo(
        var firstName: String?,
        var lastName: String?,
        val birthday: String?,
        val citizenship: Citizenship?,
        val location: Location2?,
        var email: String?
    ) : ListItem()
    data class ProfileGeneralInfo(
        val imgUrl: String?,
        val candidateName: String?,
        val address: String?,
        val citizenship: String?,
        val age: String?,
        val bigImgUrl: String?,
        val highlightedTillTimeSeconds: Long?
    ) : ListItem()
    data class ProfileHighlight(val highlightedTillTimeSeconds: Long?) : ListItem()
    data class ProfileStats(val allViews: Int, val weekViews: Int, val newViews: Int) : ListItem()
    data class CompletionProgress(val profileFullness: Int) : ListItem()
    data class Certificate(val certificate: String?, val hasCertificate: Boolean) : ListItem()




    /**
     * Title and hint are resolved from resources in the current locale when the item is built and
     * do not follow later locale changes. Each subclass fixes a distinct index from 1 to 8.
     */
    sealed class AddItem(val title: String, val hint: String, val progressText: String, val index: Int) : ListItem()

    /**
     * Only progress is a data-class property, so equals and copy look at progress alone. Example:
     * PhotoAddItem("x") gives progressText "x" and index 1.
     */
    data class PhotoAddItem(val progress: String) : AddItem(getString(StringRes.profile_add_photo_title), getString(StringRes.profile_add_photo_hint), progress, 1)
    data class EmailAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_resume_email_title), getString(StringRes.profile_add_email_hint), progress, 2)
    data class ExperienceAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_experience_title), getString(StringRes.profile_add_experience_hint), progress, 3)
    data class PreferredProfessionAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_preferred_profession_title), getString(StringRes.preferred_profession_empty_hint), progress, 4)
    data class AboutMyselfAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_about_title), getString(StringRes.profile_add_about_hint), progress, 5)
    data class EducationAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_detail_education_title), getString(StringRes.profile_add_education_hint), progress, 6)
    data class LanguageProficiencyAddItem(val progress: String) : AddItem(getString(StringRes.profile_list_detail_languages_title), getString(StringRes.profile_add_language_proficiency_hint), progress, 7)
    data class AdditionalInfoAddItem(val progress: String) : AddItem(getString(StringRes.vacancy_service_additional_info_title), getString(StringRes.profile_list_detail_additional_info_title), progress, 8)


    data class WishJobBlock(
        val professionsList: List<String>,
        val preferredProfessionIds: ArrayList<Int>?
    ) : ListItem()

    data class ExperienceItem(val experience: Experience) : ListItem()
    object Hidden : ListItem()

    /**
     * Pairs a resource-based section title with the user's text, which each subclass passes as
     * userInfo.
     */
    sealed class DetailItem(val title: String, val info: String) : ListItem()
    data class AboutMyselfDetailItem(val userInfo: String) : DetailItem(getString(StringRes.profile_list_about_title), userInfo)
    data class EducationDetailItem(val userInfo: String) : DetailItem(getString(StringRes.profile_list_detail_education_title), userInfo)
    data class LanguagesDetailItem(val userInfo: String) : DetailItem(getString(StringRes.profile_list_detail_languages_title), userInfo)

    data class DocumentsItem(val hasMedicalRecord: Boolean,
                             val hasDriverLicence: Boolean,
                             val driverCategories: List<String>?,
                             val hasDisability: Boolean,
                             val isVaccinated: Boolean) : ListItem()

    data class EmailItem(val email: String, val isEmailConfirmed: Boolean) : ListItem()
    /**
     * Both fields are initialized to null and false and are never assigned in this class.
     */
    class VideoResume protected constructor() : ListItem() {
        val videoUrl: String? = null
        val isPublished: Boolean = false

        // Compares by videoUrl and isPublished rather than by identity.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoResume) return false
            if (videoUrl != other.videoUrl) return false
            return isPublished == other.isPublished
        }

        override fun hashCode(): Int {
            // Example: a null videoUrl with isPublished true hashes to 0 * 31 + 1 = 1.
            return (videoUrl?.hashCode() ?: 0) * 31 + (if (isPublished) 1 else 0)
        }

        override fun toString(): String {
            return "VideoResume(videoUrl=$videoUrl, isPublished=$isPublished)"
        }
    }


    companion object {
        /**
         * Runs from the AddItem and DetailItem subclass constructors, so building any of those
         * items triggers a resource lookup.
         */
        private fun getString(resId: Int): String {
            return App.getInstance().resources.getString(resId)
        }
    }
}
