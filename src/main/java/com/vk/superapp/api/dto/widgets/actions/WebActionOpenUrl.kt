/*
 * Describes an action that opens a URL with a chosen target, built from JSON or restored from a
 * Parcel via CREATOR. The target goes into the Parcel as its enum name and comes back through
 * valueOf, so renaming a constant breaks reading parcels that hold the old name. Equality and
 * hashing combine the URL and the target.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

open class WebActionOpenUrl(
    val url: String,
    val target: OpenTarget
) : WebAction() {

    enum class OpenTarget {
        external,
        internal,
        internal_hidden,
        authorize,
        default_
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, OpenTarget.valueOf(parcel.readString()!!))

    override fun equals(other: Any?): Boolean {
        if (other is WebActionOpenUrl) {
            return url == other.url && target == other.target
        }
        return false
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(url)
        parcel.writeString(target.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenUrl> {

        override fun createFromParcel(parcel: Parcel): WebActionOpenUrl {
            return WebActionOpenUrl(parcel)
        }

        override fun newArray(size: Int): Array<WebActionOpenUrl?> {
            return arrayOfNulls(size)
        }

        fun fromJson(json: JSONObject): WebActionOpenUrl? {
            // Targets are matched by exact constant name, so "internal_hidden" selects
            // internal_hidden, while "default" matches nothing and ends up as default_.
            val targetStr = json.optString("target")
            // Unknown or missing targets fall back to the default one
            val target = OpenTarget.values().firstOrNull { it.name == targetStr } ?: OpenTarget.default_

            val url = json.optString("url")
            // A missing or empty url yields null rather than an action, whatever the target.
            return if (url.isNullOrEmpty()) null else WebActionOpenUrl(url, target)
        }
    }
}
