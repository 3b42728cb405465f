/*
 * Describes a titled button with an action and an optional style. It is created from JSON, or
 * restored from an Android Parcel in the same order that writeToParcel writes title, action and
 * style.
 */
package com.vk.superapp.api.dto.article

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction
import org.json.JSONException
import org.json.JSONObject

open class WebLinkButton(
    open val title: String,
    open val action: WebAction,
    open val style: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(action, flags)
        parcel.writeString(style)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebLinkButton> {

        override fun createFromParcel(parcel: Parcel) = WebLinkButton(parcel)

        override fun newArray(size: Int): Array<WebLinkButton?> = arrayOfNulls(size)

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): WebLinkButton {
            val title = json.optString("title")
            // Unlike the other fields, action is required: getJSONObject throws JSONException when
            // the key is missing, and a null result from WebAction.fromJson fails the !! check.
            val action = WebAction.fromJson(json.getJSONObject("action"))!!
            val style = json.optString("style", null)
            return WebLinkButton(title, action, style)
        }
    }
}
