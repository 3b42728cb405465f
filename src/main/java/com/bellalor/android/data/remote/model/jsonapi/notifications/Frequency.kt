/*
 * Plain holder for one frequency option: its title, type code and whether it is on.
 */
package com.bellalor.android.data.remote.model.jsonapi.notifications

data class Frequency(
    var title: String = "",
    var type: String = "",
    var enabled: Boolean = false
)
