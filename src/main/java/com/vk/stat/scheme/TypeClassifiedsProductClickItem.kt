/*
 * Carries one classifieds product click for Gson: identifiers, link, owner, content, section,
 * search and track codes, and position. Every field is read-only, nullable and defaults to null,
 * so the object can be built from partial JSON and absent keys stay null.
 */
package com.vk.stat.scheme

import classifieds.ProductContent
import com.google.gson.annotations.SerializedName

data class TypeClassifiedsProductClickItem(
  @SerializedName("classified_id")
  val classifiedId: String? = null,
  @SerializedName("classified_url")
  val classifiedUrl: String? = null,
  @SerializedName("owner_id")
  val ownerId: Long? = null,
  @SerializedName("content")
  val content: ProductContent? = null,
  @SerializedName("section")
  val section: ClassifiedsSection? = null,
  @SerializedName("search_id")
  val searchId: String? = null,
  @SerializedName("track_code")
  val trackCode: String? = null,
  @SerializedName("position")
  val position: Int? = null
) {
  /**
   * Section where the click happened; each of the eight constants is read and written as its
   * snake_case annotation value.
   */
  enum class ClassifiedsSection {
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
    CLASSIFIED_CATEGORY_BAR,
  }
}
