/*
 * Lets a user take or pick a photo, crop it and upload it as an avatar and, in one mode, also as a
 * background. A source dialog starts the camera or the gallery, asking for permission first when
 * needed and resuming from onRequestPermissionsResult. onActivityResult then sends the picked
 * image into one or two crop screens, whose results fill the crop rectangles that the upload
 * methods send with the image. Subclasses choose the mode through finishActionMode and learn about
 * chosen or cropped files through two empty hooks. The source URI, camera file path, crop
 * rectangles and upload flag are saved in the instance state so the chain survives the activity
 * being recreated while another screen is in front.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.AvatarResponse;
import com.bellalor.android.data.remote.model.response.BackgroundResponse;
import com.bellalor.android.util.CacheUtils;
import com.bellalor.android.util.IntentUtils;
import com.bellalor.android.util.Logger;
import com.bellalor.android.util.PermissionUtils;
import com.bellalor.android.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.b.g;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// Request codes: 0 camera, 1 gallery, 3 camera permission, 4 storage permission,
// 5 background crop, 6 avatar crop.
public abstract class PhotoPickerActivity extends LogoutActivity {
    /**
     * Left, top, width and height of the rectangle from the latest crop result, sent with the
     * avatar upload. It is filled on every successful crop, background crops included.
     */
    int[] avatarCropPoints;
    /**
     * The same four values, set only from a background crop (request 5) and read by
     * uploadBackgroundPhoto.
     */
    int[] backgroundCropPoints;
    /**
     * The image being processed: a file URI for a camera shot or the URI the gallery returns. Both
     * crops and both uploads read it, so it must not change between the background crop and the
     * avatar crop that follows.
     */
    Uri contentUri;
    /**
     * Set false when a background upload is enqueued and true when that request succeeds; this
     * class only sets, saves and restores it.
     */
    boolean backgroundUploaded;
    /**
     * Path of the file the camera writes to, returned when capture starts and checked once the
     * camera returns.
     */
    String currentPicturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are restored only when a saved state exists; on a fresh start each keeps its
        // default null or false.
        if (savedInstanceState != null) {
            contentUri = savedInstanceState.getParcelable("contentUri");
            avatarCropPoints = savedInstanceState.getIntArray("avatarCropPoints");
            backgroundCropPoints = savedInstanceState.getIntArray("backgroundCropPoints");
            currentPicturePath = savedInstanceState.getString("currentPicturePath");
            backgroundUploaded = savedInstanceState.getBoolean("backgroundUploaded");
        }
    }

    /**
     * Picks the flow: true means the photo is cropped first as a 16:9 background and then as an
     * avatar, false means only the avatar crop. It is asked again when each result returns, so its
     * answer should stay the same in between.
     */
    protected abstract boolean finishActionMode();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onCreate; losing contentUri here would leave the second
        // crop and the uploads with nothing to work on after recreation.
        outState.putParcelable("contentUri", contentUri);
        outState.putIntArray("avatarCropPoints", avatarCropPoints);
        outState.putIntArray("backgroundCropPoints", backgroundCropPoints);
        outState.putString("currentPicturePath", currentPicturePath);
        outState.putBoolean("backgroundUploaded", backgroundUploaded);
    }

    /**
     * The dialog offers two items whose index arrives as which: 0 for camera, 1 for gallery.
     */
    protected void showPhotoSourceDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .a(R.string.dialog_choose_photo)
                .setItems(new String[]{getString(R.string.photograph), getString(R.string.choose_from_gallery)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing every field first keeps a previous pick's URI or crop
                        // rectangles out of this one, for example when no new URI gets set.
                        backgroundCropPoints = null;
                        avatarCropPoints = null;
                        contentUri = null;
                        currentPicturePath = null;
                        if (which == 0) {
                            try {
                                if(!IntentUtils.hasPermission(getApplicationContext(), Manifest.permission.CAMERA)) {
                                    // Request code 3 brings control back to
                                    // onRequestPermissionsResult, which starts the camera once
                                    // permission is granted.
                                    PermissionUtils.requestPermissions(PhotoPickerActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
                                } else {
                                    // The returned path is kept so onActivityResult can check that
                                    // the shot was written; the result arrives with request code
                                    // 0.
                                    currentPicturePath = IntentUtils.startCameraCapture(PhotoPickerActivity.this, 0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (which == 1) {
                            if(!IntentUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // Request code 4 resumes in onRequestPermissionsResult, which
                                // opens the gallery picker once permission is granted.
                                PermissionUtils.requestPermissions(PhotoPickerActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                            } else {
                                startActivityForResult(IntentUtils.createImagePickerIntent(), 1);
                            }
                        }
                    }
                });
        builder.b().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (0) and gallery (1) results are handled only on RESULT_OK; a cancelled pick falls
        // to the crop branch, which acts only on codes 5 and 6, so nothing happens.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 0 || requestCode == 1)) {
            if (requestCode == 0) {
                // The shot is accepted only if the file the camera was told to write exists; if it
                // is missing, contentUri stays null and no crop starts.
                if(currentPicturePath == null || !new File(currentPicturePath).exists()) {
                    ViewUtils.showToastRes(App.getInstance(), R.string.file_not_supported);
                } else {
                    contentUri = Uri.fromFile(new File(currentPicturePath));
                }
            }
            if (requestCode == 1) {
                // The gallery branch returns early because there is nothing to crop without a data
                // URI.
                if(data == null || data.getData() == null) {
                    ViewUtils.showToastRes(App.getInstance(), R.string.file_not_supported);
                    return;
                }
                contentUri = data.getData();
            }
            if (contentUri != null) {
                // Background mode starts with a rectangular 16:9 crop under code 5; otherwise the
                // oval 4:4 avatar crop under code 6 is the only step.
                if (finishActionMode()) {
                    startActivityForResult(CropImage.activity(contentUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .a(16, 9)
                            .a(0.0F)
                            .getIntent(getApplicationContext(), CropImageActivity.class), 5);
                } else {
                    startActivityForResult(CropImage.activity(contentUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setCropShape(CropImageView.CropShape.OVAL)
                            .a(4, 4)
                            .a(0.0F)
                            .getIntent(getApplicationContext(), CropImageActivity.class), 6);
                }
            }
        } else if (requestCode == 5 || requestCode == 6) {
            // Read before the result code is checked because both the success and the failure
            // branch use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = result.b();

                ViewUtils.rotateRect(result.f().width(), result.f().height(), result.g(), result.e());
                // May be null when the URI cannot be resolved to a path; file is then null and the
                // hooks receive null.
                String path = CacheUtils.getRealPathFromUri(getApplicationContext(), uri);
                File file = path == null ? null : new File(path);

                // Filled on every successful crop, so after a background crop it holds the
                // background rectangle until the avatar crop returns and overwrites it.
                avatarCropPoints = new int[]{
                        result.e().left,
                        result.e().top,
                        result.e().width(),
                        result.e().height()
                };

                // In background mode, result 5 stores the background rectangle, opens the avatar
                // crop and uploads the background meanwhile; result 6 then uploads the avatar with
                // its own rectangle.
                if (finishActionMode()) {
                    if (requestCode == 5) {
                        backgroundCropPoints = new int[]{
                                result.e().left,
                                result.e().top,
                                result.e().width(),
                                result.e().height()
                        };

                        // The avatar crop starts from contentUri, the uncropped source, so both
                        // rectangles refer to the same original image.
                        startActivityForResult(CropImage.activity(contentUri)
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .a(4, 4)
                                .a(0.0F)
                                .getIntent(getApplicationContext(), CropImageActivity.class), 6);
                        uploadBackgroundPhoto();
                        onCroppedPhotoReady(file);
                    }
                    if (requestCode == 6) {
                        uploadAvatarPhoto();
                    }
                } else {
                    // In avatar-only mode the subclass sees the cropped file before the avatar
                    // upload starts.
                    onPhotoFileChosen(file);
                    uploadAvatarPhoto();
                }
            } else if (resultCode == 204) {
                // cropping failed
                Exception error = result.getError();
                // Code 204 is taken as a crop failure, and the error's message fills the format
                // slot of the crop-failure string.
                ViewUtils.showToast(getApplicationContext(), String.format(getString(R.string.crop_image_fail), error.getMessage()));
            }
        }
    }

    /**
     * Empty hook for subclasses, called only in avatar-only mode with the cropped file or null.
     */
    public void onPhotoFileChosen(File photoFileToUpload) {

    }

    /**
     * Empty hook, called only after a background crop with that crop's file or null, once the
     * avatar crop has already been started.
     */
    public void onCroppedPhotoReady(File croppedPhotoToUpload) {

    }

    /**
     * Sends the uncropped source image with the background rectangle as four separate numbers.
     * backgroundCropPoints must be set first, which the request-5 branch does just before calling
     * this.
     */
    void uploadBackgroundPhoto() {
        if(contentUri != null) {
            final String path = CacheUtils.getRealPathFromUri(getApplicationContext(), contentUri);
            if (path != null) {
                File file = new File(path);
                // Copied into finals so the asynchronous callbacks below can use them even if a
                // later crop replaces the array.
                final int left = backgroundCropPoints[0];
                final int top = backgroundCropPoints[1];
                final int width = backgroundCropPoints[2];
                final int height = backgroundCropPoints[3];

                showProgressWithMessage(getString(R.string.loading_photo));

                Tiny.b options = new Tiny.b();
                options.e = true;
                // Hands the path to Tiny; its callback reports success, an output path and an
                // error, and the progress shown above is hidden there.
                Tiny.a().a(path).a().a(options).a(new g() {
                    @Override
                    public void a(boolean isSuccess, String outfile, Throwable t) {
                        hideProgress();
                        // On failure the source path, the URI and the error are sent to
                        // Crashlytics, and the original file is uploaded in place of the output.
                        if (!isSuccess) {
                            Crashlytics.a(path);
                            Crashlytics.a(contentUri.toString());
                            Crashlytics.logException(t);
                        }
                        // Example: when isSuccess is true the file at outfile is sent; when false,
                        // the file at path is.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(isSuccess?outfile:path));

                        // Reset before enqueueing so the flag turns true only when this upload
                        // succeeds; an error leaves it false.
                        backgroundUploaded = false;
                        enqueueRequestWithMessage(ApiClient.getApiService().uploadBackground(left, top, width, height, requestBody), new RequestExecutor.Callback<BackgroundResponse>() {
                            @Override
                            public void onSuccess(RequestExecutor.Result<BackgroundResponse> result) {
                                backgroundUploaded = true;
                            }
                            @Override
                            public void onError(RequestExecutor.ErrorResult errorResult, retrofit2.b call) {
                            }
                        }, getString(R.string.loading_photo));
                    }
                });
            } else {
                Logger.error(tag + " uploadPhotoBackground: file_not_found " + contentUri);
                ViewUtils.showToastRes(App.getInstance(), R.string.file_not_found);
            }
        }
    }

    /**
     * Same steps as uploadBackgroundPhoto but with avatarCropPoints and the avatar request, plus a
     * toast on success. It is public, but avatarCropPoints must be set before it is called.
     */
    public void uploadAvatarPhoto() {
        if(contentUri != null) {
            final String path = CacheUtils.getRealPathFromUri(getApplicationContext(), contentUri);
            if (path != null) {
                File file = new File(path);
                final int left = avatarCropPoints[0];
                final int top = avatarCropPoints[1];
                final int width = avatarCropPoints[2];
                final int height = avatarCropPoints[3];

                showProgressWithMessage(getString(R.string.loading_photo));

                Tiny.b options = new Tiny.b();
                options.e = true;
                Tiny.a().a(path).a().a(options).a(new g() {
                    @Override
                    public void a(boolean isSuccess, String outfile, Throwable t) {
                        hideProgress();
                        if (!isSuccess) {
                            Crashlytics.a(path);
                            Crashlytics.a(contentUri.toString());
                            Crashlytics.logException(t);
                        }

                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(isSuccess?outfile:path));
                        enqueueRequestWithMessage(ApiClient.getApiService().uploadAvatar(left, top, width, height, requestBody), new RequestExecutor.Callback<AvatarResponse>() {
                            @Override
                            public void onSuccess(RequestExecutor.Result<AvatarResponse> result) {
                                ViewUtils.showToastRes(App.getInstance(), R.string.image_uploaded);
                            }

                            @Override
                            public void onError(RequestExecutor.ErrorResult errorResult, retrofit2.b call) {
                            }
                        }, getString(R.string.loading_photo));
                    }
                });
            } else {
                Logger.error(tag + " uploadPhotoAvatar: file_not_found " + contentUri);
                ViewUtils.showToastRes(App.getInstance(), R.string.file_not_found);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 3 and 4 are handled here; any other code gets only the superclass's handling.
        switch (requestCode) {
            case 3: {
                // When granted, this picks up where the dialog stopped, storing the new camera
                // path just as the dialog does.
                if(PermissionUtils.isGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                    currentPicturePath = IntentUtils.startCameraCapture(this, 0);
                } else {
                    // When denied, PermissionUtils gets the toast text, the permission and the
                    // same request code.
                    PermissionUtils.checkPermissions(this, R.string.toast_camera_permission, new String[]{Manifest.permission.CAMERA}, requestCode, false);
                }
                break;
            }
            case 4: {
                if(PermissionUtils.isGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Same gallery request as the dialog, so the result arrives under code 1.
                    startActivityForResult(IntentUtils.createImagePickerIntent(), 1);
                } else {
                    PermissionUtils.checkPermissions(this, R.string.toast_storage_permission, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode, false);
                }
                break;
            }
        }
    }
}
