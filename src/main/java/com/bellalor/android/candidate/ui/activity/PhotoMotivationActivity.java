/*
 * Shows a prompt to add a profile photo and switches to an "added" state once an image is picked.
 * Clicks on the avatar, add or choose views call clearCrop. Continue or skip finishes with
 * RESULT_OK. When the avatar is ready it is attached to the cached candidate, and the session is
 * saved on the background executor.
 */
package com.bellalor.android.candidate.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.activity.AbstractEditUserActivity;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.ViewUtils;

import res.R;

import app.databinding.DetailScreenBinding;

public class PhotoMotivationActivity extends AbstractEditUserActivity implements View.OnClickListener {

    DetailScreenBinding binding;

    private static void saveCandidate(MyCandidate candidate) {
        // Only the candidate is passed; the other two session arguments are null.
        UserSession.saveUserSession(null, candidate, null);
    }

    void initViews() {
        ViewUtils.setWrappedClickListeners(this,
                binding.coverImage,
                binding.collapsedTitle, binding.backButton, binding.shareButton, binding.titleText);

        // The app bar starts expanded without animation, and nested scrolling of the scroll view
        // is turned off.
        binding.appBar.setExpanded(true, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.photo_avatar
                || view.getId() == R.id.photo_add
                || view.getId() == R.id.photo_choose) {
            clearCrop();
        } else if (view.getId() == R.id.photo_continue
                || view.getId() == R.id.photo_skip) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onImagePicked(Uri avatarUri) {
        super.onImagePicked(avatarUri);

        // The screen switches to the "added" texts and buttons before the picked image is loaded
        // into the cover view.
        showAvatarState(true);

        ImageLoader.loadImageSimple(binding.coverImage, avatarUri, true, false);
    }

    @Override
    public void onAvatarReady(Avatar avatar) {
        super.onAvatarReady(avatar);

        MyCandidate candidate = LocalCache.getCandidate();
        // Without a cached candidate the avatar is not stored.
        if (candidate != null) {
            candidate.avatar = avatar;

            // The session is written off the main thread; the candidate object captured here is
            // the same cached instance that was updated above.
            App.getBackgroundExecutor().execute(() -> saveCandidate(candidate));
        }
    }

    private void showAvatarState(boolean photoAdded) {
        binding.collapsedTitle.setVisibility(photoAdded ? View.VISIBLE : View.GONE);
        binding.bodyText.setText(photoAdded ? R.string.photo_added_text : R.string.photo_motivation_text);
        binding.subtitleText.setText(photoAdded ? R.string.photo_added_subtitle : R.string.photo_motivation_subtitle);
        binding.backButton.setVisibility(photoAdded ? View.GONE : View.VISIBLE);
        binding.shareButton.setVisibility(photoAdded ? View.VISIBLE : View.GONE);
        binding.titleText.setVisibility(photoAdded ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass setContentView directly with the inflated binding root.
        super.setContentView((binding = DetailScreenBinding.inflate(getLayoutInflater())).getRoot());

        initViews();

        // The prompt state; after recreation onPostCreate shows the picked photo again.
        showAvatarState(false);
    }
}
