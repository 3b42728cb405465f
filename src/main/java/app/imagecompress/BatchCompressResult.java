/*
 * Holds the outcome of compressing several images: one CompressResult per image, plus the
 * inherited overall success flag and throwable.
 */
package app.imagecompress;

import java.util.Arrays;

public final class BatchCompressResult extends CompressResultBase {

    public CompressResult[] results;

    public BatchCompressResult() {
    }

    @Override
    public String toString() {
        return "BatchCompressResult{" + "results=" + Arrays.toString(results) + ", success=" + success
             + ", throwable=" + throwable
             + '}';
    }
}
