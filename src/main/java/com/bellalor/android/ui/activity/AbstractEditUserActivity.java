/*
 * Base class for screens that edit a user, covering picking, cropping and uploading an avatar.
 * openAvatarPicker starts the cropper. A finished crop calls uploadAvatar, which starts the upload
 * and reports the chosen image through onAvatarSelected; the upload callback later sets
 * avatarUploaded and calls onAvatarUploaded. Subclasses override these two hooks, and the cropper
 * state is saved and restored with the activity.
 */
package com.bellalor.android.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.Avatar;
import com.bellalor.android.upload.AvatarUploader;
import com.bellalor.android.util.DimenUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class AbstractEditUserActivity extends BaseActivity {

    AvatarCropper avatarCropper;
    /**
     * Set to false when an upload starts and to true when its callback runs, whether or not an
     * avatar came back.
     */
    boolean avatarUploaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Square aspect ratio with an oval crop shape
        avatarCropper = new AvatarCropper(this, new int[]{4, 4}, CropImageView.CropShape.OVAL, uri -> uploadAvatar(uri));
        // savedInstanceState is null here on a first launch; restoring at this point makes the
        // crop result available in onPostCreate.
        avatarCropper.restoreState(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the activity is recreated, the restored crop is shown again through
        // onAvatarSelected, but no new upload is started.
        if (savedInstanceState != null && avatarCropper.getCropResult() != null && avatarCropper.getCropResult().getUri() != null) {
            onAvatarSelected(avatarCropper.getCropResult().getUri());
        }
    }

    private void uploadAvatar(Uri avatarUri) {
        avatarUploaded = false;

        AvatarUploader.upload(this, avatarCropper.getCropResult(), avatarCropper, this::handleAvatarUploaded);
        // The selection hook runs right after the upload is started and does not wait for it to
        // finish.
        onAvatarSelected(avatarUri);
    }

    private void handleAvatarUploaded(Avatar avatar) {
        avatarUploaded = true;
        if (avatar != null) {
            DimenUtils.showToast(App.b(), R.string.image_uploaded);
        }
        // The hook is called even when avatar is null, so subclasses must handle that case; the
        // toast appears only for a non-null result.
        onAvatarUploaded(avatar);
    }

    protected void openAvatarPicker() {
        avatarCropper.startPicker();
    }

    public void onAvatarSelected(Uri avatarUri) {
    }

    public void onAvatarUploaded(Avatar avatar) {
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        avatarCropper.saveState(outState);
    }
}
