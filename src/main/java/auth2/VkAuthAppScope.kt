/*
 * Reads one app permission from JSON, with a required name, a title that is empty when absent and
 * an optional description.
 */
package auth2

import org.json.JSONObject

/**
 * Разрешения VK приложения
 */
internal data class VkAuthAppScope(
    val name: String,
    val title: String,
    val description: String?
) {

    companion object {
        fun parse(json: JSONObject): VkAuthAppScope =
            VkAuthAppScope(
                name = json.getString("name"),
                title = json.optString("title"),
                description = json.optString("description").takeIf { !it.isNullOrBlank() }
            )
    }

}
