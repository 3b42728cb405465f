package com.vk.core.extensions;

import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** @noinspection ALL*/
public final class UriExtKt {
    public static final Uri toUri(String text) {
        d20.h_2.f(text, "<this>");

        // A leading slash means a local file path rather than a full URI
        return (Uri) (kotlin.text.g_2.E0(text, '/', false, 2, (Object) null) ? (new Uri.Builder()).scheme("file").path(text).build() : Uri.parse(text));
    }

    public static final Intent viewIntent(Uri uri) {
        d20.h_2.f(uri, "<this>");
        return new Intent("android.intent.action.VIEW", uri);
    }

    public static final Uri appendQueryParamIfAbsent(String text, String name, String value) {
        d20.h_2.f(text, "<this>");
        d20.h_2.f(name, "name");
        d20.h_2.f(value, "value");
        return appendQueryParamIfAbsent(toUri(text), name, value);
    }

    /**
     * Appends the param only when it is missing or empty. An existing empty value stays, so "?a="
     * becomes "?a=&a=v".
     */
    public static final Uri appendQueryParamIfAbsent(Uri uri, String name, String value) {
        d20.h_2.f(uri, "<this>");
        d20.h_2.f(name, "name");
        d20.h_2.f(value, "value");
        CharSequence param = uri.getQueryParameter(name);
        Uri result;
        if (param == null || param.length() == 0) {
             result = uri.buildUpon().appendQueryParameter(name, value).build();
            d20.h_2.e(result, "{\n        buildUpon().ap…ame, value).build()\n    }");
        } else {
            result = uri;
        }

        return result;
    }

    /**
     * Rebuilds the query without the listed names. Each kept name keeps only its first value:
     * "?a=1&a=2&b=3" minus b gives "?a=1".
     */
    public static final Uri removeQueryParams(Uri uri, List<String> paramNames) {
        d20.h_2.f(uri, "<this>");
        d20.h_2.f(paramNames, "paramNames");
        Set<String> params = uri.getQueryParameterNames();
        d20.h_2.e(params, "this.queryParameterNames");
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        d20.h_2.e(newUri, "this.buildUpon().clearQuery()");

        Iterator<String> iterator = params.iterator();

        while (iterator.hasNext()) {
            String param;
            if (paramNames.indexOf(param = iterator.next()) < 0) {
                newUri.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }

        Uri built = newUri.build();
        d20.h_2.e(built, "newUri.build()");
        return built;
    }

    public static final String getQueryParam(Uri uri, String key) {
        d20.h_2.f(uri, "<this>");
        d20.h_2.f(key, "key");
        return uri.getQueryParameter(key);
    }

    /**
     * getQueryParameter throws on opaque URIs such as mailto:; that case gives null here.
     */
    public static final String getQueryParamOrNull(Uri uri, String key) {
        d20.h_2.f(uri, "<this>");
        d20.h_2.f(key, "key");

        String result;
        try {
            result = getQueryParam(uri, key);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }
}
