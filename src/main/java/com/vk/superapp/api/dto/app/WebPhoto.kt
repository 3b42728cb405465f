/*
 * Wraps a WebImage so callers can pick one of its sizes, and passes it through a Parcel as a
 * single nested parcelable.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebPhoto(private val sizes: WebImage) : Parcelable {
    /**
     * When pickBySize returns null, an empty WebImageSize is returned instead, so callers never
     * receive null.
     */
    fun getSize(type: Int): WebImageSize = sizes.pickBySize(type) ?: WebImageSize.empty()

    constructor(parcel: Parcel) : this(parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sizes, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebPhoto> {
        override fun createFromParcel(parcel: Parcel): WebPhoto {
            return WebPhoto(parcel)
        }

        override fun newArray(size: Int): Array<WebPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
