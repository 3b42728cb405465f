/*
 * Holds a date without time, with a zero-based month as java.util.Calendar uses. It converts to
 * Calendar, Date, milliseconds or seconds, and is parcelable.
 */
package com.vk.auth.enterbirthday

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

/**
 * Простая дата без времени
 */
data class SimpleDate(val dayOfMonth: Int, val month: Int, val year: Int) : Parcelable {

    constructor(calendar: Calendar) : this(
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
        month = calendar.get(Calendar.MONTH),
        year = calendar.get(Calendar.YEAR)
    )

    /**
     * Adds 1 to the zero-based month and does no zero padding, so month 2 of 2000, day 5, gives
     * "5.3.2000".
     */
    fun toDisplayString() = "$dayOfMonth.${month + 1}.$year"

    /**
     * getInstance starts from the current moment in the default time zone, and set(year, month,
     * day) keeps the current hour, minute, second and millisecond. Results from this and the
     * conversions below therefore vary with the call time.
     */
    fun toCalendar(): Calendar = Calendar.getInstance().also {
        it.set(year, month, dayOfMonth)
    }

    fun toDate() = Date(toMillis())

    fun toMillis() = toCalendar().timeInMillis

    /**
     * Integer division drops the sub-second remainder.
     */
    fun toEpochSeconds() = toMillis() / 1000

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(dayOfMonth)
        writeInt(month)
        writeInt(year)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDate> = object : Parcelable.Creator<SimpleDate> {
            override fun createFromParcel(source: Parcel): SimpleDate = SimpleDate(
                dayOfMonth = source.readInt(),
                month = source.readInt(),
                year = source.readInt()
            )

            override fun newArray(size: Int): Array<SimpleDate?> = arrayOfNulls(size)
        }
    }
}
