/*
 * Turns a JSON payload into a permissions record: each requested scope object is parsed into a
 * VkAuthAppScope, granted permission names are read as strings, and the terms and privacy-policy
 * links are read as text.
 */
package app.launch

import auth2.VkAuthAppScope
import com.vk.core.extensions.toStringList
import org.json.JSONException
import org.json.JSONObject

data class AppPermissions(
    val torvaViaPermissions: List<VkAuthAppScope>?,
    val grantedPermissions: List<String>,
    val termsLink: String?,
    val privacyPolicyLink: String?
) {

    companion object {

        @Throws(JSONException::class)
        fun create(json: JSONObject): AppPermissions {
            // If vk_connect_permissions is absent, the scope list is null, but an absent
            // permissions array gives an empty list, so only scopes keep "absent" apart from
            // "empty".
            return AppPermissions(
                torvaViaPermissions = json.optJSONArray("vk_connect_permissions")
                    ?.let { array ->
                        val list = ArrayList<VkAuthAppScope>(array.length())
                        // Entries that are not JSON objects are skipped
                        for (i in 0 until array.length()) {
                            // optJSONObject returns null for non-object entries, so [{…}, 5, {…}]
                            // yields two scopes.
                            val item = array.optJSONObject(i)
                            if (item != null) {
                                list.add(VkAuthAppScope.parse(item))
                            }
                        }
                        list
                    },
                grantedPermissions = json.optJSONArray("permissions")
                    ?.toStringList() ?: emptyList(),
                termsLink = json.optString("terms"),
                privacyPolicyLink = json.optString("privacy_policy")
            )
        }

    }
}
