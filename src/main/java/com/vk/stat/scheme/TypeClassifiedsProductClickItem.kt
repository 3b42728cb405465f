package com.vk.stat.scheme

import classifieds.ProductContent
import serialization.SchemeField

/**
 * All fields default to null. The classified id is a String, while the owner id is a Long.
 */
data class TypeClassifiedsProductClickItem(
  @SchemeField("classified_id")
  val classifiedId: String? = null,
  @SchemeField("classified_url")
  val classifiedUrl: String? = null,
  @SchemeField("owner_id")
  val ownerId: Long? = null,
  @SchemeField("content")
  val content: ProductContent? = null,
  @SchemeField("section")
  val section: ClassifiedsSection? = null,
  @SchemeField("search_id")
  val searchId: String? = null,
  @SchemeField("track_code")
  val trackCode: String? = null,
  @SchemeField("position")
  val position: Int? = null
) {
  /**
   * Each scheme name is set in SchemeField, apart from the constant's Kotlin name. Renaming a
   * constant leaves its scheme name unchanged.
   */
  enum class ClassifiedsSection {
    @SchemeField("anticlassifieds_update")
    ANTICLASSIFIEDS_UPDATE,

    @SchemeField("main_category")
    MAIN_CATEGORY,

    @SchemeField("main_section")
    MAIN_SECTION,

    @SchemeField("main_empty")
    MAIN_EMPTY,

    @SchemeField("classified")
    CLASSIFIED,

    @SchemeField("side_block")
    SIDE_BLOCK,

    @SchemeField("classified_category")
    CLASSIFIED_CATEGORY,

    @SchemeField("classified_category_bar")
    CLASSIFIED_CATEGORY_BAR,
  }
}
