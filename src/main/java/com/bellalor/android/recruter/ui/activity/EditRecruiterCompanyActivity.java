/*
 * Edits the company profile: the name in notesField, the description in inputField, a map location
 * held by the inherited uiDelegate, and a 16:9 background image. On a fresh start the fields are
 * filled from the cached recruiter, and the description is loaded separately from the company
 * page. The save button is enabled only when the name is non-blank and the selected coordinate is
 * valid. Save sends a RecruiterUser with these fields as a profile request. The background upload
 * starts as soon as an image is cropped, apart from saving, and the picker's state is kept across
 * recreation.
 */
package com.bellalor.android.recruter.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.chooser.PhotoChooserDelegate;
import app.dialogs.DialogHelper;
import app.ui.binding.CardFormBinding;

import recruiterresources.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.actions.UploadBackgroundAction;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUser;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.Background;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import maps.wrapper.LatLng;

import recruiter.RecruiterRequestHub;

public class EditRecruiterCompanyActivity extends BaseActivity implements View.OnClickListener {

    CardFormBinding binding;
    PhotoChooserDelegate imagePicker;

    private void updateSaveButton() {
        // Only the name and location count; the description is optional. For example, a name of
        // "Acme" with no selected location leaves the button disabled.
        boolean isEnabled =
                binding.notesField.getText() != null && binding.notesField.getText().toString().trim().length() > 0 &&
                uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude);
        binding.actionButton.setEnabled(isEnabled);
    }

    private void setupViews() {
        // listeners
        ViewUtils.setWrappedClickListeners(this, binding.imageView, binding.cardLayout, binding.actionButton);
    }

    private void onRegistrationError(RequestRunner.Response2 r) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The toast is shown through the application context only when the upload returns a non-null
     * background.
     */
    private static void showBackgroundSavedMessage(Background background) {
        if (background != null) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.branding_saved);
        }
    }

    /**
     * The result of the share chooser is ignored.
     */
    private static void onResultSelected(Integer positiveResId) {

    }

    private void onImageSelected(Uri uri) {
        // The upload uses the picker's crop result, while the preview shows the picked uri and the
        // empty-state layout is hidden.
        UploadBackgroundAction.uploadBackground(this, imagePicker.getCropResult(), imagePicker, EditRecruiterCompanyActivity::showBackgroundSavedMessage);
        ImageLoader.loadImageSimple(binding.backgroundImage, uri, false, false);
        setPhotoVisible(false);
    }

    private void setPhotoVisible(boolean empty) {
        // true shows contentLayout and hides titleText; false does the reverse.
        if (empty) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddress(String city, String region, String country) {
        super.showAddress(city, region, country);
        // Only the city goes into the subtitle; the save state is rechecked because a location may
        // now be selected.
        binding.subtitleText.setText(city);
        updateSaveButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.imageView.getId()) {
            imagePicker.showSourceDialog();
        } else if (v.getId() == binding.cardLayout.getId()) {
            DialogHelper.showShareChooser(this, "registration_recruiter", EditRecruiterCompanyActivity::onResultSelected);
        } else if (v.getId() == binding.actionButton.getId()) {
            binding.notesField.setError(null);
            // The name is checked first. Only if it is present does a missing location scroll to
            // the bottom and show a toast instead of saving.
            if (binding.notesField.getText() != null && binding.notesField.getText().toString().trim().length() != 0) {
                if (uiDelegate.getSelectedLatLng() == null) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    ViewUtils.showToastResId(App.getInstance(), StringRes.error_no_company_address);
                } else {
                    // A fresh user with only the company fields set; the description may be an
                    // empty string.
                    RecruiterUser r = new RecruiterUser();
                    r.companyName = TextHelper.nullToEmpty(binding.notesField.getText());
                    r.description = TextHelper.nullToEmpty(binding.inputField.getText());
                    r.lat = uiDelegate.getSelectedLatLng().latitude;
                    r.lng = uiDelegate.getSelectedLatLng().longitude;
                    r.address = uiDelegate.getAddressStr();

                    final RecruiterUserRequest r2 = new RecruiterUserRequest();
                    r2.user = r;

                    executeRequest(r2, this::onRegistrationError, RecruiterRequestHub.getInstance2().profileRequest, true, true, null, true, true, null);
                }
            } else {
                binding.notesField.setError(getString(StringRes.company_name_empty));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CardFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);


        // The crop is a 16:9 rectangle. restoreState runs before the fresh-start branch so a pick
        // in progress survives recreation.
        imagePicker = new PhotoChooserDelegate(this, new int[]{16, 9}, CropImageView.CropShape.RECTANGLE, this::onImageSelected);
        imagePicker.restoreState(savedInstanceState);

        if (savedInstanceState == null) {
            final MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                // A saved cropped background is shown if one exists; otherwise the empty-state
                // layout is shown.
                if (recruiter.background != null && recruiter.background.cropped != null) {
                    ImageLoader.loadImageSimple(binding.backgroundImage, Uri.parse(recruiter.background.cropped), false, false);
                    setPhotoVisible(false);
                } else {
                    setPhotoVisible(true);
                }
                if (recruiter.companyName != null) {
                    binding.notesField.setText(recruiter.companyName);
                }
                // The cached recruiter has no description, so the company page fills it; otherwise
                // saving would send an empty one.
                if (recruiter.companyPath != null) {
                    executeSilently(ApiServiceProvider.getService().getCompanyPage(recruiter.companyPath), response -> {
                        // Filled only while the description field is still empty, so a late
                        // response never overwrites text the user has typed.
                        if (response.body.companyPage != null && binding.inputField.length() == 0) {
                            binding.inputField.setText(response.body.companyPage.description);
                        }
                    });
                }
                // The location is restored only for valid coordinates. Here the subtitle shows the
                // full address, while showAddress shows only the city.
                if (GpsLocationTracker.isValidCoordinate(recruiter.lat, recruiter.longitude)) {
                    uiDelegate.setSelectedLatLng(new LatLng(recruiter.lat, recruiter.longitude));
                    uiDelegate.setAddressStr(recruiter.address);
                    binding.subtitleText.setText(uiDelegate.getAddressStr());
                }
            }

            binding.notesField.clearFocus();
        }


        // Attached after prefilling; updateSaveButton is then called once directly to set the
        // initial state.
        ViewUtils.setOnTextChangedAction(binding.notesField, this::updateSaveButton);
        updateSaveButton();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate.
        imagePicker.saveState(outState);
    }

    /**
     * Static entry point for EditRecruiterCompanyCallback.
     */
    public static void handleError(EditRecruiterCompanyActivity activity, RequestRunner.Response2 response) {
        activity.onRegistrationError(response);
    }
}
