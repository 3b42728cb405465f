/*
 * Uri helpers: parsing a string, with a leading slash turned into a file URI, building a view
 * intent, adding a query parameter if it is absent, removing named parameters, and reading a
 * parameter. getQueryParamOrNull turns parsing failures into null.
 */
package com.vk.core.extensions;

import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** @noinspection ALL*/
public final class UriExtKt {
    public static final Uri toUri(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");

        // A leading slash means a local file path rather than a full URI
        return (Uri) (kotlin.text.StringsKt.startsWith(text, '/', false) ? (new Uri.Builder()).scheme("file").path(text).build() : Uri.parse(text));
    }

    /**
     * Builds an ACTION_VIEW intent with this uri as its data.
     */
    public static final Intent viewIntent(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "<this>");
        return new Intent("android.intent.action.VIEW", uri);
    }

    /**
     * The string is converted by toUri first, so a path such as "/a/b" gets the parameter added to
     * a file URI.
     */
    public static final Uri appendQueryParamIfAbsent(String text, String name, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        return appendQueryParamIfAbsent(toUri(text), name, value);
    }

    public static final Uri appendQueryParamIfAbsent(Uri uri, String name, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        CharSequence param = uri.getQueryParameter(name);
        Uri result;
        // An empty existing value counts as absent. For example, "x?a=" with a and 1 gives
        // "x?a=&a=1".
        if (param == null || param.length() == 0) {
             result = uri.buildUpon().appendQueryParameter(name, value).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "{\n        buildUpon().ap…ame, value).build()\n    }");
        } else {
            // When the value is already present, the same Uri instance is returned.
            result = uri;
        }

        return result;
    }

    public static final Uri removeQueryParams(Uri uri, List<String> paramNames) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramNames, "paramNames");
        // Names are read from the original uri, which clearQuery on the builder leaves untouched.
        Set<String> params = uri.getQueryParameterNames();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(params, "this.queryParameterNames");
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newUri, "this.buildUpon().clearQuery()");

        Iterator<String> iterator = params.iterator();

        while (iterator.hasNext()) {
            String param;
            // Each kept name is re-added once, with its first value. For example, "?a=1&b=2&a=3"
            // with [b] removed gives "?a=1".
            if (paramNames.indexOf(param = iterator.next()) < 0) {
                newUri.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }

        Uri built = newUri.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(built, "newUri.build()");
        return built;
    }

    public static final String getQueryParam(Uri uri, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return uri.getQueryParameter(key);
    }

    /**
     * getQueryParameter throws UnsupportedOperationException on non-hierarchical URIs such as
     * "mailto:x". That exception is caught here and returned as null.
     */
    public static final String getQueryParamOrNull(Uri uri, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");

        String result;
        try {
            result = getQueryParam(uri, key);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
