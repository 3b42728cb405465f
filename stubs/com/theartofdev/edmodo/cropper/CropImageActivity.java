package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.InputStream;

/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any Maven registry
 * here). The crop screen does not show an editor: it crops the largest centred area of the
 * requested aspect ratio (the whole image when none is set), applies the requested flips and
 * returns the result as the library does.
 */
public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bundle options = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        boolean flipH = options.getBoolean(CropImage.OPTION_FLIP_HORIZONTALLY);
        boolean flipV = options.getBoolean(CropImage.OPTION_FLIP_VERTICALLY);
        CropImage.ActivityResult result;
        int resultCode;
        try {
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode " + source);
            }
            Rect whole = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect crop = centredCrop(whole, options.getInt(CropImage.OPTION_ASPECT_X), options.getInt(CropImage.OPTION_ASPECT_Y));
            Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            cropped = BitmapUtils.rotateAndFlipBitmap(cropped, 0, flipH, flipV);
            Uri output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            BitmapUtils.writeBitmapToUri(this, cropped, output, Bitmap.CompressFormat.JPEG, 90);
            float[] points = {crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom};
            result = new CropImage.ActivityResult(source, output, null, points, crop, 0, whole, 1, flipH, flipV);
            resultCode = RESULT_OK;
        } catch (Exception e) {
            result = new CropImage.ActivityResult(source, null, e, null, null, 0, null, 1, flipH, flipV);
            resultCode = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        }
        setResult(resultCode, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }

    /**
     * The largest rectangle of aspect x:y centred in whole; whole itself when no ratio is set.
     */
    private static Rect centredCrop(Rect whole, int x, int y) {
        if (x <= 0 || y <= 0) {
            return new Rect(whole);
        }
        int width = whole.width();
        int height = whole.height();
        if ((long) width * y > (long) height * x) {
            width = height * x / y;
        } else {
            height = width * y / x;
        }
        int left = (whole.width() - width) / 2;
        int top = (whole.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
