/*
 * Holds the vacancy being composed for publishing and keeps one shared draft of it, stored as JSON
 * in the app settings under the VACANCY_DRAFT_TO_PUBLISH key. getDraft loads that draft lazily
 * once and caches it in a volatile static. saveDraft writes an instance back. clearDraft removes
 * the stored JSON, deletes the cropped image file, releases the persisted read permission on the
 * original image, and drops the cache so the next getDraft starts fresh. CropResult keeps an
 * image-cropper result in JSON-friendly form, with URI strings and rectangles as four-int arrays,
 * and the two crop methods convert between it and the cropper's ActivityResult.
 */
package com.bellalor.core.data.local;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class VacancyModel {
    public String title;
    public Profession profession;
    public Region region;
    public String address;
    public double lat;
    public double longitude;
    public Salary salary;
    public String description;
    public boolean noExperience;
    public boolean partTime;
    public boolean disabilities;
    public boolean availableForMinors;
    public boolean remote;
    public boolean sideJob;
    public boolean autoRenew;
    public boolean watch;

    public boolean hasAutoreply;
    public String autoreplyText;
    public CropResult cropResult;
    public Phone userPhone;

    /**
     * volatile so that any thread reading a non-null reference also sees a fully built draft under
     * the double-checked locking in getDraft.
     */
    private static volatile VacancyModel draftInstance;

    // Loads the saved draft once, or creates an empty one if nothing is stored
    public static VacancyModel getDraft() {
        // Reading the field into a local once means the fast path, with a draft already loaded,
        // costs a single volatile read and no lock.
        VacancyModel result = draftInstance;
        if (result == null) {
            synchronized (VacancyModel.class) {
                // This re-check inside the lock is needed because another thread may have loaded
                // the draft while this one waited. Without it the settings could be parsed twice
                // and two different drafts handed out.
                result = draftInstance;
                if (result == null) {
                    result = JsonUtils.parseObject(App.getSettings().getString("VACANCY_DRAFT_TO_PUBLISH"), VacancyModel.class);
                    if (result == null) result = new VacancyModel();
                    draftInstance = result;
                }
            }
        }
        return result;
    }

    public static boolean isProfessionMissing() {
        // Calling this loads the draft from settings if it is not cached yet.
        return getDraft().profession == null;
    }

    /**
     * The files cleaned up come from this instance's cropResult, but the stored JSON and the
     * cached draft are dropped whichever instance this is called on.
     */
    public void clearDraft() {
        App.getSettings().removeAll("VACANCY_DRAFT_TO_PUBLISH");
        // удалим сохраненные файлы
        try {
            // The cropped file is deleted only when the original URI is also present;
            // setCropResult only ever stores the two together.
            if (cropResult != null && cropResult.originalUri != null) {
                if (cropResult.uri != null) {
                    // For a file URI, getPath gives the filesystem path. For other schemes the
                    // path may not name a real file, and delete then just returns false.
                    String croppedPath = Uri.parse(cropResult.uri).getPath();
                    if (croppedPath != null) new File(croppedPath).delete();
                }
                // The release runs even when uri was null. An exception here, such as a
                // SecurityException when no persisted grant exists, is logged and does not stop
                // the cache from being cleared.
                App.getInstance().getContentResolver().releasePersistableUriPermission(Uri.parse(cropResult.originalUri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (Exception e) { Logger2.logException(e);}
        // The cache is reset last so the next getDraft reloads from the now-emptied settings and
        // gets a fresh model.
        draftInstance = null;
    }

    /**
     * This writes into the shared draft, not into this instance, and does not persist it;
     * saveDraft on the draft must follow. A null, failed or URI-less result leaves the previous
     * crop unchanged.
     */
    public void setCropResult(CropImage.ActivityResult resultCropImage) {
        if (resultCropImage != null && resultCropImage.isSuccessful() && resultCropImage.getOriginalUri() != null && resultCropImage.getUri() != null) {
            getDraft().cropResult = new CropResult(resultCropImage.getOriginalUri().toString(), resultCropImage.getUri().toString(), resultCropImage.getCropPoints(), resultCropImage.getCropRect(), resultCropImage.getRotation(), resultCropImage.getWholeImageRect(), resultCropImage.getSampleSize(), resultCropImage.isFlippedHorizontally(), resultCropImage.isFlippedVertically());
        }
    }

    public CropImage.ActivityResult getCropActivityResult() {
        // Returns null unless both URIs are present. The Rect getters used next expect arrays of
        // at least four entries.
        if (getDraft().cropResult == null || getDraft().cropResult.originalUri == null || getDraft().cropResult.uri == null) return null;
        // The third argument is the error, passed as null, so the rebuilt result reports success.
        return new CropImage.ActivityResult(Uri.parse(getDraft().cropResult.originalUri), Uri.parse(getDraft().cropResult.uri),null, getDraft().cropResult.cropPoints, getDraft().cropResult.getCropRect(), getDraft().cropResult.rotation,
                getDraft().cropResult.getWholeImageRect(), getDraft().cropResult.sampleSize, getDraft().cropResult.flippedHorizontally, getDraft().cropResult.flippedVertically);
    }

    public void saveDraft() {
        // Serializes this instance, which may differ from the cached draft; call it on getDraft()
        // to persist the shared one.
        App.getSettings().putString("VACANCY_DRAFT_TO_PUBLISH", JsonUtils.toJson(this));
    }

    @JsonObject(
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
    )
    public static class CropResult {
        public String originalUri;
        public String uri;
        public float[] cropPoints;
        public int[] cropRect;
        public int rotation;
        public int[] wholeImageRect;
        public int sampleSize;
        public boolean flippedHorizontally;
        public boolean flippedVertically;

        /**
         * Flattens each Rect to {left, top, right, bottom} so the mapper can store it as a JSON
         * int array. Both Rect arguments must be non-null.
         */
        public CropResult(String originalUri, String uri, float[] cropPoints, Rect cropRect, int rotation, Rect wholeImageRect, int sampleSize, boolean flippedHorizontally, boolean flippedVertically) {
            this(originalUri, uri, cropPoints, new int[] {cropRect.left, cropRect.top, cropRect.right, cropRect.bottom}, rotation, new int[] {wholeImageRect.left, wholeImageRect.top, wholeImageRect.right, wholeImageRect.bottom}, sampleSize, flippedHorizontally, flippedVertically);
        }

        public Rect getCropRect() {
            // The index order matches the flattening above. Example: {10, 20, 110, 220} gives a
            // Rect 100 wide and 200 high.
            return new Rect(cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
        }

        public Rect getWholeImageRect() {
            return new Rect(wholeImageRect[0], wholeImageRect[1], wholeImageRect[2], wholeImageRect[3]);
        }

        public CropResult(String originalUri, String uri, float[] cropPoints, int[] cropRect, int rotation, int[] wholeImageRect, int sampleSize, boolean flippedHorizontally, boolean flippedVertically) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
            this.flippedHorizontally = flippedHorizontally;
            this.flippedVertically = flippedVertically;
        }

        /**
         * The mapper builds an instance through this constructor and then fills its fields from
         * JSON.
         */
        public CropResult() {
        }
    }
}
