/*
 * Holds a display name, optional avatar and exchange token; empty is a shared instance with empty
 * strings and no avatar.
 */
package auth2

data class VkAuthExchangeLoginData(
    val name: String,
    val avatar: String?,
    val exchangeToken: String
) {

    companion object {
        val empty = VkAuthExchangeLoginData(
            name = "",
            avatar = null,
            exchangeToken = ""
        )
    }

}
