/*
 * Receiver-style wrappers that hand their work to StringExtKt, UriExtKt and CollectionExtKt.
 */
package com.vk.core.extensions

import android.net.Uri

fun CharSequence?.hasText(): Boolean = StringExtKt.isNotNullOrEmpty(this)

fun Uri.getQueryParam(key: String): String? = UriExtKt.getQueryParam(this, key)

fun <T> List<T>.toArrayList(): ArrayList<T> = CollectionExtKt.toArrayListOrCopy(this)
