/*
 * Describes an action that opens a native app by package name, optionally through a deep link,
 * with another action nested as a fallback. fromJson requires a package name and parses the
 * fallback through WebAction.parser, so actions can nest. writeToParcel writes the deep link,
 * package name and fallback in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.optStringOrNull
import org.json.JSONObject

class WebActionOpenNativeApp(
    val deeplink: String?,
    val packageName: String,
    val fallbackAction: WebAction?
) : WebAction() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deeplink)
        parcel.writeString(packageName)
        parcel.writeParcelable(fallbackAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenNativeApp> {

        override fun createFromParcel(parcel: Parcel): WebActionOpenNativeApp {
            return WebActionOpenNativeApp(parcel)
        }

        override fun newArray(size: Int): Array<WebActionOpenNativeApp?> = arrayOfNulls(size)

        /**
         * A missing package name rejects the whole action by returning null, while a missing deep
         * link or fallback just leaves that field null.
         */
        fun fromJson(json: JSONObject): WebActionOpenNativeApp? {
            val deeplink = json.optStringOrNull("deep_link")
            val packageName = json.optStringOrNull("package_name") ?: return null
            val fallbackActionJson = json.optJSONObject("fallback_action")
            val fallbackAction = fallbackActionJson?.let { WebAction.parser(it) }

            return WebActionOpenNativeApp(
                deeplink = deeplink,
                packageName = packageName,
                fallbackAction = fallbackAction
            )
        }
    }

    /**
     * Read order must match writeToParcel; the fallback is loaded with WebAction's class loader so
     * its concrete subclass can be resolved.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenNativeApp) return false

        if (deeplink != other.deeplink) return false
        if (packageName != other.packageName) return false
        if (fallbackAction != other.fallbackAction) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 to the hash; with no deep link and no fallback the result is 31 *
        // packageName.hashCode().
        var result = deeplink?.hashCode() ?: 0
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (fallbackAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionOpenNativeApp(deeplink=$deeplink, packageName=$packageName, fallbackAction=$fallbackAction)"
    }
}
