/*
 * Holds an identifier string with a dirty flag and moves it between components, either as a Bundle
 * under two fixed keys or as a Parcel that stores the string first and then the flag.
 */
package com.vk.commonid

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CommonId(
    private val commonId: String = "",
    private val isValueDirty: Boolean = true,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; a null string in the parcel throws
     * here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() == 1)

    fun toBundle(): Bundle = Bundle().apply {
        putString(COMMON_ID_KEY, commonId)
        putBoolean(IS_DIRTY, isValueDirty)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commonId)
        // The flag is stored as an int: 1 when dirty, 0 when not.
        dest.writeInt(if (isValueDirty) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val COMMON_ID_KEY = "CommonId"
        private const val IS_DIRTY = "IsDirtyCommonId"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonId> {
            override fun createFromParcel(parcel: Parcel): CommonId {
                return CommonId(parcel)
            }

            override fun newArray(size: Int): Array<CommonId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
