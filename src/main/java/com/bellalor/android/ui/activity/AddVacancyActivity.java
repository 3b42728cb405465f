/*
 * Runs the form a recruiter uses to create a vacancy or to edit the one passed in as
 * EXTRA_VACANCY_INPUT, including a cover photo taken with the camera or picked from the gallery,
 * then cropped. onCreate fills the fields from the edited job and the cached recruiter, or from
 * the saved instance state, and then lets restoreFromDraft overwrite them from the shared
 * ProfileDraft singleton. onDestroy writes the form back into that draft on every exit except one
 * made through finishWithJob. Child screens for specialty, salary, capture and cropping report
 * back through onActivityResult by request code, and each change reruns updateContinueButton to
 * decide whether the form can be submitted. Continue sends a create or update request, may then
 * compress and upload the photo with its crop rectangle, and finally finishWithJob decides where
 * to go next.
 */
package com.bellalor.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amplitude.api.Identify;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.ProfileDraft;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.response.BackgroundResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.MySwitch;
import com.bellalor.android.util.CacheUtils;
import com.bellalor.android.util.GpsTracker;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.IntentUtils;
import com.bellalor.android.util.PermissionUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AmplitudeTracker;
import com.bellalor.android.util.analytics.IntercomTracker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Handles its own clicks, because bindViews registers this activity as the listener of the skip,
 * photo, rules, specialty, salary, location and continue views. The location and addressStr fields
 * it reads and sets are inherited, since this class does not declare them.
 */
public class AddVacancyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The vacancy being edited; null means a new one is being created. The toolbar, screen
     * tracking, the request title, create versus update and the result routing all branch on this.
     */
    Job job;
    /**
     * Read from EXTRA_FROM_REGISTRATION. In that flow the skip button shows, onCreate never clears
     * the draft, and the value goes out with the publish analytics.
     */
    boolean fromRegistration;
    Recruiter recruiter;

    LinearLayout setLocationContainer;
    TextView locationTextView;
    TextView setLocationTextView;
    TextView setLocationHintTextView;
    CardView photoCardView;
    TextView uploadPhotoTextView;
    TextView changePhotoTextView;
    TextView rulesTextView;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    Button continueButton;
    LinearLayout whoAreYouLookingContainer;
    TextView whoAreYouLookingTextView;
    AppCompatEditText descriptionEditText;
    MySwitch parttimeWorkSwitch;
    MySwitch watchSwitch;
    MySwitch noWorkExperienceSwitch;
    TextView skipButton;
    ScrollView scrollView;
    LinearLayout salaryContainer;
    TextView salaryValueTextView;
    /**
     * Current picks from SalaryActivity and ChooseSpecialtyActivity. Both are kept in the instance
     * state and in the draft, and profession must be non-null before continue is enabled.
     */
    Salary salary;
    Profession profession;
    TextView specializationTextView;
    LinearLayout photoHintContainer;
    MyImageView photoImageView;
    TextView companyNameTextView;
    View photoShadowView;
    TextView vacancyTextCounter;
    ViewGroup rootLayout;

    /**
     * Photo pipeline state. contentUri is the uncropped source, currentPicturePath is the file the
     * camera capture writes to, and cropResult is what the cropper returned. The photo dialog
     * resets all three before each new pick.
     */
    Uri contentUri;
    String currentPicturePath;
    CropImage.ActivityResult cropResult;

    Rect rect = new Rect();
    /**
     * Only finishWithJob sets this to false, so a completed or skipped form is not written back
     * into ProfileDraft by onDestroy.
     */
    boolean saveStateOnDestroy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_vacancy);

        bindViews();

        // Both extras are read before the toolbar setup, because the icon, title and skip button
        // depend on them.
        fromRegistration = getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        job = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");

        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            getSupportActionBar().b(true);
            // Editing, or opening outside registration, swaps the navigation icon for the close
            // drawable; the icon is tinted in the accent color either way.
            if (job != null || !fromRegistration)
                supportActionBar.a(R.drawable.toolbar_close_black);
            ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        // The navigation icon only finishes, so saveStateOnDestroy stays true and onDestroy still
        // stores the draft.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!fromRegistration) {
            toolbar.setTitle(job == null ? R.string.new_vacancy : R.string.edit_vacancy);
            toolbar.setSubtitle(null);

            // On a fresh start this drops any draft left by an earlier form. On recreation, and in
            // the registration flow, the draft is kept, so restoreFromDraft can refill the fields.
            if (savedInstanceState == null)
                ProfileDraft.getInstance().clear();
            // Outside registration the form cannot be skipped; in registration the skip button
            // leads to finishWithJob with a null job.
            skipButton.setVisibility(View.GONE);
        }
        else skipButton.setVisibility(View.VISIBLE);

        if (job != null) {
            // Only the first of the job's professions is shown and edited. A null or empty list
            // leaves profession null, which keeps continue disabled until a specialty is chosen.
            profession = job.professions != null && !job.professions.isEmpty() ? job.professions.get(0) : null;
            updateProfessionText();
            descriptionEditText.setText(job.description);
        }

        recruiter = AppCache.getRecruiter();
        // Prefilling from the recruiter and the job happens only on a fresh start. On recreation
        // the else branch reloads just the fields that onSaveInstanceState stored.
        if (savedInstanceState == null) {

            if (recruiter != null) {
                String photo = null;
                if (recruiter.photo != null && recruiter.photo.url != null)
                    photo = recruiter.photo.url;
                // The job's own background URL wins over the recruiter photo. With neither URL the
                // empty-photo hint is shown instead.
                if (job != null && job.background != null && job.background.url != null)
                    photo = job.background.url;
                if (photo != null) {
                    updatePhotoState(false);
                    ImageLoader.loadImage(photoImageView, Uri.parse(photo));
                }
                else {
                    updatePhotoState(true);
                }

                if (recruiter.companyName != null)
                    companyNameTextView.setText(recruiter.companyName);

                // The recruiter's location is the default, and a job with valid coordinates
                // replaces it just below.
                if (GpsTracker.isValidCoordinate(recruiter.latitude, recruiter.longitude)) {
                    location = new LatLng(recruiter.latitude, recruiter.longitude);
                    addressStr = recruiter.address;
                    locationTextView.setText(addressStr);
                }

                if (job != null) {

                    if (GpsTracker.isValidCoordinate(job.latitude, job.longitude)) {
                        location = new LatLng(job.latitude, job.longitude);
                        addressStr = job.address;
                        locationTextView.setText(addressStr);
                    }

                    if (job.hasSalary()) {
                        salary = new Salary();
                        // Missing bounds become 0 here, and on submit any bound at or below 0 goes
                        // out as null again. For example, salaryFrom 500 with no salaryTo becomes
                        // from 500 and to 0, and is then sent with salaryTo null.
                        salary.setFrom(job.salaryFrom == null ? 0 : job.salaryFrom);
                        salary.setTo(job.salaryTo == null ? 0 : job.salaryTo);
                        salary.setPeriod(job.salaryPeriod);
                        updateSalaryText();
                    }

                    noWorkExperienceSwitch.setChecked(job.noExperience);
                    parttimeWorkSwitch.setChecked(job.parttime);


                    watchSwitch.setChecked(job.watch);

                }
            }
        }
        else {
            // These keys match the ones onSaveInstanceState writes; renaming one side silently
            // drops that value on recreation.
            contentUri = savedInstanceState.getParcelable("contentUri");
            cropResult = savedInstanceState.getParcelable("resultCropImage");
            currentPicturePath = savedInstanceState.getString("currentPicturePath");
            profession = savedInstanceState.getParcelable("profession");
            salary = savedInstanceState.getParcelable("salary");

            // Both helpers skip null values, so a missing pick leaves the layout's default text in
            // place.
            updateProfessionText();
            updateSalaryText();
        }

        // Runs after both branches, so a draft that is not cleared overrides the job, recruiter
        // and saved-state values. The two calls after it then bring the counter and the button in
        // line with whatever the fields ended up holding.
        restoreFromDraft();
        updateDescriptionCounter();
        updateContinueButton();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("contentUri", contentUri);
        outState.putParcelable("resultCropImage", cropResult);
        outState.putString("currentPicturePath", currentPicturePath);
        outState.putParcelable("profession", profession);
        outState.putParcelable("salary", salary);
    }

    /**
     * Applies only while ProfileDraft.isCleared() returns false. The photo source and crop result
     * are taken from the draft only when non-null, so they don't erase values just read from the
     * instance state; every other field is overwritten as it stands, null included.
     */
    private void restoreFromDraft() {
        if (!ProfileDraft.isCleared()) {
            if (ProfileDraft.getInstance().photoUri != null) {
                contentUri = ProfileDraft.getInstance().photoUri;
            }
            if (ProfileDraft.getInstance().cropResult != null) {
                cropResult = ProfileDraft.getInstance().cropResult;
            }

            // The cropped image is shown only if its URI resolves to a path and that file exists;
            // otherwise the photo view keeps what onCreate loaded.
            if (cropResult != null) {
                Uri uri = cropResult.b();
                String path = CacheUtils.getPathFromUri(getApplicationContext(), uri);
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        ImageLoader.loadImage(photoImageView, CacheUtils.getUriFromPath(file.getAbsolutePath()));
                        updatePhotoState(false);
                    }
                }
            }

            companyNameTextView.setText(ProfileDraft.getInstance().title);
            profession = ProfileDraft.getInstance().profession;
            updateProfessionText();
            descriptionEditText.setText(ProfileDraft.getInstance().description);

            // onDestroy stores 0 for both coordinates when no location was set, so this check
            // decides whether the draft's coordinates are used at all.
            if (GpsTracker.isValidCoordinate(ProfileDraft.getInstance().latitude, ProfileDraft.getInstance().longitude)) {
                location = new LatLng(ProfileDraft.getInstance().latitude, ProfileDraft.getInstance().longitude);
                addressStr = ProfileDraft.getInstance().address;
                locationTextView.setText(addressStr);
            }

            salary = ProfileDraft.getInstance().salary;
            updateSalaryText();

            noWorkExperienceSwitch.setChecked(ProfileDraft.getInstance().noExperience);
            parttimeWorkSwitch.setChecked(ProfileDraft.getInstance().parttime);

            watchSwitch.setChecked(ProfileDraft.getInstance().watch);

        }
    }

    /**
     * Passing true shows the upload hint and hides the shadow, the change label and the company
     * name overlay; false does the reverse. Callers pass false once an image is being loaded.
     */
    private void updatePhotoState(boolean hasNoPhoto) {

        photoHintContainer.setVisibility(hasNoPhoto ? View.VISIBLE : View.GONE);
        photoShadowView.setVisibility(hasNoPhoto ? View.GONE : View.VISIBLE);
        changePhotoTextView.setVisibility(hasNoPhoto ? View.GONE : View.VISIBLE);
        companyNameTextView.setVisibility(!hasNoPhoto ? View.VISIBLE : View.GONE);
    }

    /**
     * An address that is already set is kept. Only when addressStr is null is
     * decodeCoordinatesToAddress(true) called, and that branch does not refresh the button here.
     */
    @Override
    public void onLocationSelected(LatLng location) {
        this.location = location;
        if (addressStr == null) {
            decodeCoordinatesToAddress(true);
        } else {
            updateContinueButton();
        }
    }

    @Override
    public void onAddressSelected(String addressName, String addressCity, String addressState) {
        // The base implementation runs first; then the label shows addressName and the continue
        // button is re-evaluated.
        super.onAddressSelected(addressName, addressCity, addressState);
        locationTextView.setText(addressName);
        updateContinueButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the camera capture started with that code, and 1 is the gallery picker.
        // Both end by launching the cropper under request 203.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (requestCode == 0) {
                // The camera writes to currentPicturePath. If that file is missing, contentUri
                // stays as the photo dialog left it, null, so the toast is shown and the crop
                // launch below is skipped.
                if (currentPicturePath != null && new File(currentPicturePath).exists()) {
                    contentUri = Uri.fromFile(new File(currentPicturePath));
                } else {
                    ViewUtils.showToastRes(App.getInstance(), R.string.file_not_supported);
                }
            }
            if (requestCode == 1) {
                // Without a returned URI there is nothing to crop, so this case returns before the
                // crop launch.
                if (data != null && data.getData() != null) {
                    contentUri = data.getData();
                } else {
                    ViewUtils.showToastRes(App.getInstance(), R.string.file_not_supported);
                    return;
                }
            }
            // The cropper is built on contentUri with guidelines off and a rectangular shape, and
            // its result returns as request 203.
            if (contentUri != null)
                startActivityForResult(CropImage.activity(contentUri)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .a(16, 9)
                        .a(0f)
                        .getIntent(getApplicationContext(), CropImageActivity.class), 203);
        }
        else if (requestCode == 203) {
            // cropResult is replaced before resultCode is checked, so a cancelled or failed crop
            // also overwrites the earlier result with whatever getActivityResult returns.
            cropResult = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = cropResult.b();

                ViewUtils.rotateRect(cropResult.f().width(), cropResult.f().height(), cropResult.g(), cropResult.e());

                // The cropped image's URI is turned into a file path so ImageLoader can load it
                // from disk. A path that can't be resolved gets a file-not-found toast and leaves
                // the photo state unchanged.
                String path = CacheUtils.getPathFromUri(getApplicationContext(), uri);
                if (path != null) {
                    File file = new File(path);
                    ImageLoader.loadImage(photoImageView, CacheUtils.getUriFromPath(file.getAbsolutePath()));

                    updatePhotoState(false);
                } else {
                    ViewUtils.showToastRes(App.getInstance(), R.string.file_not_found);
                }
            }
            else if (resultCode == 204) {
                // A result code of 204 is handled as a crop failure, and the cropper's error
                // message is put into the crop_image_fail text.
                Exception error = cropResult.getError();
                ViewUtils.showToast(getApplicationContext(), String.format(
                        getString(R.string.crop_image_fail), error.getMessage()));
            }
        }
        else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Request 5 returns the chosen profession, which can enable continue; request 6 below
            // returns the salary, which is optional and doesn't affect the button.
            profession = data.getParcelableExtra("EXTRA_RESULT");
            updateProfessionText();
            updateContinueButton();
        }
        else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            salary = data.getParcelableExtra("EXTRA_SALARY_OUTPUT");
            updateSalaryText();
        }
    }

    private void updateSalaryText() {
        // A null salary leaves the label unchanged rather than clearing it.
        if (salary != null)
            salaryValueTextView.setText(salary.toDisplayString());
    }

    private void updateProfessionText() {
        if (profession != null)
            specializationTextView.setText(StringUtils.capitalize(profession.getName()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Requests 3 (camera) and 4 (storage) come from the photo dialog. On grant, the same
        // action runs as when the permission was already held; otherwise the request goes back to
        // PermissionUtils.checkPermissions with the matching toast text and the same code.
        switch (requestCode) {
            case 3: {
                if (PermissionUtils.isGranted(permissions, grantResults, Manifest.permission.CAMERA))
                    currentPicturePath = IntentUtils.startCameraCapture(this, 0);
                else {
                    PermissionUtils.checkPermissions(this, R.string.toast_camera_permission, new String[]{Manifest.permission.CAMERA}, requestCode, false);
                }
                break;
            }
            case 4: {
                if (PermissionUtils.isGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE))
                    startActivityForResult(IntentUtils.createImagePickerIntent(), 1);
                else {
                    PermissionUtils.checkPermissions(this, R.string.toast_storage_permission, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode, false);
                }
                break;
            }
        }
    }

    private void updateContinueButton() {

        // Continue needs a profession, a description longer than 4 characters after trimming, and
        // a valid location. For example, "  Cook  " trims to "Cook", 4 characters, so the button
        // stays disabled, while "Cooks" enables it.
        boolean hasLocation = location != null && GpsTracker.isValidCoordinate(location.latitude, location.longitude);
        boolean isValid = profession != null
                && descriptionEditText.getText() != null && descriptionEditText.getText().toString().trim().length() > 4
                && hasLocation;

        continueButton.setEnabled(isValid);

        // The location label switches between set and change together with the button, so both
        // follow the same hasLocation test.
        setLocationTextView.setText(hasLocation ? R.string.change_location : R.string.set_location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any exit other than through finishWithJob, such as back, the close icon or recreation,
        // writes the form into the ProfileDraft singleton so that restoreFromDraft can refill it.
        if (saveStateOnDestroy) {
            // The draft title comes from the recruiter's company name, not from the edited job's
            // title.
            if (recruiter != null)
                ProfileDraft.getInstance().title = recruiter.companyName;
            ProfileDraft.getInstance().description = descriptionEditText.getText().toString();
            // A missing location is stored as 0 and 0; restoreFromDraft passes these through
            // isValidCoordinate before using them.
            ProfileDraft.getInstance().latitude = location != null ? location.latitude : 0;
            ProfileDraft.getInstance().longitude = location != null ? location.longitude : 0;
            ProfileDraft.getInstance().address = addressStr;
            ProfileDraft.getInstance().profession = profession;
            ProfileDraft.getInstance().salary = salary;
            ProfileDraft.getInstance().photoUri = contentUri;
            ProfileDraft.getInstance().cropResult = cropResult;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracked screen name depends only on whether a job was passed in for editing.
        App.getTrackingManager().trackScreen(job == null ? R.string.track_screen_new_vacancy : R.string.track_screen_edit_vacancy);
    }

    @Override
    public void onClick(View view) {
        // Item 0 of the dialog captures with the camera and item 1 picks from the gallery. Each
        // first checks its permission and otherwise requests it with code 3 or 4, which
        // onRequestPermissionsResult picks up.
        if (view.getId() == R.id.photo_card_view) {
            new AlertDialog.Builder(this).a(R.string.dialog_choose_photo)
                    .setItems(new String[] { getString(R.string.photograph), getString(R.string.choose_from_gallery)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the old source, path and crop result first means a failed
                            // or cancelled new pick leaves no stale photo to upload on submit.
                            contentUri = null;
                            currentPicturePath = null;
                            cropResult = null;
                            if (which == 0) {
                                // startCameraCapture returns the path that request 0 later checks.
                                // An exception is only printed and leaves currentPicturePath null.
                                try {
                                    if (!IntentUtils.hasPermission(getApplicationContext(), Manifest.permission.CAMERA))
                                        PermissionUtils.requestPermissions(AddVacancyActivity.this, new String[]{android.Manifest.permission.CAMERA}, 3);
                                     else
                                        currentPicturePath = IntentUtils.startCameraCapture(AddVacancyActivity.this, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (which == 1) {
                                if (!IntentUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE))
                                    PermissionUtils.requestPermissions(AddVacancyActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                                else
                                    startActivityForResult(IntentUtils.createImagePickerIntent(), 1);
                            }
                        }
                    }).create().show();
        }
        else if (view.getId() == R.id.who_are_you_looking_container) {
            // The chosen specialty comes back in onActivityResult as request 5.
            startActivityForResult(new Intent(App.getInstance(), ChooseSpecialtyActivity.class).putExtra("EXTRA_FROM_EDIT_VACANCY", true), 5);
        }
        else if (view.getId() == R.id.set_location_container) {
            // Item 0 starts tracking the current location and item 1 opens the map picker; their
            // results come back through onLocationSelected and onAddressSelected.
            new AlertDialog.Builder(this)
                    .a(R.string.dialog_choose_location)
                    .setItems(new String[] {getString(R.string.dialog_use_current_location), getString(R.string.dialog_search_location_on_map)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                startLocationTracking();
                            } else if (which == 1) {
                                openLocationPicker();
                            }
                        }
                    })
                    .create()
                    .show();
        }
        else if (view.getId() == R.id.continue_button) {

            // The keyboard is hidden before the request so it doesn't cover the progress shown
            // during saving and photo upload.
            ViewUtils.hideKeyboard(this);

            // Runs only once the vacancy is saved. It counts the job, then either finishes at once
            // or first uploads the cropped photo as the job's background.
            final RequestExecutor.Callback<JobResponse> onResponse = new RequestExecutor.Callback<JobResponse>() {
                @Override
                public void onSuccess(final RequestExecutor.Result<JobResponse> result) {

                    // While AppCache.recruiterScore is still 0 the unique event fires; the
                    // increment below then stops it from firing again. Edits count too.
                    if (AppCache.recruiterScore == 0)
                        App.getTrackingManager().trackEvent(getString(R.string.track_event_Job_Added_Unique));

                    // The creation event fires only when no job was being edited.
                    if (job == null)
                        App.getTrackingManager().trackEvent(getString(R.string.track_event_Job_created_Recruiter));

                    AppCache.recruiterScore++;

                    // With no crop result the job is finished without a photo upload.
                    if (cropResult != null) {
                        final String pathOriginalPhoto = CacheUtils.getPathFromUri(getApplicationContext(), contentUri);

                        // A crop result whose rectangle from e() is null is logged to Crashlytics;
                        // it then falls into the else branch below, and the job finishes without a
                        // photo.
                        if (pathOriginalPhoto != null && cropResult.e() == null)
                            Crashlytics.log("publish vac pathOriginalPhoto=" + pathOriginalPhoto
                                + " resultCropImage=" + CacheUtils.getPathFromUri(getApplicationContext(), cropResult.b()));

                        // The upload sends the uncropped original plus the crop rectangle's left,
                        // top, width and height. For example, a rectangle from (40, 120) to (1320,
                        // 840) gives x 40, y 120, width 1280 and height 720. They are copied into
                        // finals so the nested callbacks can use them.
                        if (pathOriginalPhoto != null && cropResult.e() != null) {
                            final int x = cropResult.e().left;
                            final int y = cropResult.e().top;
                            final int width = cropResult.e().width();
                            final int height = cropResult.e().height();
                            final Uri uri = cropResult.b();

                            // The progress started here is hidden at the top of the compression
                            // callback, before the upload request is queued.
                            showProgressWithMessage(getString(R.string.loading_photo));

                            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                            options.e = true;

                            // Tiny compresses the original file and reports through the callback.
                            // If compression fails, the error is logged and the uncompressed
                            // original is uploaded instead.
                            Tiny.getInstance().source(pathOriginalPhoto).asFile()
                                    .withOptions(options)
                                    .compress(new FileCallback() {
                                        @Override
                                        public void callback(boolean b, String compressedImgPath, Throwable throwable) {
                                            hideProgress();

                                            if (!b) {
                                                Crashlytics.log(pathOriginalPhoto);
                                                Crashlytics.log(contentUri.toString());
                                                Crashlytics.logException(throwable);
                                            }

                                            final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), new File(b ? compressedImgPath : pathOriginalPhoto));

                                            // The background upload targets the id of the job the
                                            // server has just returned from the create or update.
                                            enqueueRequest(
                                                    ApiClient.getApiService().uploadJobBackground(result.data.job.id, x, y, width, height, requestFile),
                                                    new RequestExecutor.Callback<BackgroundResponse>() {
                                                        @Override
                                                        public void onSuccess(RequestExecutor.Result<BackgroundResponse> response) {
                                                            // After upload the local cropped file is deleted,
                                                            // and the job takes the server's background before
                                                            // finishWithJob.
                                                            String path = CacheUtils.getPathFromUri(getApplicationContext(), uri);
                                                            if (path != null) {
                                                                File file = new File(path);
                                                                file.delete();
                                                            }

                                                            result.data.job.background = response.data.background;

                                                            finishWithJob(result.data.job);
                                                        }
                                                    },
                                                    getString(R.string.loading_photo));
                                        }
                                    });

                        }
                        else {
                            // Reached when the original's path can't be resolved or the rectangle
                            // is missing. The vacancy itself is already saved, so the form is
                            // still finished.
                            ViewUtils.showToastRes(App.getInstance(), R.string.file_not_found);
                            finishWithJob(result.data.job);
                        }
                    }
                    else
                        finishWithJob(result.data.job);
                }

                @Override
                public void onError(RequestExecutor.ErrorResult errorResult, retrofit2.Call call) {
                }
            };

            final CreateJobRequest request = new CreateJobRequest();
            request.job = new Job();
            // A new vacancy takes the recruiter's company name as its title, while an edit keeps
            // the job's existing title.
            request.job.title = job == null ? recruiter.companyName : job.title;
            request.job.description = descriptionEditText.getText().toString();
            if (salary != null) {
                // Bounds at or below 0 are sent as null, matching how onCreate turned missing
                // bounds into 0.
                request.job.salaryFrom = salary.getFrom() <= 0 ? null : salary.getFrom();
                request.job.salaryTo = salary.getTo() <= 0 ? null : salary.getTo();
                request.job.salaryPeriod = salary.getPeriod();
            }
            // location is non-null here, because continue is enabled only while hasLocation holds.
            request.job.latitude = location.latitude;
            request.job.longitude = location.longitude;
            request.job.address = addressStr;
            request.job.noExperience = noWorkExperienceSwitch.isChecked();
            request.job.parttime = parttimeWorkSwitch.isChecked();
            request.job.watch = watchSwitch.isChecked();

            // A custom profession is sent by name; a listed one is sent as its id, in string form,
            // inside the professions list.
            if (profession.custom)
                request.job.customProfession = profession.getName();
            else {
                request.professions = new ArrayList<>();
                request.professions.add(String.valueOf(profession.id));
            }

            // A new vacancy is created with a fresh ApiClient.randomUuid() value, while an edit
            // updates by the existing job id; both report to the same onResponse.
            if (job == null) {
                enqueueRequest(ApiClient.getApiService().createJob(ApiClient.randomUuid(), request), onResponse);
            }
            else {
                enqueueRequest(ApiClient.getApiService().updateJob(job.id, request), onResponse);
            }

        }
        else if (view.getId() == R.id.salary_container) {
            // The current salary, which may be null, is handed to SalaryActivity, and the edited
            // value returns as request 6.
            startActivityForResult(new Intent(App.getInstance(), SalaryActivity.class).putExtra("EXTRA_SALARY_INPUT", salary), 6);
        }
        else if (view.getId() == R.id.skip_btn) {
            // Skip passes a null job, which finishWithJob handles by leaving for the main screen.
            finishWithJob((Job) null);
        }
        else if (view.getId() == R.id.rules_for_publish_vacancies_text_view) {
            startActivity(new Intent(App.getInstance(), RulesActivity.class));
        }
    }

    /**
     * The parameter job shadows the field: the parameter is the vacancy the server saved, or null
     * for skip, while this.job tells whether the form was editing. Turning off saveStateOnDestroy
     * and clearing the draft first keeps onDestroy from storing a finished form.
     */
    private void finishWithJob(Job job) {

        saveStateOnDestroy = false;
        ProfileDraft.getInstance().clear();

        if (job == null) {
            // A skipped form restarts MainActivity in a new task on tab position 2, clearing the
            // task it was in.
            startActivity(new Intent(App.getInstance(), MainActivity.class)
                    .putExtra("ARG_PAGE", MainActivity.DEFAULT_PAGE)
                    .putExtra("ARG_TAB_POSITION", 2)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        else {
            if (this.job == null) {
                // A caller that passed EXTRA_CLOSE_AFTER_CREATE just gets this screen closed;
                // otherwise MainActivity and a VacancyActivity for the new job are sent through
                // IntentUtils.sendPendingIntent.
                if (getIntent().getBooleanExtra("EXTRA_CLOSE_AFTER_CREATE", false)) {
                    finish();
                }
                else {
                    // Open vacancy page
                   IntentUtils.sendPendingIntent(App.getInstance(),
                    new Intent(App.getInstance(), MainActivity.class),
                    new Intent(App.getInstance(), VacancyActivity.class).putExtra("EXTRA_JOB", job));
                }

                // Each analytics block sits in its own try, so a JSON or tracker error is printed
                // and the other block and the navigation above are unaffected.
                try {
                    // analytics: publish vacancy
                    JSONObject properties = new JSONObject();
                    properties.put("profession", profession.getName());
                    properties.put("salary set", job.hasSalary());
                    // "experience" is the inverse of the no-experience switch.
                    properties.put("experience", !noWorkExperienceSwitch.isChecked());
                    properties.put("registration", fromRegistration);
                    AmplitudeTracker.getInstance().logEventWithProperties("R: Job Published", properties);

                    // analytics: set user property
                    Identify identify = new Identify().b("R: Total Vacancies", 1);
                    AmplitudeTracker.getInstance().identify(identify);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // analytics: publish vacancy
                    HashMap<String, Object> properties = new HashMap<>();
                    // Intercom gets the same event name and properties as Amplitude, except for
                    // the profession.
                    properties.put("salary set", job.hasSalary());
                    properties.put("experience", !noWorkExperienceSwitch.isChecked());
                    properties.put("registration", fromRegistration);
                    IntercomTracker.logEvent("R: Job Published", properties);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // An edit returns the saved job to the caller under EXTRA_VACANCY_OUTPUT.
                setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", job));
                finish();
            }
        }
    }

    /**
     * Must run before anything reads a view field, because onCreate uses them right after. The
     * watchers and switch listeners are added last, once every view they read is bound.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        skipButton = (TextView) findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(this);
        uploadPhotoTextView = (TextView) findViewById(R.id.upload_photo_text_view);
        changePhotoTextView = (TextView) findViewById(R.id.change_photo_textView);
        photoHintContainer = (LinearLayout) findViewById(R.id.photo_hint_container);
        photoImageView = (MyImageView) findViewById(R.id.photo_imageView);
        photoShadowView = findViewById(R.id.photo_shadow_view);
        companyNameTextView = (TextView) findViewById(R.id.company_name_textView);

        photoCardView = (CardView) findViewById(R.id.photo_card_view);
        photoCardView.setOnClickListener(this);
        rulesTextView = (TextView) findViewById(R.id.rules_for_publish_vacancies_text_view);
        rulesTextView.setOnClickListener(this);
        whoAreYouLookingTextView = (TextView) findViewById(R.id.who_are_you_looking_text_view);
        specializationTextView = (TextView) findViewById(R.id.choose_specialization_text_view);

        whoAreYouLookingContainer = (LinearLayout) findViewById(R.id.who_are_you_looking_container);
        whoAreYouLookingContainer.setOnClickListener(this);
        descriptionEditText = (AppCompatEditText) findViewById(R.id.vacancy_description_edittext);
        salaryValueTextView = (TextView) findViewById(R.id.salary_value_text_view);
        salaryContainer = (LinearLayout) findViewById(R.id.salary_container);
        salaryContainer.setOnClickListener(this);
        locationTextView = (TextView) findViewById(R.id.location_text_view);
        setLocationTextView = (TextView) findViewById(R.id.set_location_text_view);
        setLocationHintTextView = (TextView) findViewById(R.id.set_location_hint_text_view);

        setLocationContainer = (LinearLayout) findViewById(R.id.set_location_container);
        setLocationContainer.setOnClickListener(this);
        noWorkExperienceSwitch = (MySwitch) findViewById(R.id.no_work_experience_switch);
        parttimeWorkSwitch = (MySwitch) findViewById(R.id.parttime_work_switch);
        watchSwitch = (MySwitch) findViewById(R.id.watch_switch);

        continueButton = (Button) findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        vacancyTextCounter = (TextView) findViewById(R.id.vacancy_text_counter);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText calls during prefill and draft restore,
                // truncates and recounts and then re-checks the continue button.
                updateDescriptionCounter();
                updateContinueButton();
            }
        });

        // part-time and watch schedules exclude each other
        parttimeWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setCheckedWithoutNotify turns the other switch off. The isChecked test means
                // that turning one switch off never changes the other.
                if (isChecked && watchSwitch.isChecked()) {
                    watchSwitch.setCheckedWithoutNotify(false);
                }
            }
        });

        watchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the part-time listener, so whichever switch is turned on last wins.
                if (isChecked && parttimeWorkSwitch.isChecked()) {
                    parttimeWorkSwitch.setCheckedWithoutNotify(false);
                }
            }
        });

    }

    /**
     * Text beyond the vacancy_text_limit integer resource is cut and the cursor moved to the end.
     * setText fires the watcher, which calls this method again; on that pass the length equals the
     * limit, so it stops. With a limit of 500, pasting up to 520 characters leaves 500.
     */
    private void updateDescriptionCounter() {
        final String str = descriptionEditText.getText().toString();
        int limit = getResources().getInteger(R.integer.vacancy_text_limit);
        if (str.length() > limit) {
            descriptionEditText.setText(str.substring(0, limit));
            descriptionEditText.setSelection(limit);
        }
        // descriptionEditText.length() is read after any truncation, so the counter never shows
        // more than the limit.
        vacancyTextCounter.setText(String.format(getString(R.string.n_n_counter), descriptionEditText.length(), limit));
    }

}
