/*
 * Holds a button's title and optional click action, passed through a Parcel in the order title
 * then action.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.widgets.actions.WebAction

/**
 * @property title - текст на кнопке
 * @property action - действие по клику
 */
data class SectionButton(
    val title: String,
    val action: WebAction?,
) : Parcelable {
    /**
     * title must be present, since readString()!! throws on null. action may be null and reads
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionButton> {
            override fun createFromParcel(parcel: Parcel): SectionButton {
                // createFromParcel delegates to the secondary constructor, so every read from a
                // Parcel uses the same field order.
                return SectionButton(parcel)
            }

            override fun newArray(size: Int): Array<SectionButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
