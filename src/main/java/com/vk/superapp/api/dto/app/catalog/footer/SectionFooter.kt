/*
 * Base for parcelable section footers that writes its type string first, so readers can tell
 * footer kinds apart; subclasses append their own fields after it.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable

abstract class SectionFooter(val type: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_USER_STACK = "user_stack"
    }
}
