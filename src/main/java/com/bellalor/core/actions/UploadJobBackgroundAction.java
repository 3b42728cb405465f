/*
 * Uploads a cropped photo as a recruiter job's background and runs the error dialog around the
 * upload. The static execute calls runUpload, which checks the crop rectangle, lets
 * CompressPhotoAction produce a JPEG uri, and then has uploadBackground post that file with the
 * crop rectangle through the API service. On success, the returned Background is written into the
 * JobForRecruiter before continueRunnable receives it. On failure, showUploadError offers three
 * choices: continue without a background, retry the whole compress-and-upload path, or reopen the
 * photo source chooser.
 */
package com.bellalor.core.actions;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.callback.ValueCallback2;
import app.chooser.PhotoChooserDelegate;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.UriRequestBody;
import com.bellalor.core.data.remote.model.response.Background;
import com.bellalor.core.data.remote.model.response.BackgroundResponse;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import retrofit2.Call;

public class UploadJobBackgroundAction {

    private void uploadBackground(final BaseActivity activity, String jobId, CropImage.ActivityResult resultCropImage, final ValueCallback2<Background> successRunnable, final ValueCallback2<RequestRunner.ErrorResult> errorRunnable, Uri uri) {

        // The crop rectangle is sent as left, top, width and height, so Rect(10, 20, 310, 420)
        // goes out as 10, 20, 300, 400. The body streams from uri, which is the compressed file
        // or, if compression failed, the original image.
        Call<BackgroundResponse> call = ApiServiceProvider.getService().uploadJobBackground(jobId,
                resultCropImage.getCropRect().left, resultCropImage.getCropRect().top, resultCropImage.getCropRect().width(), resultCropImage.getCropRect().height(),
                new UriRequestBody(activity.getApplicationContext(), uri));
        activity.executeCallWithFlags(call, new RequestRunner.ResponseListener<BackgroundResponse>() {
            @Override
            public void showProgress(Object tag, boolean progress) {
                // Progress display, hiding and the cancel check all use RequestCallbacks' default
                // handling for this listener.
                RequestCallbacks.showProgressDefault(this, tag, progress);
            }

            @Override
            public void hideProgress(Object tag, boolean progress) {
                RequestCallbacks.hideProgressDefault(this, tag, progress);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<BackgroundResponse> r) {
                // Only the Background inside the response body is passed on.
                successRunnable.accept(r.body.background);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<BackgroundResponse> request) {
                errorRunnable.accept(error);
            }
        }, true, true, activity.getString(StringRes.uploading_background));
    }


    public void runUpload(BaseActivity activity, String jobId, CropImage.ActivityResult resultCropImage, final ValueCallback2<Background> successRunnable, final ValueCallback2<RequestRunner.ErrorResult> errorRunnable) {
        Logger2.info("UploadJobBackgroundAction", "execute " + resultCropImage);
        if (resultCropImage.getCropRect() != null) {
            // If the crop result has no original uri, execute returns early and neither callback
            // runs.
            new CompressPhotoAction().execute(activity, resultCropImage, uri -> uploadBackground(activity, jobId, resultCropImage, successRunnable, errorRunnable, uri));
        }
        else {
            Logger2.logException(new Exception("resultCropImage.getCropRect==null " + resultCropImage));
            ViewUtils.showToast(App.getInstance(), activity.getString(StringRes.error_processing_photo));
            // When called through execute, this null reaches showUploadError. That logs a plain
            // null exception and shows the dialog with null as the error type.
            errorRunnable.accept(null);
        }
    }

    private static void applyBackground(JobForRecruiter jobForRecruiter, ValueCallback2<JobForRecruiter> continueRunnable, Background background) {
        // Changes the caller's job object in place, then hands on that same instance.
        jobForRecruiter.background = background;
        continueRunnable.accept(jobForRecruiter);
    }

    private static void onKeepClicked(ValueCallback2<JobForRecruiter> continueRunnable, JobForRecruiter jobForRecruiter, DialogInterface d, int which) {
        // Continue anyway: the job passes through without its background being set here.
        continueRunnable.accept(jobForRecruiter);
    }

    private static void onRetryClicked(BaseActivity activity, JobForRecruiter jobForRecruiter, CropImage.ActivityResult resultCropImage, PhotoChooserDelegate photoChooserDelegate, ValueCallback2<JobForRecruiter> continueRunnable, DialogInterface d, int which) {
        // Retry reuses the same crop result, so compression and upload both run again, and another
        // failure reopens this dialog.
        execute(activity, jobForRecruiter, resultCropImage, photoChooserDelegate, continueRunnable);
    }

    private static void onCancelClicked(PhotoChooserDelegate photoChooserDelegate, DialogInterface d, int which) {
        // Choose another photo: this only reopens the source chooser, and continueRunnable is not
        // called on this path.
        photoChooserDelegate.showSourceDialog();
    }

    private static void showUploadError(final BaseActivity activity, final ValueCallback2<JobForRecruiter> continueRunnable, final JobForRecruiter jobForRecruiter, final CropImage.ActivityResult resultCropImage, PhotoChooserDelegate photoChooserDelegate, RequestRunner.ErrorResult error) {
        // Errors for which hasNoHttpResponse is true are not logged, and a missing error object is
        // logged as the text null.
        if (error != null) {
            if (!error.hasNoHttpResponse()) Logger2.logException(new Exception(String.valueOf(error.errorType)));
        } else {
            Logger2.logException(new Exception("null"));
        }
        if (error != null) {
            error.cacheable = false;
        }
        // Not cancelable, so back presses and outside taps do not dismiss it, and one of the three
        // buttons must decide how the flow goes on.
        new AlertDialog.Builder(activity)
                .setTitle(StringRes.upload_error_title)
                .setMessage(String.format(activity.getString(StringRes.upload_background_error), (error != null ? error.errorType : null)))
                .setCancelable(false)
                .setPositiveButton(StringRes.continue_anyway, (d, which) -> onKeepClicked(continueRunnable, jobForRecruiter, d, which))
                .setNeutralButton(StringRes.retry, (d, which) -> onRetryClicked(activity, jobForRecruiter, resultCropImage, photoChooserDelegate, continueRunnable, d, which))
                .setNegativeButton(StringRes.choose_another_photo, (d, which) -> onCancelClicked(photoChooserDelegate, d, which))
                .create().show();
    }

    public static void execute(BaseActivity activity, JobForRecruiter jobForRecruiter, CropImage.ActivityResult resultCropImage, PhotoChooserDelegate photoChooserDelegate, ValueCallback2<JobForRecruiter> continueRunnable) {
        // The error lambda sends every failure to the dialog, including a missing crop rectangle.
        new UploadJobBackgroundAction().runUpload(activity, jobForRecruiter.jobId, resultCropImage,  background -> applyBackground(jobForRecruiter, continueRunnable, background), error -> showUploadError(activity, continueRunnable, jobForRecruiter, resultCropImage, photoChooserDelegate, error));
    }
}
