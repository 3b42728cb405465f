/*
 * Models a classifieds product view for statistics, with a Gson key on every field. Unlike the
 * other data classes here it implements no scheme interface, and each property is nullable with a
 * null default, so a view can be built from named arguments with only the known fields.
 */
package com.vk.stat.scheme

import app.stat.events2.ClassifiedsContentItem
import com.google.gson.annotations.SerializedName

data class TypeClassifiedsProductViewItem constructor(
    @SerializedName("classified_id")
    val classifiedId: String? = null,
    @SerializedName("classified_url")
    val classifiedUrl: String? = null,
    @SerializedName("owner_id")
    val ownerId: Long? = null,
    @SerializedName("content")
    val content: ClassifiedsContentItem? = null,
    @SerializedName("section")
    val section: Section? = null,
    @SerializedName("search_id")
    val searchId: String? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("position")
    val position: Int? = null,
) {

    /**
     * Gson writes a chosen section as its annotated snake_case string, e.g.
     * CLASSIFIED_CATEGORY_BAR as classified_category_bar; a constant added without an annotation
     * would be written under its Kotlin name instead.
     */
    enum class Section {
        @SerializedName("anticlassifieds_update")
        ANTICLASSIFIEDS_UPDATE,
        @SerializedName("main_category")
        MAIN_CATEGORY,
        @SerializedName("main_section")
        MAIN_SECTION,
        @SerializedName("main_empty")
        MAIN_EMPTY,
        @SerializedName("classified")
        CLASSIFIED,
        @SerializedName("side_block")
        SIDE_BLOCK,
        @SerializedName("classified_category")
        CLASSIFIED_CATEGORY,
        @SerializedName("classified_category_bar")
        CLASSIFIED_CATEGORY_BAR
    }
}
