/*
 * A shared singleton, set up once with init, compresses images through a chain of calls:
 * source(uri).asFile(), optional withOptions, then compress(callback). Source and FileRequest are
 * inner classes, so they use the outer executor and context. All requests share one background
 * thread, so they run one at a time in submit order.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses an image from a uri into a JPEG file. The work runs on a single background thread;
 * the callback is delivered on the main thread.
 */
public final class ImageCompressor {

    private static final ImageCompressor instance = new ImageCompressor();

    /** The longer side of an image that is not kept at its own sampling is reduced to this size. */
    private static final int MAX_SIDE = 1920;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by init, which must run before any compress. Both decoding and the temp file use this
     * context.
     */
    private Context context;

    public static ImageCompressor getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public Source source(Uri uri) {
        return new Source(uri);
    }

    public static class Options {
        /** Keep the source's pixel size instead of sampling it down. */
        public boolean keepSampling;
        /** JPEG quality, 0..100. */
        public int quality = 76;
        /** Write the result over the source file (file uris only). */
        public boolean overrideSource;
    }

    public interface Callback {
        void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
    }

    public final class Source {
        private final Uri uri;

        Source(Uri uri) {
            this.uri = uri;
        }

        public FileRequest asFile() {
            return new FileRequest(uri);
        }
    }

    public final class FileRequest {
        private final Uri uri;
        /**
         * Passing null to withOptions keeps these defaults: sampled down, quality 76, and a new
         * file.
         */
        private Options options = new Options();

        FileRequest(Uri uri) {
            this.uri = uri;
        }

        public FileRequest withOptions(Options options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final Callback callback) {
            executor.execute(() -> {
                Bitmap bitmap = null;
                String outfile = null;
                Throwable error = null;
                try {
                    bitmap = decode(uri, options.keepSampling);
                    if (bitmap == null) {
                        throw new IllegalStateException("Cannot decode " + uri);
                    }
                    // The source is overwritten only for file uris with overrideSource set. Any
                    // other uri goes to a new compressed_*.jpg in the cache directory.
                    File out = options.overrideSource && "file".equals(uri.getScheme())
                            ? new File(uri.getPath())
                            : File.createTempFile("compressed_", ".jpg", context.getCacheDir());
                    try (OutputStream os = new FileOutputStream(out)) {
                        // The output is always JPEG, whatever the source's format or file name.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
                    }
                    // This is assigned only after the write, so a failed call reports a null path
                    // as well as a null bitmap.
                    outfile = out.getAbsolutePath();
                } catch (Throwable t) {
                    error = t;
                }
                final boolean success = error == null;
                // The results are copied into final locals so the lambda can capture them. The
                // callback always runs on the main looper.
                final Bitmap resultBitmap = success ? bitmap : null;
                final String resultFile = outfile;
                final Throwable resultError = error;
                mainHandler.post(() -> callback.callback(success, resultBitmap, resultFile, resultError));
            });
        }
    }

    private Bitmap decode(Uri uri, boolean keepSampling) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (!keepSampling) {
            // The first pass reads only the image's size. The stream is then opened again, because
            // the first pass has used it up.
            opts.inJustDecodeBounds = true;
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(is, null, opts);
            }
            int sample = 1;
            // The sample doubles while halving again would leave the longer side at least
            // MAX_SIDE. For 4000x3000, 4000/2=2000 gives sample 2, and 4000/4=1000 stops there, so
            // about 2000x1500 is decoded. A 3800 px side stays at sample 1.
            while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            // A new Options object clears inJustDecodeBounds, so the second pass decodes pixels.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
        }
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // This can return null for data that cannot be decoded; compress turns that into a
            // failure.
            return BitmapFactory.decodeStream(is, null, opts);
        }
    }
}
