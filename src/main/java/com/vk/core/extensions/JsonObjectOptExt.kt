package com.vk.core.extensions

import org.json.JSONObject

/** The key's value as a Long, or null when the key is absent, JSON null or not a number. */
fun JSONObject.optLongOrNull(key: String): Long? =
    if (isNull(key)) null else (opt(key) as? Number)?.toLong() ?: optString(key).toLongOrNull()

/** The key's value as a Float, or null when the key is absent, JSON null or not a number. */
fun JSONObject.optFloatOrNull(key: String): Float? =
    if (isNull(key)) null else (opt(key) as? Number)?.toFloat() ?: optString(key).toFloatOrNull()

/** The key's value as a String, or null when the key is absent or JSON null. */
fun JSONObject.optStringOrNull(key: String): String? =
    if (isNull(key)) null else optString(key)
