package app.model

sealed class ProfileEditState {

    /**
     * Declared outside the constructors, so data-class equals, hashCode and copy ignore it, and
     * copy() resets it to true. Initial is an object, so its flag is shared by every use.
     */
    var enabled: Boolean = true

    object Initial : ProfileEditState()

    data class Error(val message: String) : ProfileEditState()

    data class Main(
        val generalInfo: ListItem.GeneralInfo,
        val profileHighlight: ListItem.ProfileHighlight,
        val statsInfo: ListItem.StatsInfo,
        val completionProgressHint: ListItem.CompletionProgressHint,
        val editAvatar: ListItem.EditAvatar,
        val editGeneralInfo: ListItem.EditGeneralInfo,
        val completionInfo: ListItem.CompletionInfo,
        val certificate: ListItem.Certificate,
        val addInfoList: List<ListItem.AddInfo>,
        val preferredProfessionsInfo: ListItem.TagsItem?,
        val experienceHeader: ListItem.ExperienceHeader?,
        val experienceInfoList: List<ListItem.ExperienceInfo>?,
        val experienceAddButton: ListItem.ExperienceAddButton?,
        val detailsInfoList: List<ListItem.DetailsInfo>,
        val documentsInfo: ListItem.DocumentsInfo?,
        val emailInfo: ListItem.EmailInfo?,
        val videoInfo: ListItem.VideoInfo?
    ) : ProfileEditState()

}
