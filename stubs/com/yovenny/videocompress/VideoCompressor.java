// Stand-in for the VideoCompress library (com.yovenny.videocompress, not served here). It does not
// re-encode: the video is copied to the destination as it is, with progress reported by bytes
// copied, so the caller's upload flow gets a playable file at the path it expects.
package com.yovenny.videocompress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {

    public interface ProgressListener {
        /** Percent done, 0 to 100. */
        void onProgress(int progress);

        /** converted is false when the file could not be written; path is then null. */
        void onFinish(boolean converted, String path);
    }

    private VideoCompressor() {
    }

    /**
     * Works on a background thread; the listener is called on the main thread.
     */
    public static void compressVideo(Context context, String srcPath, String destPath, ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean converted;
            try {
                copy(new File(srcPath), new File(destPath), progress -> main.post(() -> listener.onProgress(progress)));
                converted = true;
            } catch (IOException e) {
                converted = false;
            }
            final boolean result = converted;
            main.post(() -> listener.onFinish(result, result ? destPath : null));
        }, "VideoCompressor").start();
    }

    private interface Progress {
        void report(int percent);
    }

    private static void copy(File src, File dest, Progress progress) throws IOException {
        long total = src.length();
        long done = 0;
        int lastPercent = -1;
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    progress.report(percent);
                }
            }
        }
        if (lastPercent != 100) {
            progress.report(100);
        }
    }
}
