/*
 * Helpers for app file storage and URIs: they copy files into the public Downloads collection,
 * name and place camera image files in a cache folder, save HTTP response bodies to the cache, and
 * work out MIME types. Copying always goes through copyStream, which closes both streams when it
 * is done. Content URIs for plain files come from getUriForPath, which saveToDownloads also uses
 * on older systems. Content resolver access goes through the App singleton, so App must be
 * initialised before most of these methods are called.
 */
package com.bellalor.core.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.bellalor.core.App;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * Supplies the random millisecond offset that createImageFile adds to its timestamp.
     */
    public static SecureRandom random = new SecureRandom();

    public static void closeQuietly(Closeable closeable) {
        // A null argument is a no-op, and any IOException from close is swallowed, so callers can
        // use this in cleanup paths without extra checks.
        if (closeable == null) return;

        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    public static Uri saveToDownloads(File from) {
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Uri fileUri = null;
        ContentResolver resolver = App.getInstance().getContentResolver();
        OutputStream fos = null;
        InputStream inputStream = null;

        // On Android 10 and later a MediaStore Downloads row is inserted and written through the
        // resolver, because direct writes to the public folder are not used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, from.getName());
            // The MIME type is always recorded as PDF, whatever the source file is.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            // If the insert fails, fileUri is null, opening the output stream fails, and null is
            // returned.
            fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

            try {
                inputStream = new BufferedInputStream(new FileInputStream(from.getAbsoluteFile()));
                fos = resolver.openOutputStream(fileUri);
            } catch (FileNotFoundException e) {
                Logger2.debug("FileUtils", e);
            }
        } else {
            // Before Android 10 the copy goes straight into the public Downloads folder under the
            // same file name, and the returned URI comes from getUriForPath, so it is a
            // FileProvider URI on Nougat and later.
            File file = new File(downloadsFolder, from.getName());
            fileUri = FileUtils.getUriForPath(file.getPath());

            try {
                inputStream = new FileInputStream(from.getAbsoluteFile());
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                Logger2.debug("FileUtils", e);
            }
        }
        // copyStream closes both streams itself, so they are closed here only when one of them
        // failed to open.
        if (inputStream != null && fos != null) {
            copyStream(inputStream, fos);
        } else {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(fos);
        }

        // The URI is returned even when the copy failed or was skipped, so it does not prove that
        // the data was written.
        return fileUri;
    }

    public static File createImageFile(Context context) {
        try {
            // Create an image file name
            File storageDir = getOrCreateImageDir(context);
            Date d = new Date();
            // Adding 1 to 1000 random milliseconds to the current time makes two files created in
            // the same millisecond unlikely to get the same name, for example
            // IMG_20240101_120000_123.jpg. Only a File path is built; nothing is created on disk.
            d.setTime(System.currentTimeMillis() + random.nextInt(1000) + 1);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(d);
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            return new File(storageDir, imageFileName);
        } catch (Exception ex) {
            Logger2.logException(ex);
            // Any failure, including a problem resolving the storage folder, is logged and null is
            // returned, so callers must check for null.
            return null;
        }
    }

    public static File getOrCreateImageDir(Context context) {
        File mediaStorageDir = getStorageDir(context);

        if (!mediaStorageDir.isDirectory()) {
            try {
                // Errors from mkdirs are printed and ignored, so the folder may still be missing
                // when this method returns.
                mediaStorageDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // An empty .nomedia file tells media scanners to skip the folder, which keeps cached
            // photos out of the gallery. createNewFile does nothing if the file already exists.
            File noMediaFile = new File(mediaStorageDir, ".nomedia");
            noMediaFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStorageDir;
    }

    public static File getStorageDir(Context context) {
        String desiredStorageState = null;
        try {
            desiredStorageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown storage state is treated like a mounted one. startsWith also matches the
        // read-only state mounted_ro, so external cache is tried in that case as well.
        if (desiredStorageState == null || desiredStorageState.startsWith(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = context.getExternalCacheDir();
                if (dir != null) return dir;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            File dir = context.getCacheDir();
            if (dir != null) return dir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When neither cache folder is available, a File with an empty path is returned instead of
        // null.
        return new File("");
    }

    public static File writeToCache(Context context, ResponseBody body, String newFilename, String fileType) {
        try {
            // The file type is added directly after the name, so it must include its own leading
            // dot.
            File resultFile = new File(context.getCacheDir() + File.separator + newFilename + fileType);
            FileOutputStream fileOutputStream = new FileOutputStream(resultFile);
            // copyStream logs read and write errors without rethrowing them, so the file can still
            // be returned after a partial copy. Only failing to open the output file leads to
            // null.
            copyStream(body.byteStream(), fileOutputStream);
            return resultFile;
        } catch (IOException e) {
            return null;
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            // Data is copied in 4 KiB chunks until read returns -1. Both streams are closed in the
            // finally block, so callers must not use them afterwards.
            byte[] buffer = new byte[4 * 1024]; // or other buffer size
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            Logger2.debug("FileUtils", e);
        } finally {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(outputStream);
        }
    }

    public static String getMimeType(Uri uri) {
        if (uri == null) return null;
        String mimeType = null;

        // Content URIs ask their provider for the type. Other URIs are mapped from the file
        // extension in the URL text, lowercased because the extension map is case-sensitive.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = App.getInstance().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        // First fallback: guess the type from the name in the last path segment.
        if (mimeType == null) {
            try {
                String filenameFromURI = uri.getLastPathSegment();
                mimeType = URLConnection.guessContentTypeFromName(filenameFromURI);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // Last fallback: query the MIME type column. Any Throwable is logged, so URIs that cannot
        // be queried simply give null.
        if (mimeType == null) {
            try {
                Cursor cursor = App.getInstance().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.MIME_TYPE}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            mimeType = cursor.isNull(0) ? null : cursor.getString(0);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Throwable e) {
                Logger2.logException(e);
            }
        }
        return mimeType;
    }


    public static Uri getResourceUri(Context context, int resId) {
        Resources res = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(resId)
                + "/" + res.getResourceTypeName(resId)
                + "/" + res.getResourceEntryName(resId));
    }

    /**
     * Checks whether the uri points to a JPEG, PNG or WebP image.
     */
    public static boolean isImage(Uri uri) {
        // Only these three exact types count. Image types such as GIF, and a null type, give
        // false.
        String mime = getMimeType(uri);
        return mime != null && (mime.equals("image/jpeg") || mime.equals("image/png") || mime.equals("image/webp"));
    }

    /**
     * Checks whether the uri can not be opened for reading.
     */
    public static boolean isUriInaccessible(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // The stream is opened only to prove access and is closed right away. Any exception,
            // including SecurityException, counts as inaccessible.
            FileUtils.closeQuietly(is);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static Uri getUriForPath(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Nougat and later, a FileProvider URI is built with the package name followed by
            // .provider as the authority. The path must be inside a folder that this provider
            // exposes, or getUriForFile throws.
            return FileProvider.getUriForFile(App.getInstance(), App.getInstance().getPackageName() + ".provider", new File(path));
        } else {
            // Older versions use a plain file URI.
            return Uri.fromFile(new File(path));
        }
    }
}
