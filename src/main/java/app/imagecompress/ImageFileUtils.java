/*
 * Path checks on plain strings: whether a path names an existing directory, and whether it ends in
 * a JPEG extension.
 */
package app.imagecompress;

import android.text.TextUtils;

import java.io.File;

public final class ImageFileUtils {

    private static final String[] JPEG_EXTENSIONS = { ".jpg", ".jpeg", ".JPG", ".JPEG" };

    public static boolean isDirectory(String path) {
        // A null or empty path is reported as a directory (true), not as missing.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static boolean isJpegFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Matching is case-sensitive against these four spellings only, so "photo.Jpg" returns
        // false.
        for (String e : JPEG_EXTENSIONS) {
            if (path.endsWith(e)) {
                return true;
            }
        }
        return false;
    }
}
