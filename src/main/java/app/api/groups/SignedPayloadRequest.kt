/*
 * Builds a groups.sendPayload call that carries a payload for one app and group, with a time and a
 * signature. The signature is computed once in init from the time, the AppConfig app key, both ids
 * and a secret. The payload is not part of the signed string.
 */
package app.api.groups

import api.BooleanApiRequest
import java.security.MessageDigest

class SignedPayloadRequest(appId: Long, groupId: Long, payload: String, time: Long) :
    BooleanApiRequest("groups.sendPayload") {

    // SHA-256 hex digest of the "|"-joined request values and the secret
    private fun computeSignature(time: Long, key: String, app_id: Long, group_id: Long, secret: String): String {
        fun sha256(input: String): String {
            val bytes = MessageDigest.getInstance("SHA-256")
                .digest(input.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64
            // characters.
            return bytes.joinToString("") { "%02x".format(it) }
        }
        // The order is fixed: time, key, app id, group id, secret, as in "100|k|1|2|s".
        val args = listOf(
            time.toString(),
            key,
            app_id.toString(),
            group_id.toString(),
            secret
        ).joinToString(separator = "|")
        return sha256(args)
    }

    init {
        addLongParam("app_id", appId)
        addLongParam("group_id", groupId)
        addStringParam("payload", payload)
        addLongParam("time", time)
        addStringParam("signature", computeSignature(time, app.config.AppConfig.INSTANCE.appKey, appId, groupId, "YOUR_SIGNATURE_SECRET"))
    }

}
