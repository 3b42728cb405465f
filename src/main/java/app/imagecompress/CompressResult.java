/*
 * Holds the outcome of compressing one image: the output file path and the Bitmap, plus the
 * inherited success flag and throwable.
 */
package app.imagecompress;

import android.graphics.Bitmap;

public final class CompressResult extends CompressResultBase {

    public String outfile;
    public Bitmap bitmap;

    public CompressResult() {
    }

    @Override
    public String toString() {
        return "CompressResult{" + "bitmap=" + bitmap + ", success=" + success + ", outfile='" + outfile + '\'' + ", throwable="
            + throwable + '}';
    }
}
