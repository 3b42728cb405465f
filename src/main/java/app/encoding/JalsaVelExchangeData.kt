/*
 * Carries a user id, uuid, hash and device ids and converts them to and from an Android Bundle
 * under fixed string keys, so fromBundle reads back what toBundle writes.
 */
package app.encoding

import android.os.Bundle
import app.userid.UserIdKt
import com.vk.dto.common.id.UserId

data class JalsaVelExchangeData(
    val userId: UserId,
    val uuid: String,
    val hash: String,
    val clientDeviceId: String,
    val clientExternalDeviceId: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong(KEY_USER_ID, userId.value)
        putString(KEY_UUID, uuid)
        putString(KEY_HASH, hash)
        putString(KEY_CDID, clientDeviceId)
        putString(KEY_ECDID, clientExternalDeviceId)
    }

    @Suppress("UNUSED", "unused")
    companion object {

        fun fromBundle(bundle: Bundle?): JalsaVelExchangeData? {
            if (bundle == null) return null

            // Returns null when the bundle is null, the user id cannot be built from the stored
            // long, or the uuid, hash or client device id is absent. Only the external device id
            // may be missing.
            val userId = UserIdKt.ofLong(bundle.getLong(KEY_USER_ID))
                ?: return null
            val uuid = bundle.getString(KEY_UUID)
                ?: return null
            val hash = bundle.getString(KEY_HASH)
                ?: return null
            val clientDeviceId = bundle.getString(KEY_CDID)
                ?: return null
            val clientExternalDeviceId = bundle.getString(KEY_ECDID)

            return JalsaVelExchangeData(userId, uuid, hash, clientDeviceId, clientExternalDeviceId)
        }

        private const val KEY_USER_ID = "user_id"
        private const val KEY_UUID = "uuid"
        private const val KEY_HASH = "hash"
        private const val KEY_CDID = "client_device_id"
        private const val KEY_ECDID = "client_external_device_id"
    }
}
