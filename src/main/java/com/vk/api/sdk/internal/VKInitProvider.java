/*
 * Content provider that Android creates while the app process starts, used here only to initialize
 * the SDK with the provider's context. It serves no data: every query, insert, update, delete and
 * type lookup returns null or 0 after checking that the URI is not null. Any exception during
 * initialization is logged and swallowed, so a setup failure does not crash app startup.
 */
package com.vk.api.sdk.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.core.SdkInitializer;

import kotlin.jvm.internal.Intrinsics;

public final class VKInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // A null context makes checkNotNull throw, and the catch below logs that as a failed
        // initialization rather than letting it escape.
        try {
            final Context context = getContext();
            Intrinsics.checkNotNull(context);
            SdkInitializer.initialize(context);
        } catch (final Exception e) {
            Log.e(VKInitProvider.class.getSimpleName(), "Failed to initialize the VK SDK", e);
        }
        // Returns false whether initialization succeeded or failed; the provider reports that it
        // was not loaded.
        return false;
    }

    @Override
    public int delete(final Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // No rows are ever deleted, so the count is always 0.
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(final Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Cursor query(final Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(final Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
