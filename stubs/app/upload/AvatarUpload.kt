// Stand-in for the maker's sign-in SDK (an avatar to upload for a user): what the upload is made of.
package app.upload

data class AvatarUpload(val userId: com.vk.dto.common.id.UserId, val avatarUri: String)
