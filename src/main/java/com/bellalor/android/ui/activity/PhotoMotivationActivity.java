/*
 * Onboarding screen that asks the user to add a profile photo. The photo, the change link and the
 * add button all open the picker from BaseActivity2. A returned file switches the screen to its
 * photo-chosen state and shows the image. A finished upload stores the avatar on the cached
 * candidate. Next and add-later both close the screen with RESULT_OK.
 */
package com.bellalor.android.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.model.response.Avatar;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NestedScrollView;
import com.bellalor.android.util.ImageLoader;

import f.g.l.u;

import java.io.File;

public class PhotoMotivationActivity extends BaseActivity2 implements View.OnClickListener {

    TextView changePhotoTextView;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;
    MyImageView photoImageView;
    TextView titleTextView;
    TextView descriptionTextView;
    Button addPhotoButton;
    Button nextButton;
    TextView addLaterTextView;
    CoordinatorLayout coordinatorLayout;
    NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_motivation);
        initViews();
        // A fresh start shows the no-photo state; after recreation with a saved path, the chosen
        // state and image are rebuilt from that file, and with no path no state call is made.
        if (savedInstanceState == null) {
            updatePhotoState(false);
        } else if (!TextUtils.isEmpty(photoPath)) {
            // Restore the already picked photo after recreation
            onPhotoSelected(new File(photoPath));
        }
    }

    void initViews() {
        scrollView = findViewById(R.id.scroll_view);
        photoImageView = findViewById(R.id.photo_imageView);
        photoImageView.setOnClickListener(this);
        changePhotoTextView = findViewById(R.id.change_photo_textView);
        changePhotoTextView.setOnClickListener(this);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout = findViewById(R.id.appbar);
        titleTextView = findViewById(R.id.title_textView);
        descriptionTextView = findViewById(R.id.description_textView);
        addPhotoButton = findViewById(R.id.add_photo_button);
        addPhotoButton.setOnClickListener(this);
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        addLaterTextView = findViewById(R.id.add_later_textView);
        addLaterTextView.setOnClickListener(this);
        coordinatorLayout = findViewById(R.id.coordinator_layout);

        // Expanded without animation so the header starts fully open.
        appBarLayout.setExpanded(true, false);
        u.t0(scrollView, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_photo_textView || v.getId() == R.id.photo_imageView || v.getId() == R.id.add_photo_button) {
            pickPhoto();
        } else if (v.getId() == R.id.next_button || v.getId() == R.id.add_later_textView) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPhotoSelected(File file) {
        super.onPhotoSelected(file);
        // The screen switches to the chosen state even for a null file, in which case the image is
        // loaded with a null Uri.
        updatePhotoState(true);
        ImageLoader.loadImage(photoImageView, file == null ? null : Uri.fromFile(file), true, false);
    }

    @Override
    public void onAvatarUploaded(Avatar avatar) {
        super.onAvatarUploaded(avatar);
        // The cached candidate gets the new avatar and is saved through UserSession.update;
        // nothing is stored if no candidate is cached.
        Candidate candidate = CandidateStore.getCandidate();
        if(candidate != null) {
            candidate.avatar = avatar;
            UserSession.update(null, candidate, null);
        }
    }

    /**
     * Switches between two layouts: chosen shows the change link and Next, while not chosen shows
     * Add photo and add-later.
     */
    private void updatePhotoState(boolean isSelected) {
        changePhotoTextView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        titleTextView.setText(isSelected ? R.string.great_photo : R.string.photo_is_important);
        descriptionTextView.setText(isSelected ? R.string.there_are_very_few_left_to_respond_to_a_lot_of_vacancies : R.string.lets_add_photo);
        addPhotoButton.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        addLaterTextView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }
}
