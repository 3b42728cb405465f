/*
 * Marks a locality picker action that carries no data of its own: fromJson ignores its JSON
 * argument, and CREATOR rebuilds an instance from a Parcel without reading anything.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionLocalityPicker : WebAction() {

    companion object CREATOR : Parcelable.Creator<WebActionLocalityPicker> {

        override fun createFromParcel(parcel: Parcel): WebActionLocalityPicker {
            return WebActionLocalityPicker(parcel)
        }

        override fun newArray(size: Int): Array<WebActionLocalityPicker?> = arrayOfNulls(size)

        fun fromJson(@Suppress("UNUSED_PARAMETER") json: JSONObject) = WebActionLocalityPicker()
    }

    // Nothing of its own is stored, so nothing is read back
    constructor(parcel: Parcel) : this()
}
