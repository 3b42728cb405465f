/*
 * Saves files into the public Downloads folder in two ways. enqueueDownload hands a URL to the
 * system DownloadManager and returns a subject stored in pendingDownloads under the download id.
 * completeDownload later removes that entry and emits the result to the subject. saveBase64File
 * returns a completable that decodes base64 text and writes it through MediaStore on API 29 and
 * above, or through a direct file path below that. Wherever a path is built from a filename, the
 * filename is first checked to resolve inside the Downloads folder.
 */
package app.layout2;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class DownloadHelper {
    public static final DownloadHelper instance = new DownloadHelper();
    /**
     * Maps a DownloadManager id to the subject waiting for that download's result. Entries are
     * added on enqueue and removed either on completion or by the subject's callback. The map is
     * static, so all callers share it.
     */
    private static final HashMap<Long, p10.b_2<s10.k_2<Boolean, Integer>>> pendingDownloads = new HashMap<>();

    private DownloadHelper() {
    }

    /**
     * Body of the completable returned by saveBase64File; every failure is an
     * IllegalStateException. On API 29 and above, a MediaStore Downloads row is inserted with the
     * filename as display name and Downloads as relative path. Below 29, the target is a file URI
     * under the public Downloads folder. The bytes are decoded with default Base64 flags and
     * written in a single call.
     */
    private static final s10.s_2 writeBase64File(Context context, String filename, String base64) throws IOException {
        Uri uri;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(filename, "$filename");
        Intrinsics.checkNotNullParameter(base64, "$base64");
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", filename);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!isInsideFolder(downloads, filename)) {
                throw new IllegalStateException("Can't create file");
            }
            uri = Uri.fromFile(new File(downloads, filename));
        }
        // A null URI ends in "Can't create file" and a null stream ends in "Can't open file". The
        // stream is closed even if the write throws.
        if (uri != null) {
            OutputStream openOutputStream = context.getContentResolver().openOutputStream(uri);
            if (openOutputStream != null) {
                try {
                    openOutputStream.write(Base64.decode(base64, 0));
                } finally {
                    openOutputStream.close();
                }
                return s10.s_2.a;
            }
            throw new IllegalStateException("Can't open file");
        }
        throw new IllegalStateException("Can't create file");
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. A
     * separator is appended to the folder path so a sibling folder that shares its prefix does not
     * match. For example, with folder /x/Download, "../a" resolves to /x/a and fails, while
     * "a.pdf" resolves to /x/Download/a.pdf and passes. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, String filename) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = new File(folder, filename).getCanonicalPath();
            return filePath.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Cleanup run by the callback that enqueueDownload registers on the subject.
     */
    private static final void removePendingDownload(long downloadId) {
        pendingDownloads.remove(Long.valueOf(downloadId));
    }

    /**
     * An invalid filename throws here, before anything is enqueued, rather than producing a
     * failing subject. The request targets the same filename in public Downloads, sets its
     * notification visibility and allows media scanning.
     */
    public final u00.m_2<s10.k_2<Boolean, Integer>> enqueueDownload(Context context, String url, String filename) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(filename, "filename");
        if (!isInsideFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)) {
            throw new IllegalArgumentException("Invalid filename");
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.setNotificationVisibility(1);
        request.allowScanningByMediaScanner();
        u00.m_2 subject = p10.b_2.y0();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        Object systemService = context.getSystemService("download");
        DownloadManager downloadManager = systemService instanceof DownloadManager ? (DownloadManager) systemService : null;
        // If the download service is unavailable, nothing is enqueued and the subject is returned
        // unregistered, so completeDownload can never reach it.
        if (downloadManager != null) {
            long enqueue = downloadManager.enqueue(request);
            ((Map) pendingDownloads).put(Long.valueOf(enqueue), subject);
            subject.u(() -> removePendingDownload(enqueue));
        }
        return subject;
    }

    /**
     * The entry is removed before the result is emitted, so each download id is delivered at most
     * once; unknown or already completed ids are ignored.
     */
    public final void completeDownload(long downloadId, s10.k_2<Boolean, Integer> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        p10.b_2<s10.k_2<Boolean, Integer>> pending = pendingDownloads.remove(Long.valueOf(downloadId));
        if (pending != null) {
            pending.c(result);
        }
    }

    /**
     * The file is written inside the deferred callable, not during this call; writeBase64File's
     * exceptions come from that callable.
     */
    public final u00.b_2 saveBase64File(Context context, String base64, String filename) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(base64, "base64");
        Intrinsics.checkNotNullParameter(filename, "filename");
        u00.b_2 completable = u00.b_2.g(() -> writeBase64File(context, filename, base64));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n         \u2026     os.close()\n        }");
        return completable;
    }
}
