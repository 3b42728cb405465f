package com.vk.superapp.bridges.dto

/** A dialog the kit asks the host's UI router to show. */
object WebDialog {
    enum class Type {
        CONFIRMATION
    }

    /** A dialog button; id 0 marks a button the caller does not tell apart. */
    class Button(val text: String, private val id: Int = 0) {
        fun getId(): Int = id
    }

    class Data(val title: String, val message: String, val type: Type, val positive: Button?, val negative: Button?)
}
