/*
 * Models the states of a profile-editing screen: Initial before data exists, Error carrying a
 * message, and Main holding each list block to render. Nullable fields in Main mark blocks that
 * may be absent. A mutable enabled flag is shared by every state, and Initial is a single object,
 * so its flag is one value for all its uses.
 */
package app.model

sealed class ProfileEditState {

    /**
     * Because the flag is declared in the body, equals and hashCode on Error and Main ignore it,
     * and copy() yields an instance whose flag is true again.
     */
    var enabled: Boolean = true

    object Initial : ProfileEditState()

    data class Error(val message: String) : ProfileEditState()

    data class Main(
        val generalInfo: ListItem.ProfileGeneralInfo,
        val profileHighlight: ListItem.ProfileHighlight,
        val statsInfo: ListItem.ProfileStats,
        val completionProgressHint: ListItem.CompletionProgressHint,
        val editAvatar: ListItem.EditAvatar,
        val editGeneralInfo: ListItem.EditGeneralInfo,
        val completionInfo: ListItem.CompletionProgress,
        val certificate: ListItem.Certificate,
        val addInfoList: List<ListItem.AddItem>,
        val preferredProfessionsInfo: ListItem.WishJobBlock?,
        val experienceHeader: ListItem.InfoHeader?,
        val experienceInfoList: List<ListItem.ExperienceItem>?,
        val experienceAddButton: ListItem.ExperienceAddItem?,
        val detailsInfoList: List<ListItem.DetailItem>,
        val documentsInfo: ListItem.DocumentsItem?,
        val emailInfo: ListItem.EmailItem?,
        val videoInfo: ListItem.VideoResume?
    ) : ProfileEditState()

}
