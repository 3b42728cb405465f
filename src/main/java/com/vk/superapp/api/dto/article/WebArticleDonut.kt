/*
 * Models whether an article is marked as donut and an optional placeholder that has text, a
 * description and a link button. Instances are built either from JSON through the companion
 * fromJson methods or from an Android Parcel. WebArticleDonut.fromJson reads is_donut and hands
 * any placeholder object to Placeholder.fromJson, which in turn hands any button object to
 * WebLinkButton.fromJson. Each parcel constructor reads its fields in the same order that its
 * writeToParcel writes them.
 */
package com.vk.superapp.api.dto.article

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

open class WebArticleDonut(
    open val donut: Boolean,
    open val placeholder: Placeholder?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Placeholder::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (donut) 1 else 0)
        parcel.writeParcelable(placeholder, flags)
    }

    override fun describeContents(): Int = 0

    open class Placeholder(
        open val text: String?,
        open val description: String?,
        open val button: WebLinkButton?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(WebLinkButton::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(description)
            parcel.writeParcelable(button, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Placeholder> {

            override fun createFromParcel(parcel: Parcel) = Placeholder(parcel)

            override fun newArray(size: Int): Array<Placeholder?> = arrayOfNulls(size)

            @Throws(JSONException::class)
            fun fromJson(json: JSONObject): Placeholder {
                // optString with no fallback returns an empty string rather than null when the key
                // is missing, so text and description are never null after JSON parsing.
                val text = json.optString("text")
                val description = json.optString("description")
                val button = json.optJSONObject("button")?.let(WebLinkButton.CREATOR::fromJson)
                return Placeholder(text, description, button)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WebArticleDonut> {

        override fun createFromParcel(parcel: Parcel) = WebArticleDonut(parcel)

        override fun newArray(size: Int): Array<WebArticleDonut?> = arrayOfNulls(size)

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): WebArticleDonut {
            // A missing is_donut key yields false.
            val donut = json.optBoolean("is_donut")
            val placeholder = json.optJSONObject("placeholder")?.let(Placeholder.CREATOR::fromJson)
            return WebArticleDonut(donut, placeholder)
        }
    }
}
