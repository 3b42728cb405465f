/*
 * Keeps one in-progress vacancy draft per process, loaded lazily from app preferences, where it is
 * stored as JSON under a single key. getDraft loads or creates it, saveDraft writes an instance
 * back, and clear removes the stored copy, cleans up the crop output file and source image
 * permission, and drops the cached instance so the next getDraft reloads. CropResult keeps the
 * cropper's output as strings and int arrays so it can be stored as JSON and turned back into a
 * cropper result by buildCropperResult.
 */
package com.bellalor.android.data.local;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.data.remote.model.response.Phone;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Region;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.JsonUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

/**
 * Модель черновика вакансии
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class VacancyModel {
    /**
     * volatile lets the unlocked read in getDraft see a fully built draft once another thread has
     * published it.
     */
    private static volatile VacancyModel draft;
    public String title;
    public Profession profession;
    public Region region;
    public Salary salary;
    public String description;
    public boolean noExperience;
    public boolean partTime;
    public boolean disabilities;
    public boolean availableForMinors;
    public boolean watch;
    public boolean sideJob;
    public boolean autoRenew;
    public boolean hasAutoreply;
    public String autoreplyText;
    public boolean remote;

    /**
     * Координаты вакансии
     */
    public double lat;
    public double lng;

    /**
     * Адрес вакансии
     */
    public String address;

    /**
     * Данные телефона пользователя
     */
    public Phone userPhone;

    /**
     * Данные о кропе
     */
    public CropResult cropResult;

    public VacancyModel() {
    }

    /**
     * Double-checked locking: the unlocked read covers the common case, and the second read inside
     * the lock keeps two threads from both loading. When fromJson returns null, an empty draft is
     * created and cached instead.
     */
    public static VacancyModel getDraft() {
        VacancyModel result = draft;
        if (result == null) {
            synchronized (VacancyModel.class) {
                result = draft;
                if (result == null) {
                    result = JsonUtils.fromJson(App.getPreferences().getString("VACANCY_DRAFT_TO_PUBLISH"), VacancyModel.class);
                    if (result == null) {
                        result = new VacancyModel();
                    }
                    draft = result;
                }
            }
        }
        return result;
    }

    public static boolean hasNoProfession() {
        return getDraft().profession == null;
    }

    /**
     * Uses this instance's cropResult for cleanup, but resets the shared cached draft.
     */
    public void clear() {
        App.getPreferences().remove("VACANCY_DRAFT_TO_PUBLISH");
        try {
            // Cleanup runs only when originalUriStr is set; the output file is deleted only when
            // uriStr yields a non-null path.
            if (cropResult != null && cropResult.originalUriStr != null) {
                if (cropResult.uriStr != null) {
                    String path = Uri.parse(cropResult.uriStr).getPath();
                    if (path != null) {
                        new File(path).delete();
                    }
                }
                // Отзываем постоянное разрешение на чтение исходного изображения
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    App.getContext().getContentResolver().releasePersistableUriPermission(Uri.parse(cropResult.originalUriStr), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        draft = null;
    }

    /**
     * Writes into the shared draft, not this instance; unless j() is true and d() and h() are
     * non-null, the existing cropResult is kept. d() and h() are stored through toString.
     */
    public void setCropResult(CropImage.ActivityResult cropResult) {
        if (cropResult != null && cropResult.j() && cropResult.d() != null && cropResult.h() != null) {
            getDraft().cropResult = new CropResult(cropResult.d().toString(), cropResult.h().toString(),
                    cropResult.a(), cropResult.b(), cropResult.e(), cropResult.i(), cropResult.g());
        }
    }

    /**
     * Reads the shared draft and returns null unless both URI strings are set; getCropRect and
     * getWholeImageRect need their arrays non-null with at least four entries.
     */
    public CropImage.ActivityResult buildCropperResult() {
        if (getDraft().cropResult != null && getDraft().cropResult.originalUriStr != null && getDraft().cropResult.uriStr != null) {
            return new CropImage.ActivityResult(
                    Uri.parse(getDraft().cropResult.originalUriStr),
                    Uri.parse(getDraft().cropResult.uriStr),
                    null,
                    getDraft().cropResult.cropPoints,
                    getDraft().cropResult.getCropRect(),
                    getDraft().cropResult.rotation,
                    getDraft().cropResult.getWholeImageRect(),
                    getDraft().cropResult.sampleSize);
        }
        return null;
    }

    /**
     * Serializes this instance, which may differ from the shared draft, under the key that
     * getDraft reads.
     */
    public void saveDraft() {
        App.getPreferences().putString("VACANCY_DRAFT_TO_PUBLISH", JsonUtils.toJson(this));
    }

    /**
     * Данные о кропе, полученные в {@link CropImage.ActivityResult}.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class CropResult {
        public String originalUriStr;
        public String uriStr;
        public float[] cropPoints;
        /**
         * cropRect and wholeImageRect hold a Rect as {left, top, right, bottom}.
         */
        public int[] cropRect;
        public int rotation;
        public int[] wholeImageRect;
        public int sampleSize;

        public CropResult() {
        }

        /**
         * Flattens each Rect into that four-int order, e.g. Rect(10, 20, 300, 400) becomes {10,
         * 20, 300, 400}; a null Rect throws NullPointerException.
         */
        public CropResult(String originalUriStr, String outputUriStr, float[] cropPoints, Rect cropRect, int rotation, Rect wholeImageRect, int sampleSize) {
            this(originalUriStr, outputUriStr, cropPoints, new int[]{cropRect.left, cropRect.top, cropRect.right, cropRect.bottom},
                    rotation, new int[]{wholeImageRect.left, wholeImageRect.top, wholeImageRect.right, wholeImageRect.bottom}, sampleSize);
        }

        public CropResult(String originalUriStr, String outputUriStr, float[] cropPoints, int[] cropRect, int rotation, int[] wholeImageRect, int sampleSize) {
            this.originalUriStr = originalUriStr;
            this.uriStr = outputUriStr;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        public Rect getCropRect() {
            return new Rect(cropRect[0], cropRect[1], cropRect[2], cropRect[3]);
        }

        public Rect getWholeImageRect() {
            return new Rect(wholeImageRect[0], wholeImageRect[1], wholeImageRect[2], wholeImageRect[3]);
        }
    }
}
