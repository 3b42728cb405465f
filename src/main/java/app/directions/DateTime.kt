/*
 * Pairs a timing mode with a string value; the modes carry c_2 tags "0" to "2".
 */
package app.directions

import eb.c_2

data class DateTime(@c_2("type") val type: DateTimeType, @c_2("value") val value: String) {
    enum class DateTimeType {
        @c_2("0")
        NOW,
        @c_2("1")
        DEPART_AT,
        @c_2("2")
        ARRIVE_BY
    }

    companion object
}
