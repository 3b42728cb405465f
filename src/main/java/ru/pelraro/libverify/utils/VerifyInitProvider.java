/*
 * Uses the ContentProvider lifecycle, in which Android creates declared providers at process
 * start, to call VerifyInitializer.initialize once per created provider; every data method is an
 * inert stub that returns 0 or null.
 */
package ru.pelraro.libverify.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ru.pelraro.libverify.api.VerifyInitializer;

/**
 * Initializes the library when the application process starts.
 */
public class VerifyInitProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // getContext can be null before the provider is attached, and then initialization is
        // skipped; returning true still reports a successful load.
        final Context context = getContext();
        if (context != null) {
            VerifyInitializer.initialize(context);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
