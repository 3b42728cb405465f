/*
 * Runs the company step of recruiter registration, and the company editor in edit mode: title,
 * description, map location and a background photo. Continue is enabled only when the title is
 * non-blank and a valid location is set. It then either saves through updateUser and closes, or
 * passes a User to RegistrationRecruiterActivity as EXTRA_USER. The photo path runs from a chooser
 * dialog (with permission requests 3 and 4) to the camera (request 0) or gallery (request 1). From
 * there it goes to the crop screen (request 203), then compression, then upload with the cropped
 * bounds. photoUri and currentPhotoPath carry state between these steps and are saved across
 * recreation.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.common.guard.ActionGuard;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.UserRequest;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.User;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NestedScrollView;
import com.bellalor.android.util.FileUtils;
import com.bellalor.android.util.TaskRunner;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.PermissionRequester;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import h.h.b.a;
import h.h.b.d.l_2;

import java.io.File;

import l.b0;
import l.v;

public class RegistrationRecruiterCompanyActivity extends BaseActivity2 implements View.OnClickListener {

    Toolbar toolbar;
    NestedScrollView scrollView;
    CardView photoCard;
    MyImageView photoImage;
    TextView changePhotoText;
    LinearLayout photoHintContainer;
    AppCompatEditText titleEdit;
    TextInputLayout titleLayout;
    AppCompatEditText descriptionEdit;
    TextInputLayout descriptionLayout;
    TextView locationText;
    TextView setLocationText;
    TextView setLocationHintText;
    LinearLayout setLocationContainer;
    /**
     * Source image for the crop and the upload. It is cleared each time the photo dialog opens, so
     * a stale image from an earlier attempt is never reused.
     */
    Uri photoUri;
    /**
     * File path the camera was asked to write to. onActivityResult checks this file exists before
     * using it.
     */
    String currentPhotoPath;
    Button continueButton;
    boolean editMode;
    /**
     * Address text sent with the coordinates. It comes from onLocationPicked or from the stored
     * recruiter.
     */
    String locationAddress;

    /**
     * Called from onCreate, from every title change and from onLocationPicked. For example, a
     * title of "   " trims to length 0 and disables the button, even when a valid location is set.
     */
    private void updateContinueButton() {
        boolean enable;
        if (titleEdit.getText() != null && titleEdit.getText().toString().trim().length() > 0
                && selectedLocation != null
                && LocationUtils.isValid(selectedLocation.latitude, selectedLocation.longitude)
                ) {
            enable = true;
        } else {
            enable = false;
        }
        continueButton.setEnabled(enable);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        photoCard = findViewById(R.id.photo_card_view);
        photoCard.setOnClickListener(this);
        titleEdit = findViewById(R.id.title_edittext);
        titleLayout = findViewById(R.id.title_inputlayout);
        descriptionEdit = findViewById(R.id.description_edittext);
        descriptionLayout = findViewById(R.id.description_inputlayout);
        locationText = findViewById(R.id.location_text_view);
        setLocationText = findViewById(R.id.set_location_text_view);
        setLocationHintText = findViewById(R.id.set_location_hint_text_view);
        setLocationContainer = findViewById(R.id.set_location_container);
        setLocationContainer.setOnClickListener(this);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        photoImage = findViewById(R.id.photo_imageView);
        scrollView = findViewById(R.id.scroll_view);
        changePhotoText = findViewById(R.id.change_photo_textView);
        photoHintContainer = findViewById(R.id.photo_hint_container);
    }

    /**
     * Toggles between the empty-photo hint and the change-photo label: true shows only the hint,
     * false only the label.
     */
    private void showPhotoHint(boolean hint) {
        if (hint) {
            photoHintContainer.setVisibility(View.VISIBLE);
            changePhotoText.setVisibility(View.GONE);
        } else {
            changePhotoText.setVisibility(View.VISIBLE);
            photoHintContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The Uri given here is the crop output. Its local file is deleted once the upload response
     * arrives, leaving the picked original untouched.
     */
    public void onPhotoUploaded(Uri photoUri, ApiCallbacks.ApiResponse r) {
        String pathPhoto = FileUtils.getPath(getApplicationContext(), photoUri);
        if (pathPhoto != null) {
            (new File(pathPhoto)).delete();
        }
        ViewUtils.showToast(App.getAppContext(), R.string.image_uploaded);
    }

    /**
     * Used only as the edit-mode update callback, where it closes the screen.
     */
    public void onCompanyUpdated(ApiCallbacks.ApiResponse responseApiResponse) {
        if (editMode) {
            finish();
        }
    }

    @Override
    public void onLocationPicked(String address, String city, String country) {
        super.onLocationPicked(address, city, country);

        setLocationText.setText(address);
        // Stored so the Continue handler can send the address. The enable check depends only on
        // the title and the coordinates.
        locationAddress = address;

        updateContinueButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 0 = camera, 1 = gallery chooser, 203 = crop screen
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            // A missing camera file leaves photoUri null, because the dialog cleared it, so the
            // crop screen is not opened.
            if (requestCode == 0) {
                if (currentPhotoPath != null && (new File(currentPhotoPath)).exists()) {
                    photoUri = Uri.fromFile(new File(currentPhotoPath));
                } else {
                    ViewUtils.showToast(App.getAppContext(), R.string.file_not_supported);
                }
            }
            if (requestCode == 1) {
                // Returning early here skips the crop launch when the gallery gave back no Uri.
                if (data == null || data.getData() == null) {
                    ViewUtils.showToast(App.getAppContext(), R.string.file_not_supported);
                    return;
                }
                photoUri = data.getData();
            }

            if (photoUri != null) {
                CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                builder.setGuidelines(CropImageView.Guidelines.OFF);
                builder.setCropShape(CropImageView.CropShape.RECTANGLE);
                builder.c(16, 9);
                builder.b(false);
                builder.f(0);
                startActivityForResult(builder.getIntent(getApplicationContext(), CropImageActivity.class), 203);
            }

        } else if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                ViewUtils.logCropResult(result.i().width(), result.i().height(), result.e(), result.b());

                final Uri resultCropImagePath = result.h();
                final String pathPhoto = FileUtils.getPath(getApplicationContext(), resultCropImagePath);
                // The preview updates only when the crop output resolves to a file path. The
                // upload below depends on the original path instead.
                if (pathPhoto != null) {
                    File f = new File(pathPhoto);
                    ImageLoader.loadImage(photoImage, FileUtils.toUri(f.getAbsolutePath()), false, false);
                    showPhotoHint(false);
                }

                final String pathOriginalPhoto = FileUtils.getPath(getApplicationContext(), photoUri);
                if (pathOriginalPhoto != null && result.b() == null) {
                    ErrorLogger.log(logTag, "reg recr pathOriginalPhoto=" + pathOriginalPhoto + " resultCropImage=" + FileUtils.getPath(getApplicationContext(), result.h()));
                }
                // The upload uses the original photo plus the bounds read from result.b(). Without
                // either, the user sees a not-found toast and nothing is sent.
                if (pathOriginalPhoto == null || result.b() == null) {
                    ViewUtils.showToast(App.getAppContext(), R.string.file_not_found);
                } else {
                    // Copied into final locals so the asynchronous callback below can use them
                    // after this method returns.
                    final int left = result.b().left;
                    final int top = result.b().top;
                    final int width = result.b().width();
                    final int height = result.b().height();

                    showProgress(getString(R.string.loading_photo));

                    // Compress the original photo, uploading the uncompressed one if that fails
                    a.b compressParams = new a.b();
                    compressParams.e = true;
                    l_2 request = a.b().e(pathOriginalPhoto).a();
                    request.e(compressParams);
                    request.c((success, path, e) -> {
                        // This progress is hidden before requestWithProgress shows its own for the
                        // network upload.
                        hideProgress();
                        if (!success) {
                            ErrorLogger.log(logTag, "" + pathOriginalPhoto + "\n" + photoUri);
                            ErrorLogger.logException(e);
                        }
                        // The uploaded file is the compressed output on success and the original
                        // file otherwise, so a compression failure still uploads the photo.
                        b0 body = b0.c(v.d("image/*"), new File(success ? path : pathOriginalPhoto));
                        // The crop output Uri is passed on so onPhotoUploaded can delete that file
                        // once the server replies.
                        requestWithProgress(ApiClient.getApi().uploadCompanyBackground(left, top, width, height, body), response -> onPhotoUploaded(resultCropImagePath, response), getString(R.string.loading_photo));
                    });
                }
            } else if (resultCode == 204) {
                // Crop screen reported an error
                Exception error = result.getError();
                ViewUtils.showToastText(getApplicationContext(), String.format(getString(R.string.crop_image_fail), error.getMessage()));
                ErrorLogger.logError(logTag, error.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_card_view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.q(R.string.dialog_choose_photo);
            builder.setItems(new String[]{getString(R.string.photograph), getString(R.string.choose_from_gallery)}, (dialog, which) -> {
                // Resetting both fields first stops a cancelled or failed capture from reusing the
                // previous image in onActivityResult.
                photoUri = null;
                currentPhotoPath = null;
                if (which == 0) {
                    try {
                        // Without camera permission, request code 3 is raised, and
                        // onRequestPermissionsResult starts the capture once it is granted.
                        // Exceptions from either step are logged, not thrown.
                        if (!DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.CAMERA)) {
                            PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA}, 3);
                        } else {
                            currentPhotoPath = FallbackNavigator.takePhoto(this, 0);
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                } else if (which == 1) {
                    // Same pattern for the gallery: request code 4 defers the chooser until
                    // storage permission is granted.
                    if (!DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PermissionRequester.request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                    } else {
                        startActivityForResult(FallbackNavigator.galleryIntent(), 1);
                    }
                }
            });
            builder.a().show();
        } else if (v.getId() == R.id.set_location_container) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.q(R.string.dialog_choose_location);
            builder.setItems(new String[]{getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)}, (dialog, which) -> {
                if (which == 0) {
                    // Both options pass "registration_recruiter" as the source label to the base
                    // class location helpers.
                    useCurrentLocation("registration_recruiter");
                } else if (which == 1) {
                    searchLocationOnMap("registration_recruiter");
                }
            });
            builder.a().show();
        } else if (v.getId() == R.id.continue_button) {
            // Repeat taps are guarded only in edit mode, the only branch that sends a request from
            // here.
            if (editMode && ActionGuard.isBlocked()) {
                return;
            }

            // The error is set on the EditText itself, not its TextInputLayout. These checks back
            // up the Continue button's enabled state.
            titleEdit.setError(null);
            if (titleEdit.getText() == null || titleEdit.getText().toString().trim().length() == 0) {
                titleEdit.setError(getString(R.string.enter_title));
                return;
            }


            if (selectedLocation == null) {
                // Scrolls to the bottom so the location section is in view next to the toast.
                scrollView.fullScroll(View.FOCUS_DOWN);
                ViewUtils.showToast(App.getAppContext(), R.string.indicate_location);
                return;
            }

            User user = new User();
            user.companyName = StringUtils.textOf(titleEdit.getText());
            user.description = StringUtils.textOf(descriptionEdit.getText());
            user.latitude = selectedLocation.latitude;
            user.longitude = selectedLocation.longitude;
            user.address = locationAddress;

            // In edit mode only these company fields are sent. Otherwise the User goes to the next
            // screen, which adds names and email before submitting.
            if (editMode) {
                UserRequest body = new UserRequest();
                body.user = user;
                updateUser(body, response -> onCompanyUpdated(response), App.getApiHolder().api, true, true, null, true, true, null);
            } else {
                startActivity(new Intent(App.getAppContext(), RegistrationRecruiterActivity.class)
                        .putExtra("EXTRA_USER", user)
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is built, because the toolbar setup and button text below depend
        // on it.
        editMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);
        setContentView(R.layout.activity_registration_recruiter_company);
        initViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().r(editMode);

        if (editMode) {
            toolbar.setTitle(R.string.company_data);
            toolbar.setSubtitle(null);
            findViewById(R.id.exit_btn).setVisibility(View.GONE);

            continueButton.setText(R.string.save);
            // The back navigation listener and icon tint are set only in edit mode.
            toolbar.setNavigationOnClickListener(v -> finish());
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        // Stored recruiter data is loaded only on a fresh start. On recreation, only the photo
        // state is restored, from the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Recruiter recruiter = CandidateStore.getRecruiter();
            if (recruiter != null) {
                if (recruiter.background != null && recruiter.background.original != null) {
                    ImageLoader.loadImage(photoImage, Uri.parse(recruiter.background.original), false, false);
                    showPhotoHint(false);
                } else {
                    showPhotoHint(true);
                }
                if (recruiter.companyName != null) {
                    titleEdit.setText(recruiter.companyName);
                }
                if (recruiter.description != null) {
                    descriptionEdit.setText(recruiter.description);
                }
                // Coordinates that fail LocationUtils.isValid leave selectedLocation unset, so
                // Continue stays disabled until a location is chosen.
                if (LocationUtils.isValid(recruiter.latitude, recruiter.longitude)) {
                    selectedLocation = new LatLng(recruiter.latitude, recruiter.longitude);

                    locationAddress = recruiter.address;
                    setLocationText.setText(locationAddress);
                }
            }
            titleEdit.clearFocus();
        } else {
            photoUri = savedInstanceState.getParcelable("contentUri");
            currentPhotoPath = savedInstanceState.getString("currentPicturePath");
        }

        ViewUtils.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        }, titleEdit);
        // Sets the initial state. For example, a stored recruiter with a company name and valid
        // coordinates enables Continue at once.
        updateContinueButton();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The exit button may be absent from the layout, hence the null check. In edit mode it is
        // hidden but still has a listener.
        View exitButton = findViewById(R.id.exit_btn);
        if (exitButton != null) {
            exitButton.setOnClickListener(v -> {
                final TaskRunner taskRunner = getTaskRunner();
                // The session is cleared on a background executor. Only after that, on the main
                // thread, is the logout request sent, with no callback, and the intro screen
                // opened.
                App.getExecutor().execute(() -> {
                    UserSession.clear();
                    taskRunner.runOnMain(() -> {
                        execute(ApiClient.getApi().logout(), null);
                        startActivity(new Intent(App.getAppContext(), IntroActivity.class));
                    });
                });
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the action held back in onClick: code 3 starts the camera capture and code 4
        // opens the gallery chooser. A denial shows the matching message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 3 = camera permission, 4 = storage permission
        if (requestCode == 3) {
            if (PermissionRequester.isGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                currentPhotoPath = FallbackNavigator.takePhoto(this, 0);
            } else {
                PermissionRequester.showDenied(this, R.string.toast_camera_permission, new String[]{Manifest.permission.CAMERA}, requestCode, false);
            }
        } else if (requestCode == 4) {
            if (PermissionRequester.isGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startActivityForResult(FallbackNavigator.galleryIntent(), 1);
            } else {
                PermissionRequester.showDenied(this, R.string.toast_storage_permission, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode, false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a capture or pick can finish after the activity is recreated while the camera or
        // gallery is in front. The keys must match those read in onCreate.
        outState.putParcelable("contentUri", photoUri);
        outState.putString("currentPicturePath", currentPhotoPath);
    }

}
