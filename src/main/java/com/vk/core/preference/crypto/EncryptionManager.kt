package com.vk.core.preference.crypto

/**
 * Интерфейс менеджера шифрования. Для своих нужд можно реализовать свой.
 */
interface EncryptionManager {

    /**
     * Шифрует данные
     * @param keyAlias алиас для ключа
     * @param data данные для шифрования
     * @return [EncryptedData]
     */
    @Throws(EncryptionException::class)
    fun encrypt(keyAlias: String, data: ByteArray): EncryptedData

    /**
     * Расшифровывает данные
     * @param keyAlias идентификатор ключа для расшифровки
     * @param encryptedData данные для расшифровки
     * @return расшифрованные данные
     */
    @Throws(EncryptionException::class)
    fun decrypt(keyAlias: String, encryptedData: EncryptedData): ByteArray

    /**
     * Проверка на то, что ключ расшифровки просрочен
     * @param expirationMillis время, юникс
     * @return true - если истек срок, false - если нет
     */
    fun isExpired(expirationMillis: Long): Boolean

    /**
     * Дропает данные
     * @param keyAlias идентификатор ключа для дропа
     */
    fun deleteKey(keyAlias: String)

    /**
     * Данные для расшифровки
     */
    class EncryptedData(
            val data: ByteArray,
            val initVector: ByteArray
    ) {

        // Compares array contents, because ByteArray equals checks identity only, so two instances
        // holding the same bytes and IV are equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as EncryptedData

            if (!data.contentEquals(other.data)) return false
            if (!initVector.contentEquals(other.initVector)) return false

            return true
        }

        // Hashes the contents to stay consistent with equals; the 31 multiplier keeps swapped data
        // and IV from giving the same hash.
        override fun hashCode(): Int {
            var result = data.contentHashCode()
            result = 31 * result + initVector.contentHashCode()
            return result
        }

    }
}
