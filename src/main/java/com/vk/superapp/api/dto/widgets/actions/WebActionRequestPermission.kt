/*
 * Models a widget action that asks for a list of permissions, where GEO is the only kind. The
 * action can be read from JSON, written to a Parcel and read back, and Creator.fromJson handles
 * the JSON path. The Parcel form stores the enum names, and the CREATOR field exposes the Creator.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.toStringList
import java.util.Locale
import org.json.JSONObject

class WebActionRequestPermission(
    private val permissions: List<PermissionType>
) : WebAction() {

    enum class PermissionType {
        GEO
    }

    /**
     * Reads back the names written by writeToParcel. A null list fails the non-null assertion, and
     * an unknown name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()?.map {
        PermissionType.valueOf(it)
    }!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(permissions.map { it.name })
    }

    override fun describeContents(): Int = 0

    override fun equals(o: Any?): Boolean = when {
        this === o -> true
        o !is WebActionRequestPermission -> false
        // The list comparison depends on order, so [GEO, GEO] and [GEO] are not equal.
        permissions != o.permissions -> false
        else -> true
    }

    override fun hashCode(): Int = permissions.hashCode()

    override fun toString(): String = "WebActionRequestPermission(permissions=$permissions)"

    class Creator : Parcelable.Creator<WebActionRequestPermission> {
        override fun createFromParcel(parcel: Parcel): WebActionRequestPermission {
            return WebActionRequestPermission(parcel)
        }

        override fun newArray(size: Int): Array<WebActionRequestPermission?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null when needed_permissions is missing or empty. Names are upper-cased with
         * Locale.US, so ["geo"] gives [GEO], and any name with no matching constant makes valueOf
         * throw.
         */
        fun fromJson(json: JSONObject): WebActionRequestPermission? {
            val permissions =
                json.optJSONArray("needed_permissions")?.toStringList()
                    ?.map {
                        PermissionType.valueOf(it.uppercase(Locale.US))
                    }
            return if (permissions.isNullOrEmpty()) {
                null
            } else {
                WebActionRequestPermission(permissions)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
