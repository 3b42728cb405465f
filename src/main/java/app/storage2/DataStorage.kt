/*
 * Declares the contract for loading, trimming, clearing, saving and fetching stored event data,
 * with flags that separate first, deferred and app-close calls.
 */
package app.storage2

import app.events2.EventData
import app.events2.EventSource
import com.google.gson.JsonElement

interface DataStorage {

    /**
     * All three fields are nullable and default to null, so one instance can carry only the parts
     * a call needs.
     */
    data class StorageData(
        val data: List<JsonElement>? = null,
        val indexes: ArrayList<Int>? = null,
        val obsoleteIndexes: ArrayList<Int>? = null
    )

    fun load(isFirst: Boolean, isDeferred: Boolean, data: EventData)

    fun trim(isOnClose: Boolean, isDeferred: Boolean)

    fun clear()

    fun save(
        fromAppClose: Boolean,
        needSkipUpload: Boolean,
        data: StorageData
    )

    fun fetch(
        getAll: Boolean,
        isDeferred: Boolean,
        eventSource: EventSource
    ): StorageData?
}
