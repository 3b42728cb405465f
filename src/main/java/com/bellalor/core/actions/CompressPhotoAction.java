/*
 * Turns a crop result into a JPEG file ready for upload. execute shows progress and compresses the
 * original image with ImageCompressor, then moves to App's background executor. There,
 * compressAndSave decodes a bitmap if it has none, applies the crop's rotation and flips, and
 * writes a JPEG into the cache directory. The new file's uri, or the original uri if any step
 * fails, reaches the caller's Consumer through the activity's progress runner after progress is
 * hidden.
 */
package com.bellalor.core.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.callback.Consumer;

import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.BitmapUtils;
import com.zxy.tiny.core.FileKit;

import compress.ImageCompressor;

import java.io.File;
import java.io.InputStream;

import app.resources3.StringRes;

public class CompressPhotoAction {


	/**
	 * Crops the compressed image into a temporary JPEG file and hands its uri (or the original one
	 * on failure) to the callback on the UI thread.
	 */
	private static void compressAndSave(final Context context, final Bitmap btm, final boolean fromPath, final String filePath, final Uri uri, final CropImage.ActivityResult resultCropImage, final long size, final LifecycleTaskQueue uiRunner, final BaseActivity activity, final Consumer<Uri> fileActionRunnable) {
		File fileRotatedAndFlipped = null;
		Uri rotatedAndFlippedUri = null;
		try {
			// The name combines the current millis with createTempFile's own random part. Files go
			// to the cache directory and are not deleted here.
			fileRotatedAndFlipped = File.createTempFile("user_crop_image_store_temp_" + System.currentTimeMillis(), ".jpg", context.getCacheDir());
			final Uri resultUri = Uri.fromFile(fileRotatedAndFlipped);
			Bitmap bm = btm;
			// When the compressor gives no bitmap, the image is decoded from the compressed output
			// path if compression succeeded (fromPath carries isSuccess), otherwise from the
			// original uri. A failed decode only logs and leaves bm null.
			if (bm == null) {
				try (final InputStream is = context.getContentResolver().openInputStream(fromPath ? Uri.fromFile(new File(filePath)) : uri)) {
					bm = BitmapFactory.decodeStream(is);
				} catch (Exception e) {
					Logger2.logException(e);
				}
			}
			// Only the rotation and the horizontal and vertical flips from the crop result are
			// applied here; the crop rectangle is not.
			Bitmap cropped = BitmapUtils.rotateAndFlipBitmap(bm, resultCropImage.getRotation(), resultCropImage.isFlippedHorizontally(), resultCropImage.isFlippedVertically());

			BitmapUtils.writeBitmapToUri(
					context,
					cropped,
					resultUri,
					Bitmap.CompressFormat.JPEG,
					size > 10L * 1024 * 1024 ? 40 : 80);
			// Set only after the write returns, so any exception above leaves it null and the
			// consumer gets the original uri.
			rotatedAndFlippedUri = resultUri;
		} catch (Exception e) {
			Logger2.logException(e);
		} finally {
			// Recycles only the bitmap handed in by the compressor, even on failure. Bitmaps
			// decoded or produced in this method are not recycled here.
			if (btm != null) {
				btm.recycle();
			}
		}
		Logger2.info("CompressPhotoAction", "uploadPhoto: rotatedAndFlippedUri=" + rotatedAndFlippedUri + (rotatedAndFlippedUri != null ? "(" + FileKit.getSizeInBytes(fileRotatedAndFlipped) + "b)" : ""));
		// Without a progress runner, the progress stays visible and the consumer is never called.
		if (uiRunner != null) {
			final Uri finalRotatedAndFlippedUri = rotatedAndFlippedUri;
			// Hands the UI work to the activity's LifecycleTaskQueue instead of running it on this
			// background thread.
			uiRunner.executeWhenAttached(() -> {
				activity.hideProgress();
				fileActionRunnable.accept(finalRotatedAndFlippedUri != null ? finalRotatedAndFlippedUri : uri);
			});
		}
	}

	public void execute(final BaseActivity activity, CropImage.ActivityResult resultCropImage, final Consumer<Uri> fileActionRunnable) {
		Logger2.info("CompressPhotoAction", "execute " + resultCropImage);
		LifecycleTaskQueue uiRunner = activity.getProgressRunner();
		Context context = activity.getApplicationContext();
		final Uri resultOriginalUri = resultCropImage.getOriginalUri();
		// This return happens before showProgress, so there is nothing to hide, but the consumer
		// is never called.
		if (resultOriginalUri == null) {
			Logger2.logException(new Exception("resultOriginalUri == null"));
			return;
		}
		activity.showProgress(activity.getString(StringRes.processing_photo));

		ImageCompressor.Options options = new ImageCompressor.Options();
		options.keepSampling = true;
		// This quality applies to the compressor's own pass. compressAndSave later re-encodes the
		// image at 80 or 40.
		options.quality = 90;
		options.overrideSource = false;
		ImageCompressor.getInstance()
				.source(resultOriginalUri)
				.asFile()
				.withOptions(options)
				.compress((isSuccess, bitmap, outfile, t) -> {
					// Size of the compressor's output file, which later decides the JPEG quality.
					final long size = FileKit.getSizeInBytes(outfile);
					Logger2.info("CompressPhotoAction", "uploadPhoto: compress isSuccess " + isSuccess + " " + bitmap + " " + outfile + (outfile != null ? "(" + size + "b)" : ""));
					// A failed compression is only logged. The flow continues and falls back to
					// decoding the original uri.
					if (!isSuccess) {
						Logger2.logToCrashlytics("CompressPhotoAction", resultOriginalUri + "\n" + resultOriginalUri);
						Logger2.logException(t);
					}
					// Decoding and writing run on the shared background executor, and isSuccess
					// doubles as fromPath to choose between outfile and the original uri.
					App.getBackgroundExecutor().execute(() -> compressAndSave(context, bitmap, isSuccess, outfile, resultOriginalUri, resultCropImage, size, uiRunner, activity, fileActionRunnable));
				});
	}

}
