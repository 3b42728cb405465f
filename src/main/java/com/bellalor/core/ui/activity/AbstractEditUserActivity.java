/*
 * Lets a profile-editing screen pick an image, crop it in a 4:4 oval frame and upload it as the
 * avatar. Subclasses override two hooks: onImagePicked for the local preview and onAvatarReady for
 * the upload result. The PhotoChooserDelegate keeps the crop result across recreation so the
 * preview can be shown again.
 */
package com.bellalor.core.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.bellalor.core.App;
import com.bellalor.core.actions.UploadAvatarAction;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.chooser.PhotoChooserDelegate;

import app.resources3.StringRes;

public abstract class AbstractEditUserActivity extends BaseActivity {

    /**
     * Set to false when a crop starts an upload and to true once onAvatarSaved runs, even if no
     * avatar came back.
     */
    public boolean avatarUpdated;
    PhotoChooserDelegate imageCropper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageCropper = new PhotoChooserDelegate(this, new int[]{4, 4}, CropImageView.CropShape.OVAL, this::onImageCropped);
        imageCropper.restoreState(savedInstanceState);
    }

    private void onImageCropped(Uri croppedImageUri) {
        avatarUpdated = false;
        // The upload reads its image from the delegate's crop result rather than from the passed
        // URI. onImagePicked is called straight after the upload is started, not from its
        // callback.
        UploadAvatarAction.uploadAvatar(this, imageCropper.getCropResult(), AbstractEditUserActivity.this.imageCropper, resultImage -> onAvatarSaved(resultImage));
        onImagePicked(croppedImageUri);
    }

    protected void clearCrop() {
        imageCropper.showSourceDialog();
    }

    public void onImagePicked(Uri uri) {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Show the image that was picked before the activity was recreated
            if (imageCropper.getCropResult() != null && imageCropper.getCropResult().getUri() != null) {
                onImagePicked(imageCropper.getCropResult().getUri());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imageCropper.saveState(outState);
    }

    public void onAvatarReady(Avatar avatar) {

    }

    private void onAvatarSaved(final Avatar avatar) {
        avatarUpdated = true;
        // A null avatar skips the toast but is still passed to onAvatarReady.
        if (avatar != null) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.avatar_saved);
        }
        onAvatarReady(avatar);
    }
}
