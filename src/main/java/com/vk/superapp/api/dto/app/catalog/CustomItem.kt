/*
 * Describes one catalog item, with its colors, title, icon, click action and optional badge, and
 * carries it through a Parcel. Each color is a list of ints stored as an int array. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction

/**
 * @property name - имя элемента
 * @property iconColor - цвет иконки
 * @property backgroundColor - цвет бекграунда кружка
 * @property borderColor - цвет бордера кружка
 * @property titleColor - цвет текста
 * @property title - текст под иконкой
 * @property action - действие по клику
 * @property badgeInfo - бейдж
 */
data class CustomItem(
    val uid: String,
    val name: String?,
    val iconColor: List<Int>?,
    val backgroundColor: List<Int>,
    val borderColor: List<Int>?,
    val titleColor: List<Int>?,
    val title: String,
    val icon: WebImage,
    val action: WebAction,
    val badgeInfo: BadgeInfo?,
    val sectionTrackCode: String,
) : Parcelable {
    /**
     * Nullable values come back as null: createIntArray returns null for an array written as null,
     * and readParcelable returns null for a null parcelable. uid, backgroundColor, title, icon,
     * action and sectionTrackCode are required, and each throws on !! if absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.createIntArray()?.toList(),
        parcel.createIntArray()!!.toList(),
        parcel.createIntArray()?.toList(),
        parcel.createIntArray()?.toList(),
        parcel.readString()!!,
        parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!,
        parcel.readParcelable<WebAction>(WebAction::class.java.classLoader)!!,
        parcel.readParcelable<BadgeInfo>(BadgeInfo::class.java.classLoader),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        // A null list is written as a null array, so a null iconColor reads back as null rather
        // than as an empty list.
        parcel.writeIntArray(iconColor?.toIntArray())
        parcel.writeIntArray(backgroundColor.toIntArray())
        parcel.writeIntArray(borderColor?.toIntArray())
        parcel.writeIntArray(titleColor?.toIntArray())
        parcel.writeString(title)
        parcel.writeParcelable(icon, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(badgeInfo, flags)
        // This field is written last, so the Parcel constructor must also read it last.
        parcel.writeString(sectionTrackCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomItem> {
            override fun createFromParcel(parcel: Parcel): CustomItem {
                return CustomItem(parcel)
            }

            override fun newArray(size: Int): Array<CustomItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
