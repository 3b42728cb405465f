/*
 * Adds sex, status, education-status and position filters to the base search params. Serializing,
 * emptiness checks, clearing, copying and equality each run the superclass first and then handle
 * these four fields.
 */
package com.vk.search.models

import android.content.Context
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.common.SearchParams

/** The filters of a people search on top of country and city; 0 means any. */
class VkPeopleSearchParams : SearchParams() {

    var sex: Int = 0
    var status: Int = 0
    var educationStatus: Int = 0
    var position: Position = Position()

    class Position(val id: Int = 0)

    /**
     * The four ints follow the base fields in this order, so any reader of this form must take
     * them back in the same order.
     */
    override fun serializeTo(s: Serializer) {
        super.serializeTo(s)
        s.writeInt(sex)
        s.writeInt(status)
        s.writeInt(educationStatus)
        s.writeInt(position.id)
    }

    override fun isEmpty(): Boolean =
        super.isEmpty() && sex == 0 && status == 0 && educationStatus == 0 && position.id == 0

    fun isDefault(): Boolean = isEmpty()

    override fun clear() {
        super.clear()
        sex = 0
        status = 0
        educationStatus = 0
        position = Position()
    }

    fun reset() = clear()

    /**
     * The Position object is shared rather than rebuilt; its only property is a read-only id, so
     * neither instance can change the other's position through it.
     */
    fun setFrom(params: VkPeopleSearchParams) {
        copyFrom(params)
        sex = params.sex
        status = params.status
        educationStatus = params.educationStatus
        position = params.position
    }

    fun copy(): VkPeopleSearchParams = VkPeopleSearchParams().also { it.setFrom(this) }

    @Suppress("UNUSED_PARAMETER")
    fun toDisplayString(context: Context): String = Builder().also { appendTo(it) }.toString()

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is VkPeopleSearchParams && sex == other.sex && status == other.status &&
            educationStatus == other.educationStatus && position.id == other.position.id

    /**
     * Position is left out of the hash; equal params still get equal hashes, because equals also
     * requires equal position ids.
     */
    override fun hashCode(): Int = ((super.hashCode() * 31 + sex) * 31 + status) * 31 + educationStatus
}
