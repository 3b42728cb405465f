/*
 * Implements StringStore on an encrypted preferences file. Construction sets up the encryption key
 * and, unless the migration helper already marks this store as migrated, moves values for the
 * listed legacy keys from the older store into it. After that, get, put and remove each go
 * straight to the encrypted file.
 */
package app.signup2

import android.content.Context
import android.content.SharedPreferences
import app.core.LegacyStringStore
import app.core.StringStore
import app.util.SecurityUtils
import encryption.EncryptionKeys
import legacystorage.LegacyStorageKeys
import securestorage.EncryptedSharedPreferences
import securestorage.LegacyMigrationHelper

class EncryptedStorage(context: Context) : StringStore {

    private val storage = EncryptedSharedPreferences(context, "VkEncryptedStorage")

    init {
        EncryptionKeys.initialize(context)
        // The key is set before the migration below, so every copied value is written after it is
        // in place.
        EncryptionKeys.setEncryptionKey(SecurityUtils.deviceKey(context))

        val migrationHelper = LegacyMigrationHelper(context)
        if (!migrationHelper.isMigrated("VkEncryptedStorage")) {
            // Перенести данные из старого хранилища
            var editor: SharedPreferences.Editor? = null
            val legacyStorage = LegacyStringStore(context)
            LegacyStorageKeys.ALL.forEach { key ->
                val value = legacyStorage.get(key)
                if (value != null) {
                    // The editor is opened lazily, so nothing is applied when the old store holds
                    // none of the keys. Each copied key is removed from the old store right away.
                    if (editor == null) editor = storage.edit()
                    editor!!.putString(key, value)
                    legacyStorage.remove(key)
                }
            }
            // Применить все изменения, если они были
            editor?.apply()

            // Перенести остальные данные с ключами из списка
            migrationHelper.migrate("VkEncryptedStorage", LegacyStorageKeys.ALL::contains, storage)
        }
    }

    override fun get(key: String): String? = storage.getString(key, null)

    override fun put(key: String, value: String) {
        storage.edit().putString(key, value).apply()
    }

    fun clearAll() {
        storage.clear()
    }

    override fun remove(key: String) {
        storage.edit().remove(key).apply()
    }
}
