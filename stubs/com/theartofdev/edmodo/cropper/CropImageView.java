package com.theartofdev.edmodo.cropper;

import android.graphics.Rect;
import android.net.Uri;

/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any Maven registry
 * here). The crop screen does not show an editor: it crops the largest centred area of the
 * requested aspect ratio (the whole image when none is set), applies the requested flips and
 * returns the result as the library does.
 */
public final class CropImageView {

    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public static class CropResult {
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final Rect wholeImageRect;
        private final int sampleSize;
        private final boolean flippedHorizontally;
        private final boolean flippedVertically;

        CropResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation,
                   Rect wholeImageRect, int sampleSize, boolean flippedHorizontally, boolean flippedVertically) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
            this.flippedHorizontally = flippedHorizontally;
            this.flippedVertically = flippedVertically;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public Rect getWholeImageRect() {
            return wholeImageRect;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public boolean isFlippedHorizontally() {
            return flippedHorizontally;
        }

        public boolean isFlippedVertically() {
            return flippedVertically;
        }
    }
}
