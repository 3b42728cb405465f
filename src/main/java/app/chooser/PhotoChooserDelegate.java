/*
 * Lets the user take a photo or pick one from the gallery, crops it, and hands the cropped Uri to
 * the callback given to the constructor. showSourceDialog leads to onSourceChosen, which asks for
 * the camera permission when needed and starts capture or the picker. Both routes end in
 * startCrop, which checks the image type and storage access, mirrors EXIF flips and opens the crop
 * activity with the configured aspect ratio and shape. currentPicturePath and cropResult carry
 * state between launches and survive recreation through saveState and restoreState. Every launcher
 * is registered in the constructor, so an instance must be built before the activity is started.
 */
package app.chooser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;

import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.FileUtils;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PermissionUtils;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;

import app.callback.ValueCallback2;

import app.resources3.StringRes;

public class PhotoChooserDelegate {
    private final BaseActivity activity;
    private final ActivityResultLauncher<String> storagePermissionLauncher;
    private final ActivityResultLauncher<String> cameraPermissionLauncher;
    private final ActivityResultLauncher<Void> pickImageLauncher;
    private final ActivityResultLauncher<Void> captureLauncher;
    private final ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Read in startCrop as aspectRatio[0] by aspectRatio[1], so it needs at least two entries. For
     * example, {1, 1} gives a square crop window.
     */
    private final int[] aspectRatio;
    private final CropImageView.CropShape cropShape;

    /**
     * Absolute path of the file the camera writes into. It is null until a capture intent is
     * built, and it is reset for each new choice.
     */
    private String currentPicturePath;
    /**
     * The latest crop result, kept whatever the crop's outcome.
     */
    private CropImage.ActivityResult cropResult;

    public PhotoChooserDelegate(final BaseActivity activity, int[] aspectRatio, CropImageView.CropShape cropShape, ValueCallback2<Uri> photoSelectedRunnable) {
        this.activity = activity;
        this.aspectRatio = aspectRatio;
        this.cropShape = cropShape;

        pickImageLauncher = activity.registerForActivityResult(new ActivityResultContract<Void, Uri>() {
            @Override
            public Intent createIntent(Context context, Void unused) {
                return IntentUtils.createImagePickerIntent();
            }

            @Override
            public Uri parseResult(int resultCode, Intent intent) {
                // A cancel or a missing intent becomes Uri.EMPTY, which startCrop treats as
                // cancelled. A successful result without data passes null, which startCrop logs as
                // an error.
                if (intent == null || resultCode != Activity.RESULT_OK) {
                    return Uri.EMPTY;
                }
                return intent.getData();
            }
        }, (uri -> startCrop(uri)));

        captureLauncher = activity.registerForActivityResult(new ActivityResultContract<Void, Uri>() {
            @Override
            public Intent createIntent(Context context, Void unused) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no file can be created, the intent goes out without an output target and
                // currentPicturePath stays null, so onPhotoCaptured ignores the result.
                File photo = FileUtils.createImageFile(context);
                if (photo != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Continue only if the File was successfully created
                        try {
                            Uri fileUri = FileUtils.getUriForPath(photo.getPath());
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    }

                    currentPicturePath = photo.getAbsolutePath();
                }

                takePictureIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                takePictureIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                return takePictureIntent;
            }

            @Override
            public Uri parseResult(int i, Intent intent) {
                // The captured image is never read from the result; onPhotoCaptured uses
                // currentPicturePath instead. Uri.EMPTY marks a cancel.
                return i == Activity.RESULT_OK ? null : Uri.EMPTY;
            }
        }, (uri -> onPhotoCaptured(uri)));

        // Granting the camera permission continues straight into capture. Denial shows a snackbar
        // about the camera permission.
        cameraPermissionLauncher = activity.registerForActivityResult(new RequestPermission(), isGranted -> {
            if (isGranted) {
                captureLauncher.launch(null);
            } else {
                PermissionUtils.showPermissionSnackbar(activity, StringRes.camera_permission_denied, new String[]{Manifest.permission.CAMERA}, false);
            }
        });

        // Granting the storage permission reopens the picker from the start, rather than resuming
        // with the rejected Uri.
        storagePermissionLauncher = activity.registerForActivityResult(new RequestPermission(), isGranted -> {
            if (isGranted) {
                pickImageLauncher.launch(null);
            } else {
                PermissionUtils.showPermissionSnackbar(activity, StringRes.storage_permission_denied, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, false);
            }
        });

        cropLauncher = activity.registerForActivityResult(new StartActivityForResult(), result -> {
            // Parsed before the result code is checked, so getCropResult also reflects cancelled
            // or failed crops.
            cropResult = CropImage.getActivityResult(result.getData());
            if (result.getResultCode() == Activity.RESULT_OK) {
                Uri resultUri = cropResult != null ? cropResult.getUri() : null;
                if (resultUri != null) {
                    photoSelectedRunnable.accept(resultUri);
                } else {
                    ViewUtils.showToast(App.getInstance(), activity.getString(StringRes.file_not_found_error));
                    Logger2.logException(new Exception("file_not_found " + cropResult));
                }
            } else if (result.getResultCode() == 204) {
                Exception error = cropResult != null ? cropResult.getError() : null;
                ViewUtils.showToast(activity.getApplicationContext(), String.format(activity.getString(StringRes.crop_error_format), error == null ? "null" : error.getMessage()));
                Logger2.error("PhotoChooserDelegate", new Exception(error != null ? error.getMessage() : "null"));
            }
        });
    }

    private void onPhotoCaptured(Uri uri) {
        // Uri.EMPTY marks a cancelled capture. The file must also exist, so a path to a file that
        // was never written is ignored without a message.
        if (uri != Uri.EMPTY && currentPicturePath != null && new File(currentPicturePath).exists()) {
            startCrop(Uri.fromFile(new File(currentPicturePath)));
        }
    }

    private void grantUriReadPermission(Uri uri) throws Throwable {
        activity.grantUriPermission(activity.getPackageName(), uri,
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private void persistUriPermission(Uri uri) throws Throwable {
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Indexes follow the item order in showSourceDialog: 0 takes a photo and 1 opens the gallery.
     * State from a previous choice is cleared first, so a stale path or crop result is not reused.
     */
    private void onSourceChosen(DialogInterface dialog, int index) {
        currentPicturePath = null;
        cropResult = null;
        if (index == 0) {
            try {
                // Without the camera permission, the request runs first, and a grant then launches
                // capture from the permission callback.
                if (!DeviceUtils2.hasPermission(activity.getApplicationContext(), Manifest.permission.CAMERA)) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    return;
                }

                captureLauncher.launch(null);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        } else if (index == 1) {
            // The gallery needs no permission up front. Storage access is checked later in
            // startCrop, only for Uris that cannot be read.
            pickImageLauncher.launch(null);
        }
    }

    private void startCrop(Uri uri) {
        String mimeType = FileUtils.getMimeType(uri);
        Logger2.info("PhotoChooserDelegate", "processContentUri " + uri + " MimeType=" + mimeType);
        // The identity comparison works because both parsers return the Uri.EMPTY constant itself.
        if (uri == Uri.EMPTY) {
            // image picking was cancelled
            return;
        }
        if (uri == null) {
            Logger2.logException(new Exception("uri == null"));
            return;
        }
        if (!FileUtils.isImage(uri)) {
            Logger2.logException(new Exception("!isImageTypeAllowed " + mimeType + " " + uri));
            ViewUtils.showToast(App.getInstance(), activity.getString(StringRes.image_type_not_allowed));
            return;
        }

        // reading this uri needs the storage permission
        if (!DeviceUtils2.hasPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                FileUtils.isUriInaccessible(activity.getApplicationContext(), uri)) {
            storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }

        // Grants read access to the app's own package and takes a persistable read grant before
        // the crop activity opens the Uri.
        Logger2.runSafely(() -> grantUriReadPermission(uri));
        Logger2.runSafely(() -> persistUriPermission(uri));

        CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(cropShape).setAutoZoomEnabled(false);
        try (InputStream exifInput = activity.getContentResolver().openInputStream(uri)) {
            ExifInterface exif = new ExifInterface(exifInput);
            // Only the horizontal and vertical flip orientations map to crop options. Transposed
            // and transverse orientations also count as flipped but set neither option. If EXIF
            // cannot be read, the error is logged and cropping goes on without flips.
            if (exif.isFlipped()) {
                int exifOrientation = exif.getAttributeInt("Orientation", 1);
                if (exifOrientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                    cropBuilder.setFlipHorizontally(true);
                } else if (exifOrientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                    cropBuilder.setFlipVertically(true);
                }
            }
        } catch (Exception e) {Logger2.logException(e);}
        // A padding ratio of zero starts the crop window at the edges of the image.
        cropLauncher.launch(cropBuilder.setAspectRatio(aspectRatio[0], aspectRatio[1])
                .setInitialCropWindowPaddingRatio(0.f)
                .getIntent(activity.getApplicationContext(), CropImageActivity.class)
        );
    }

    /**
     * Null before any crop, and again after a new source is chosen.
     */
    public CropImage.ActivityResult getCropResult() {
        return cropResult;
    }

    /**
     * Keys must match saveState. A null bundle leaves both fields unchanged.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            cropResult = state.getParcelable("resultCropImage");
            currentPicturePath = state.getString("currentPicturePath");
        }
    }

    public void saveState(Bundle outState) {
        outState.putParcelable("resultCropImage", cropResult);
        outState.putString("currentPicturePath", currentPicturePath);
    }

    public void showSourceDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(StringRes.choose_photo_title)
                .setItems(new String[]{activity.getString(StringRes.take_photo), activity.getString(StringRes.choose_from_gallery)}, (dialog, position) -> onSourceChosen(dialog, position))
                .create()
                .show();
    }
}
