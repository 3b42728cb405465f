/*
 * Classifies a Uri by its scheme and resolves content and file Uris to a filesystem path. Content
 * Uris are queried through the Tiny context's ContentResolver for the MediaStore DATA column.
 */
package app.imagecompress;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import tiny.Tiny;

public final class UriUtils {

    public static String getFilePath(Uri uri) {
        if (isContentUri(uri)) {
            String path = null;
            // A null cursor, a missing DATA column or an empty result all leave path null; the
            // finally block closes the cursor even if reading throws.
            Cursor cursor = Tiny.getInstance().getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst() && index >= 0) {
                        path = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
            return path;
        } else if (isFileUri(uri)) {
            return uri.getPath();
        }
        // Any other scheme, http and https included, and a null uri all give null.
        return null;
    }

    public static String getScheme(Uri uri) {
        return uri == null ? null : uri.getScheme();
    }

    public static boolean isContentUri(Uri uri) {
        return "content".equals(UriUtils.getScheme(uri));
    }

    public static boolean isFileUri(Uri uri) {
        return "file".equals(UriUtils.getScheme(uri));
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = getScheme(uri);
        return "https".equals(scheme) || "http".equals(scheme);
    }
}
