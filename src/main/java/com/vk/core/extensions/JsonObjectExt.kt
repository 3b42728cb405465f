package com.vk.core.extensions

import org.json.JSONObject

/** The key's value as an Int, or null when the key is absent, JSON null or not a number. */
fun JSONObject.optIntOrNull(key: String): Int? =
    if (isNull(key)) null else (opt(key) as? Number)?.toInt() ?: optString(key).toIntOrNull()
