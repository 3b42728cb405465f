/*
 * Describes an action that opens a section by its id, read from the "section_id" JSON field and
 * carried through a Parcel. Unlike the sibling actions, the companion is named OpenSectionParser,
 * so CREATOR is declared as a @JvmField property to expose the static CREATOR field that Android
 * looks up when unparcelling.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionOpenSection(
    val sectionId: String
) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenSection) return false

        if (sectionId != other.sectionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionId.hashCode()
    }

    override fun toString(): String {
        return "WebActionOpenSection(sectionId=$sectionId)"
    }

    companion object OpenSectionParser {
        /**
         * getString throws JSONException when "section_id" is absent, so unlike the nullable
         * parsers this one never returns null.
         */
        fun fromJson(json: JSONObject) = WebActionOpenSection(
            sectionId = json.getString("section_id")
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<WebActionOpenSection> {
            override fun createFromParcel(parcel: Parcel): WebActionOpenSection {
                return WebActionOpenSection(parcel)
            }

            override fun newArray(size: Int): Array<WebActionOpenSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
