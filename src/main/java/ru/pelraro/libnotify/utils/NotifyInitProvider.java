/*
 * Uses content provider creation as an initialization hook: when the system creates the provider,
 * onCreate passes its context to NotificationFactory.initialize. The provider serves no data, and
 * every query and change method returns null or 0.
 */
package ru.pelraro.libnotify.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.notify.NotificationFactory;

/**
 * Класс инициализирует объект приложения
 */
public class NotifyInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // getContext is null if the provider is not attached to a context, and initialization is
        // then skipped.
        final Context context = getContext();
        if (context != null) {
            NotificationFactory.initialize(context);
        }
        // Returns true even when initialization was skipped, which tells the system the provider
        // loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
