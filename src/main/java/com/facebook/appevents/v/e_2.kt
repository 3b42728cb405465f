/*
 * Exposes one static method that returns the constant 60.
 */
package com.facebook.appevents.v

object e_2 {
    @JvmStatic
    fun a(): Int = 60
}
