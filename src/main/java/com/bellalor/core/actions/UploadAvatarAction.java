/*
 * Uploads a cropped profile picture. execute checks that the crop result has a crop rectangle, has
 * CompressPhotoAction produce a compressed image, and then sends that image's Uri with the
 * rectangle's left, top, width and height to the avatar upload endpoint while an upload message is
 * shown. The returned avatar goes to the success callback, and any ErrorResult goes to the error
 * callback. uploadAvatar is a static shortcut whose error callback only logs.
 */
package com.bellalor.core.actions;

import android.net.Uri;

import app.callback.ValueCallback2;
import app.chooser.PhotoChooserDelegate;
import app.resources3.StringRes;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.UriRequestBody;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.AvatarResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import retrofit2.Call;

public class UploadAvatarAction {

    /**
     * The crop rectangle is read again here; execute has already checked that it is not null. For
     * a rectangle with left 10, top 20, right 110 and bottom 70, the server receives 10, 20, 100
     * and 50.
     */
    private void uploadCroppedAvatar(final BaseActivity activity, final CropImage.ActivityResult resultCropImage, final ValueCallback2<Avatar> successRunnable, final ValueCallback2<RequestRunner.ErrorResult> errorRunnable, Uri croppedImgUri) {
        activity.executeWithProgressMessage(ApiServiceProvider.getService().uploadAvatar(resultCropImage.getCropRect().left, resultCropImage.getCropRect().top,
                resultCropImage.getCropRect().width(), resultCropImage.getCropRect().height(),
                new UriRequestBody(activity.getApplicationContext(), croppedImgUri)), new RequestRunner.ResponseListener<AvatarResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<AvatarResponse> result) {
                // Only the avatar object of the response body is passed on.
                successRunnable.accept(result.body.avatar);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult er, Call<AvatarResponse> call) {
                errorRunnable.accept(er);
            }

            @Override
            public void showProgress(Object key, boolean showOrHide) {
                RequestCallbacks.showProgressDefault(this, key, showOrHide);
            }

            @Override
            public void hideProgress(Object key, boolean cancelled) {
                RequestCallbacks.hideProgressDefault(this, key, cancelled);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        }, activity.getString(StringRes.uploadMessage));
    }

    /**
     * A null error, as passed when the crop rectangle is missing, is logged as "null". Errors
     * without an HTTP response are not logged, and others log their errorType, with a null type
     * also becoming "null".
     */
    private static void logUploadError(RequestRunner.ErrorResult er) {
        if (er != null) {
            if (!er.hasNoHttpResponse()) {
                Logger2.logException(new Exception(er.errorType + ""));
            }
        } else {
            Logger2.logException(new Exception("null"));
        }
    }

    /**
     * A new action is created for each upload. Failures are only logged, so continueRunnable runs
     * only after a successful upload.
     */
    public static void uploadAvatar(BaseActivity activity, CropImage.ActivityResult resultCropImage, final PhotoChooserDelegate photoChooserDelegate, final ValueCallback2<Avatar> continueRunnable) {
        UploadAvatarAction action = new UploadAvatarAction();
        action.execute(activity, resultCropImage, continueRunnable, er -> {
            logUploadError(er);
        });
    }

    public void execute(BaseActivity activity, CropImage.ActivityResult resultCropImage, final ValueCallback2<Avatar> successRunnable, final ValueCallback2<RequestRunner.ErrorResult> errorRunnable) {
        Logger2.info("UploadAvatarAction", "execute " + resultCropImage);

        // Without a crop rectangle there is nothing to upload: the case is logged, a toast is
        // shown, and the error callback receives null, so error callbacks must accept null.
        if (resultCropImage.getCropRect() != null) {
            CompressPhotoAction action = new CompressPhotoAction();
            // The upload starts only once compression hands back the compressed image's Uri.
            action.execute(activity, resultCropImage, croppedImgUri -> uploadCroppedAvatar(activity, resultCropImage, successRunnable, errorRunnable, croppedImgUri));
        } else {
            Logger2.logException(new Exception("resultCropImage.getCropRect==null " + resultCropImage));
            ViewUtils.showToast(App.getInstance(), activity.getString(StringRes.imageErrorMessage));
            errorRunnable.accept(null);
        }
    }
}
