/*
 * Screen for creating a recruiter vacancy (no input extra) or editing one passed as
 * EXTRA_VACANCY_INPUT. onCreate fills the form from the cached recruiter profile, overrides it
 * with the vacancy, or restores it from saved state. Sub-editors for title, profession, salary,
 * phone and autoreply return through ActivityResultLaunchers into fields or views. On submit,
 * onClick checks three fields, builds a CreateJobRequest from the views, lets JobCreator save it,
 * uploads a cropped cover if one was picked, then saveVacancy starts the balance and prices chain
 * that opens the promotion screen. Static dispatch methods let the request callback classes reach
 * the private handlers.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import analytics2.RecruiterAnalytics;

import app.candidate.ui.CandidateViewHelper;

import app.chooser.PhotoChooserDelegate;

import app.ui.binding.SettingsBinding;

import app.dialogs.DialogHelper;

import app.experiments.ExperimentManager;

import res.AnimRes;
import res.ColorRes;
import res.DrawableRes;
import res.IntegerRes;
import res.StringRes;

import app.pay.JobCreator;
import app.pay.PhoneRepository;
import app.pay.RegionLoader;

import uikit.UiColorRes;

import com.bellalor.core.App;
import com.bellalor.core.actions.UploadJobBackgroundAction;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ChooseSpecialtyActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import maps.wrapper.LatLng;

import recruiter.RecruiterRequestHub;

/**
 * The activity is its own click listener. setupListeners registers it on ten views, and onClick
 * branches on which view was clicked.
 */
public class VacancyEditActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VacancyEditActivity";

    SettingsBinding binding;

    PhotoChooserDelegate imagePicker;

    /**
     * Null when creating a vacancy; many branches below choose between create and edit on this.
     */
    JobForRecruiter inputVacancy;
    /**
     * Latest saved job. saveVacancy sets it before the promotion chain starts, because
     * PromotionBalanceCallback reads it for analytics and onJobRefreshResult reloads by its jobId.
     * It is also kept across recreation.
     */
    JobForRecruiter newVacancy;
    /**
     * Separate copy of the input vacancy made in onCreate, used as the "before" side of edit
     * analytics.
     */
    JobForRecruiter originalVacancy;
    /**
     * Passed unchanged into the request builder, JobCreator and analytics calls.
     */
    boolean isPublished;
    /**
     * Editor results kept outside the views; these three are saved in and restored from the
     * instance state bundle.
     */
    Profession profession;
    Salary salary;
    Phone phone;

    /**
     * The launchers are registered as field initializers, which meets the AndroidX rule that
     * registerForActivityResult runs before the activity is started. jobRefreshLauncher is used by
     * PromotionBalanceCallback, not by this class.
     */
    ActivityResultLauncher<Intent> jobRefreshLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onJobRefreshResult(result));
    ActivityResultLauncher<Intent> professionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onProfessionResult(result));
    ActivityResultLauncher<Intent> salaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSalaryResult(result));
    ActivityResultLauncher<Intent> phoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhoneResult(result));
    ActivityResultLauncher<Intent> autoreplyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAutoreplyResult(result));
    ActivityResultLauncher<Intent> descriptionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onDescriptionResult(result));

    /**
     * Updates only the location row, not a submit button. Location counts as set when a point
     * exists, its coordinates are valid and the address is non-empty. Then labelTwo goes back to
     * its plain text, which clears any error styling, and valueFour reads "change" instead of "not
     * specified".
     */
    private void updateSubmitState() {
        boolean enabled = uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude) && !TextHelper.isEmpty2(uiDelegate.getAddressStr());
        if (enabled) {
            showFieldError(binding.labelTwo, StringRes.location_required, false);
        }
        binding.valueFour.setText(enabled ? StringRes.change: StringRes.not_specified);
    }

    /**
     * A null job restarts the main screen in a fresh task, dropping this stack. Otherwise the job
     * is stored and broadcast to LocalCache. The screen returns it and finishes only in edit mode,
     * so a newly created vacancy leaves this screen open.
     */
    private void closeScreen(JobForRecruiter job) {
        Logger2.debug(TAG, "closeScreen " + job + " " + inputVacancy);
        if (job == null) {
            startActivity(App.getInstance().getNavigator().createMainIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return;
        }
        newVacancy = job;
        LocalCache.notifyJobForRecruiter(job);
        if (inputVacancy != null) {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", job));
            finish();
        }
    }

    /**
     * Reads the form straight from the views, so it reflects what is on screen and not the vacancy
     * it was filled from. The phone id is sent only when pushSwitch is on and a phone is set. The
     * autoresponder counts as enabled only with mainSwitch on and non-blank text. The text is
     * always sent untrimmed, so "  " with the switch on gives enabled false and text "  ".
     */
    private CreateJobRequest buildCreateJobRequest() {
        CropImage.ActivityResult cropResult = imagePicker.getCropResult();
        String title = TextHelper.nullToEmpty(binding.hintText.getText());
        String bio = TextHelper.nullToEmpty(binding.bioInput.getText());
        Salary salary = this.salary;
        Boolean byAgreement = binding.privacySwitch.isChecked();
        Boolean payPerTask = binding.vibrateSwitch.isChecked();
        Boolean isFullDay = binding.locationSwitch.isChecked();
        Boolean isFree = binding.darkModeSwitch.isChecked();
        Boolean withoutFinances = binding.soundSwitch.isChecked();
        Boolean onlyAbove18 = binding.emailSwitch.isChecked();
        Boolean forDisabled = binding.syncSwitch.isChecked();
        Boolean seekingExpanded = binding.alertSwitch.isChecked();
        Profession profession = this.profession;
        String phone = binding.pushSwitch.isChecked() && this.phone != null ? this.phone.id : null;
        boolean isMainChecked = binding.mainSwitch.isChecked();
        boolean autoResponderEnabled = isMainChecked && TextHelper.nullToEmpty(binding.searchInput.getText()).trim().length() > 0;
        String autoResponderText = TextHelper.nullToEmpty(binding.searchInput.getText());
        LatLng latLng = uiDelegate.getSelectedLatLng();
        String address = uiDelegate.getAddressStr();
        return CreateJobRequest.create(null, cropResult, null, title, bio, salary, byAgreement, payPerTask, isFullDay, isFree, withoutFinances, onlyAbove18, forDisabled, seekingExpanded, profession, phone, autoResponderEnabled, autoResponderText, latLng, address, isPublished, false, false);
    }

    private boolean isDescriptionValid() {
        // Trimmed length of at least 6: "  abcde " trims to 5 characters and fails.
        return binding.bioInput.getText() != null && binding.bioInput.getText().toString().trim().length() >= 6;
    }

    private void setupListeners() {
        // These ten views route their clicks to onClick.
        ViewUtils.setWrappedClickListeners(this, binding.actionButton, binding.contentContainer, binding.listContainer, binding.optionsContainer, binding.footerContainer, binding.cardContainer, binding.detailsContainer, binding.valueFive, binding.valueTwo, binding.headerContainer);
        ViewUtils.setOnTextChangedAction(binding.bioInput, () -> onDescriptionEdited());
        binding.locationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchSChanged(buttonView, isChecked));
        binding.vibrateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchVChanged(buttonView, isChecked));
        binding.pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPhoneCheckedChanged(buttonView, isChecked));
        binding.phoneInput.setOnTouchListener((v, event) -> onPhoneTouch(v, event));
        binding.mainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoreplyCheckedChanged(buttonView, isChecked));
        binding.searchInput.setOnTouchListener((v, event) -> onAutoreplyTouch(v, event));
    }

    /**
     * Any edit clears the description error, then updates the counter and the location row.
     */
    private void onDescriptionEdited() {
        showFieldError(binding.valueSix, StringRes.description_required, false);
        updateDescriptionCounter();
        updateSubmitState();
    }

    /**
     * locationSwitch and vibrateSwitch exclude each other: turning one on turns the other off.
     */
    private void onSwitchSChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked && binding.vibrateSwitch.isChecked()) {
            binding.vibrateSwitch.setCheckedSilently(false, false);
        }
    }

    private void onSwitchVChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked && binding.locationSwitch.isChecked()) {
            binding.locationSwitch.setCheckedSilently(false, false);
        }
    }

    /**
     * The phone row follows the switch. The editor opens only when isClicked is true for
     * pushSwitch, so onCreate's setCheckedSilently calls change visibility only.
     */
    private void onPhoneCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.phoneLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked && binding.pushSwitch.isClicked()) {
            openPhoneEditor();
        }
    }

    /**
     * Returning false leaves the touch to the view's normal handling; only ACTION_UP opens the
     * editor.
     */
    private boolean onPhoneTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(this);
            openPhoneEditor();
        }
        return false;
    }

    /**
     * isMainChecked is the switch state at the moment of the toggle. When pro status is off and
     * autoreply was just turned off, the switch is disabled, so it cannot be turned back on
     * without pro.
     */
    private void onStatusLoaded(boolean isMainChecked, RequestRunner.Response2 response) {
        if (!((RecruiterStatusResponse) response.body).proStatusIsEnabled && !isMainChecked) {
            binding.mainSwitch.setEnabled(false);
        }
    }

    private void onAutoreplyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.autoreplyContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // Each toggle fetches the status again, passing the new state so the response is judged
        // against it.
        executeRequest(null, new VacancyEditFlaggedCallback(this, isChecked), RecruiterRequestHub.getInstance2().statusRequest, true, true, null, false, false, null);
        if (isChecked && binding.mainSwitch.isClicked()) {
            openAutoreplyEditor();
        }
    }

    private boolean onAutoreplyTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(this);
            openAutoreplyEditor();
        }
        return false;
    }

    private void showRegion(Region region) {
        // A null region shows the literal "Unknown".
        binding.captionText.setText(region == null ? "Unknown" : region.name);
    }

    private void onRegionLoadFailed(RequestRunner.ErrorResult errorResult) {
        // The error is marked not visible, and the row is enabled again so a tap on
        // contentContainer calls loadRegion again.
        errorResult.visible = false;
        binding.contentContainer.setEnabled(true);
        binding.captionText.setText(StringRes.region_load_failed);
    }

    private void onVacancyUpdated(RequestRunner.Response2 response) {
        // The body must be a RecruiterJobResponse; a null job inside it takes closeScreen's
        // restart branch.
        closeScreen(((RecruiterJobResponse) response.body).job);
    }

    /**
     * Only RESULT_OK reloads the job. This relies on newVacancy already being set by saveVacancy.
     */
    private void onJobRefreshResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(newVacancy.jobId), new VacancyEditCallback(this));
        }
    }

    private void onProfessionResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // RESULT_OK with no data clears the profession instead of keeping the old one.
            profession = result.getData() == null ? null : result.getData().getParcelableExtra("EXTRA_RESULT");
            updateProfessionText();
            updateSubmitState();
        }
    }

    private void onSalaryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // As with profession, RESULT_OK without data sets salary to null, and the text shows
            // "not specified".
            salary = result.getData() == null ? null : result.getData().getParcelableExtra("EXTRA_SALARY_OUTPUT");
            updateSalaryText();
        }
    }

    /**
     * phone must be non-null because its number is read; the restore path checks for null first.
     */
    private void setPhone(Phone phone) {
        this.phone = phone;
        binding.phoneInput.setPhone(PhoneUtils.formatForDisplay(phone.number));
    }

    private void onPhoneResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String plainNumber = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_PHONE");
            // The editor returns a plain number string, which PhoneRepository turns into a Phone
            // with an id before it is stored.
            new PhoneRepository().requestPhone(this, plainNumber, phone -> setPhone(phone));
        }
    }

    /**
     * The text goes into searchInput, the autoreply field that buildCreateJobRequest reads.
     */
    private void onAutoreplyResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String text = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_TEXT");
            binding.searchInput.setText(text);
        }
    }

    /**
     * This result comes from the optionsContainer editor titled as the vacancy title, and is
     * written into hintText, which buildCreateJobRequest sends as the title.
     */
    private void onDescriptionResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            binding.hintText.setText(result.getData() == null ? null : result.getData().getStringExtra("EXTRA_TEXT"));
        }
    }

    /**
     * job is the saved vacancy before upload. The avatar is set back to full opacity only if it
     * had a background. The save chain then continues with the job returned by the upload.
     */
    private void onBackgroundUploaded(JobForRecruiter job, JobForRecruiter uploadedJob) {
        if (job.background != null) {
            binding.avatarImage.setAlpha(1.0F);
        }
        saveVacancy(uploadedJob);
    }

    /**
     * request.image is the crop captured when the request was built. With a crop, the cover is
     * uploaded before saveVacancy; without one, saveVacancy runs at once.
     */
    private void savePhotoAndVacancy(CreateJobRequest request, JobForRecruiter recruiter) {
        CropImage.ActivityResult backgroundCrop = request.image;
        if (backgroundCrop != null) {
            UploadJobBackgroundAction.execute(this, recruiter, backgroundCrop, imagePicker, uploadedJob -> onBackgroundUploaded(recruiter, uploadedJob));
        } else {
            saveVacancy(recruiter);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Autoreply section rule: it is hidden only when pro is off and autoreply is off. A vacancy
     * that already has autoreply keeps the section visible without pro, but with the container
     * disabled and the "unavailable" text.
     */
    private void applyRecruiterStatus(RequestRunner.Response2 response) {
        RecruiterStatusResponse status = (RecruiterStatusResponse) response.body;
        CandidateViewHelper.setupRemoteWorkSwitch(this, inputVacancy != null && inputVacancy.isFree, binding.darkModeSwitch, binding.valueOne, binding.actionButton);
        binding.statusText.setText(status.proStatusIsEnabled ? StringRes.pro_status_active : StringRes.pro_status_inactive);
        binding.autoreplySection.setVisibility(!status.proStatusIsEnabled && !binding.mainSwitch.isChecked() ? View.GONE : View.VISIBLE);
        if (!status.proStatusIsEnabled && !binding.mainSwitch.isChecked()) {
            ViewUtils.setVisibilityOnViews(View.GONE, binding.mainSwitch, binding.autoreplyStatusText, binding.autoreplyContainer);
        }
        binding.autoreplyContainer.setEnabled(status.proStatusIsEnabled);
        binding.autoreplyStatusText.setText(status.proStatusIsEnabled ? StringRes.autoreply_available : StringRes.autoreply_unavailable);
    }

    /**
     * A new pick replaces the placeholder with the chosen image.
     */
    private void onImageSelected(Uri uri) {
        ImageLoader.loadImageSimple(binding.avatarImage, uri, false, false);
        setPhotoVisible(false);
    }

    /**
     * No-op callback, since the share chooser needs one.
     */
    private static void ignoreInteger(Integer index) {
    }

    /**
     * Opens this activity in edit mode with the job from a getRecruiterJob response;
     * dispatchOpenEditor is its public route.
     */
    private static void launchEditor(ActivityResultLauncher<Intent> launcher, String analyticsSource, RequestRunner.Response2 response) {
        launcher.launch(new Intent(App.getInstance(), VacancyEditActivity.class)
                .putExtra("EXTRA_VACANCY_INPUT", ((RecruiterJobResponse) response.body).job)
                .putExtra("EXTRA_SRC_ANL", analyticsSource));
    }

    @Override
    public void moveCamera(LatLng latLng) {
        super.moveCamera(latLng);
        refreshLocation();
    }

    @Override
    public void showAddress(String street, String city, String region) {
        // The street is shown on labelOne; city and region go only to the base class.
        super.showAddress(street, city, region);
        binding.labelOne.setText(street);
        updateSubmitState();
    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        super.onLocationPicked(latLng);
        refreshLocation();
    }

    /**
     * After recreation, shows the crop restored by imagePicker.restoreState; the early return
     * covers the case where no image was picked.
     */
    private void loadPendingImage() {
        if (imagePicker.getCropResult() == null) return;
        Uri uri = imagePicker.getCropResult().getUri();
        if (uri != null) {
            ImageLoader.loadImageSimple(binding.avatarImage, uri, false, false);
            setPhotoVisible(false);
        }
    }

    /**
     * Without a vacancy or fiasId the region row is hidden. While loading it is disabled, and only
     * the failure path enables it again.
     */
    private void loadRegion() {
        if (inputVacancy == null || TextHelper.isEmpty2(inputVacancy.fiasId)) {
            binding.contentContainer.setVisibility(View.GONE);
            return;
        }
        binding.contentContainer.setEnabled(false);
        binding.captionText.setText(StringRes.loading);
        new RegionLoader().loadRegionWithCallbacks(this, inputVacancy.fiasId, false, false, region -> showRegion(region), error -> onRegionLoadFailed(error));
    }

    /**
     * A missing address is resolved for the picked point (with progress) instead of refreshing the
     * location state.
     */
    private void refreshLocation() {
        if (uiDelegate.getAddressStr() == null) {
            showProgressDialog(true);
        } else {
            updateSubmitState();
        }
    }

    /**
     * newVacancy is assigned before the request because PromotionBalanceCallback reads it later
     * through the activity.
     */
    private void saveVacancy(JobForRecruiter job) {
        newVacancy = job;
        executeRequest(null, new PromotionBalanceCallback(this, job), RecruiterRequestHub.getInstance2().balanceRequest, true, true, "", false, false, null);
    }

    /**
     * With animation, the label shakes and shows the message in the error color plus a
     * secondary-colored "required" suffix. Without it, the plain message is set, which is how
     * callers clear an error.
     */
    private void showFieldError(TextView tv, int textId, boolean withAnimation) {
        if (withAnimation) {
            tv.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.shake));
            tv.setText(SpanTextBuilder.create()
                    .appendStyledText(getString(textId), false, 12.0F, ContextCompat.getColor(this, ColorRes.error_text))
                    .appendStyledText("  " + getString(StringRes.required_field), false, 12.0F, ContextCompat.getColor(this, ColorRes.secondary_text))
                    .build()
            );
        } else {
            tv.setText(textId);
        }
    }

    private void updateAddressText() {
        // An empty or null address shows "not specified".
        binding.labelOne.setText(TextHelper.isEmpty2(uiDelegate.getAddressStr()) ? getString(StringRes.not_specified): uiDelegate.getAddressStr());
    }

    private void openAutoreplyEditor() {
        autoreplyLauncher.launch(new Intent(App.getInstance(), EnterVacancyAutoreplyActivity.class).putExtra("EXTRA_TEXT", TextHelper.nullToEmpty(binding.searchInput.getText())));
    }

    /**
     * The editor is prefilled with the current number, or none.
     */
    private void openPhoneEditor() {
        phoneLauncher.launch(new Intent(App.getInstance(), EnterPhoneNumberActivity.class)
                .putExtra("EXTRA_TITLE", App.getInstance().getString(StringRes.phone_title))
                .putExtra("EXTRA_SUB_TITLE", App.getInstance().getString(StringRes.phone_subtitle))
                .putExtra("EXTRA_PHONE", phone == null ? null : phone.number));
    }

    /**
     * true is the no-photo state: the placeholder section is shown and the photo layout hidden.
     * false is the reverse.
     */
    private void setPhotoVisible(boolean isVisible) {
        binding.sectionContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.photoLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the input vacancy is compared with the form as it stands, so discarded
        // edits are logged too.
        if (inputVacancy != null) {
            RecruiterAnalytics.trackJobEditActions(inputVacancy, buildCreateJobRequest().toJobForRecruiter(), getIntent().getStringExtra("EXTRA_SRC_ANL"), isPublished, false);
        }
        super.onBackPressed();
    }

    /**
     * Entry point for other screens: fetches the full job with progress, and
     * VacancyEditTitledCallback continues from the response.
     */
    public static void loadVacancyThen(BaseActivity activity, JobForRecruiter vacancy, String analyticsSource, ActivityResultLauncher<Intent> launcher) {
        activity.executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(vacancy.jobId), new VacancyEditTitledCallback(launcher, analyticsSource));
    }

    private void updateProfessionText() {
        // Setting a profession also clears its error label.
        if (profession != null) {
            binding.footerText.setText(profession.getDisplayTitle());
            showFieldError(binding.valueNine, StringRes.profession_required, false);
        } else {
            binding.footerText.setText(StringRes.choose_profession);
        }
    }

    private void updateSalaryText() {
        if (salary != null) {
            binding.valueThree.setText(salary.getFormattedSalary());
        } else {
            binding.valueThree.setText(StringRes.salary_not_specified);
        }
    }

    /**
     * Text over the limit is cut to maxLength, the cursor is moved to the end and the counter
     * turns red. For example, with a limit of 10, a 12-character paste keeps its first 10. The
     * counter always shows current length over maximum.
     */
    private void updateDescriptionCounter() {
        String text = TextHelper.nullToEmpty(binding.bioInput.getText());
        int maxLength = getResources().getInteger(IntegerRes.description_max_length);
        if (text.length() > maxLength) {
            binding.bioInput.setText(text.substring(0, maxLength));
            binding.bioInput.setSelection(maxLength);
            binding.descriptionCounter.setTextColor(ContextCompat.getColor(this, UiColorRes.error));
        } else {
            binding.descriptionCounter.setTextColor(ContextCompat.getColor(this, UiColorRes.text_secondary));
        }
        binding.descriptionCounter.setText(String.format(getString(StringRes.length_counter), binding.bioInput.length(), maxLength));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cardContainer) {
            // The 16:9 picker set up in onCreate; its result arrives in onImageSelected.
            imagePicker.showSourceDialog();
        } else if (view == binding.optionsContainer) {
            descriptionLauncher.launch(new Intent(this, EditTextActivity.class)
                    .putExtra("EXTRA_TITLE", getString(StringRes.vacancy_title))
                    .putExtra("EXTRA_HINT", "")
                    .putExtra("EXTRA_TEXT", TextHelper.nullToEmpty(binding.hintText.getText()))
            );
        } else if (view == binding.footerContainer) {
            professionLauncher.launch(new Intent(App.getInstance(), ChooseSpecialtyActivity.class)
                    .putExtra("EXTRA_CAN_ADD_CUSTOM_PROFESSION", true)
            );
        } else if (view == binding.contentContainer) {
            loadRegion();
        } else if (view == binding.listContainer) {
            // The share chooser result index is ignored.
            DialogHelper.showShareChooser(this, "job_edit_intent", VacancyEditActivity::ignoreInteger);
        } else if (view == binding.actionButton) {
            // only the first invalid field gets focus
            boolean step1Over = profession != null;
            if (!step1Over) {
                showFieldError(binding.valueNine, StringRes.profession_required, true);
                binding.scrollContent.requestChildFocus(binding.footerContainer, binding.footerContainer);
            }
            boolean step2Over = isDescriptionValid();
            if (!step2Over) {
                showFieldError(binding.valueSix, StringRes.description_required, true);
                if (step1Over) {
                    binding.scrollContent.requestChildFocus(binding.menuContainer, binding.menuContainer);
                }
            }
            // Unlike updateSubmitState, submit checks only the point and not the address text.
            boolean step3Over = uiDelegate.getSelectedLatLng() != null && GpsLocationTracker.isValidCoordinate(uiDelegate.getSelectedLatLng().latitude, uiDelegate.getSelectedLatLng().longitude);
            if (!step3Over) {
                showFieldError(binding.labelTwo, StringRes.location_required, true);
                if (step1Over && step2Over) {
                    binding.scrollContent.requestChildFocus(binding.listContainer, binding.listContainer);
                }
            }
            if (step1Over && step2Over && step3Over) {
                ViewUtils.hideKeyboard(this);
                CreateJobRequest request = buildCreateJobRequest();
                // A null job id means create, and the vacancy's id means update. The same request
                // object goes on to savePhotoAndVacancy so its crop is uploaded.
                new JobCreator().createJob(this, inputVacancy == null ? null : inputVacancy.jobId, request, getIntent().getStringExtra("EXTRA_SRC_ANL"), isPublished, false, false, inputVacancy, recruiter -> savePhotoAndVacancy(request, recruiter));
            }
        } else if (view == binding.detailsContainer) {
            salaryLauncher.launch(new Intent(App.getInstance(), SalaryActivity.class).putExtra("EXTRA_SALARY_INPUT", salary));
        } else if (view == binding.valueFive) {
            // valueFive is hidden in onCreate; if shown, it restarts the main screen.
            closeScreen(null);
        } else if (view == binding.valueTwo) {
            CandidateViewHelper.openVacanciesPage(this);
        } else if (view == binding.headerContainer) {
            // The whole header row toggles syncSwitch.
            binding.syncSwitch.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before inflation needs the return: binding, imagePicker and the launchers'
        // handlers would otherwise run on null state.
        if (ExperimentManager.getInstance().isAfterApril2022Cutoff()) {
            finish();
            return;
        }
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupListeners();
        // Cover images are cropped to a 16:9 rectangle.
        imagePicker = new PhotoChooserDelegate(this, new int[]{16, 9}, CropImageView.CropShape.RECTANGLE, uri -> onImageSelected(uri));
        // Restores the picker before loadPendingImage reads its crop result.
        imagePicker.restoreState(savedInstanceState);
        inputVacancy = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        if (inputVacancy != null) {
            // The JSON round trip gives an independent object, so the analytics baseline is not
            // affected if the input vacancy changes.
            originalVacancy = JsonUtils.parseObject(JsonUtils.toJson(inputVacancy), JobForRecruiter.class);
        }
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (inputVacancy != null) {
                // In edit mode the up arrow becomes a close icon.
                actionBar.setHomeAsUpIndicator(DrawableRes.ic_close);
            }
        }

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.toolbar.setTitle(inputVacancy == null ? StringRes.new_vacancy : StringRes.edit_vacancy);
        binding.toolbar.setSubtitle(null);
        binding.valueFive.setVisibility(View.GONE);
        if (inputVacancy != null) {
            // The first listed profession is used. If there is none, a custom title is wrapped in
            // a Profession marked custom.
            profession = inputVacancy.professions == null || inputVacancy.professions.isEmpty() ? null : inputVacancy.professions.get(0);
            if (profession == null && !TextHelper.isEmpty2(inputVacancy.customProfession)) {
                profession = new Profession();
                profession.custom = true;
                profession.title = inputVacancy.customProfession;
            }
            updateProfessionText();
            // An active vacancy's profession is locked: the row is disabled, greyed, and an
            // explanatory summary is shown.
            if (inputVacancy.isActive()) {
                binding.footerContainer.setEnabled(false);
                binding.footerText.setTextColor(ContextCompat.getColor(this, ColorRes.disabled_text));
                binding.summaryText.setVisibility(View.VISIBLE);
            }
            binding.bioInput.setText(inputVacancy.description);
            loadRegion();
        }
        RecruiterAnalytics.trackJobEditIntent(inputVacancy, getIntent().getStringExtra("EXTRA_SRC_ANL"));

        // Fresh start only. The recruiter profile gives defaults and vacancy values override them.
        // Everything in this branch, vacancy values included, depends on LocalCache holding a
        // recruiter.
        if (savedInstanceState == null) {
            MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                // autofill from recruiter
                String coverUrl = recruiter.background == null ? null : recruiter.background.cropped;
                // override with vacancy values
                if (inputVacancy != null && inputVacancy.background != null && inputVacancy.background.cropped != null) {
                    coverUrl = inputVacancy.background.cropped;
                }
                if (coverUrl != null) {
                    setPhotoVisible(false);
                    ImageLoader.loadImageSimple(binding.avatarImage, Uri.parse(coverUrl), false, false);
                } else {
                    setPhotoVisible(true);
                }
                String bio = recruiter.companyName;
                if (bio != null) {
                    binding.hintText.setText(bio);
                }
                // The profile location is used only when its coordinates are valid, and the same
                // holds for the vacancy below.
                if (GpsLocationTracker.isValidCoordinate(recruiter.lat, recruiter.longitude)) {
                    uiDelegate.setSelectedLatLng(new LatLng(recruiter.lat, recruiter.longitude));
                    uiDelegate.setAddressStr(recruiter.address);
                }
                // override with vacancy values
                if (inputVacancy != null) {
                    binding.hintText.setText(inputVacancy.title);
                    if (GpsLocationTracker.isValidCoordinate(inputVacancy.latitude, inputVacancy.longitude)) {
                        uiDelegate.setSelectedLatLng(new LatLng(inputVacancy.latitude, inputVacancy.longitude));
                        uiDelegate.setAddressStr(inputVacancy.address);
                    }
                    if (inputVacancy.hasSalary()) {
                        salary = new Salary();
                        // A missing salary bound becomes 0.
                        salary.setSalaryFrom(inputVacancy.salaryFrom == null ? 0 : inputVacancy.salaryFrom);
                        salary.setSalaryTo(inputVacancy.salaryTo == null ? 0 : inputVacancy.salaryTo);
                        salary.setSalaryPeriod(inputVacancy.salaryPeriod);
                        updateSalaryText();
                    }
                    binding.soundSwitch.setCheckedSilently(inputVacancy.sideJob, false);
                    binding.privacySwitch.setCheckedSilently(inputVacancy.noExperience, false);
                    binding.locationSwitch.setCheckedSilently(inputVacancy.partTime, false);
                    CandidateViewHelper.setupRemoteWorkSwitch(this, inputVacancy.isFree, binding.darkModeSwitch, binding.valueOne, binding.actionButton);
                    binding.darkModeSwitch.setChecked(inputVacancy.remote);
                    binding.vibrateSwitch.setCheckedSilently(inputVacancy.watch, false);
                    binding.emailSwitch.setCheckedSilently(inputVacancy.availableForMinors, false);
                    binding.syncSwitch.setCheckedSilently(inputVacancy.disabilities, false);
                    binding.alertSwitch.setCheckedSilently(inputVacancy.autoRenew, false);

                    phone = inputVacancy.userPhone;
                    // The phone switch is on only when the saved phone has a non-empty id.
                    binding.pushSwitch.setCheckedSilently(phone != null && !TextHelper.isEmpty2(phone.id), false);
                    binding.phoneLayout.setVisibility(binding.pushSwitch.isChecked() ? View.VISIBLE : View.GONE);
                    binding.phoneInput.setPhone(phone == null ? null : phone.number);

                    binding.mainSwitch.setCheckedSilently(inputVacancy.hasAutoreply, false);
                    binding.autoreplyContainer.setVisibility(binding.mainSwitch.isChecked() ? View.VISIBLE : View.GONE);
                    binding.searchInput.setText(inputVacancy.autoreplyText);
                } else {
                    // For a new vacancy alertSwitch starts checked.
                    binding.alertSwitch.setCheckedSilently(true, false);
                }
            }
        } else {
            // Only these four fields come back from the bundle; the crop comes back through
            // imagePicker.restoreState.
            newVacancy = savedInstanceState.getParcelable("newVacancy");
            // Only these values are restored; the views are refilled from them by the update calls
            // below.
            profession = savedInstanceState.getParcelable("profession");
            salary = savedInstanceState.getParcelable("salary");
            Phone savedPhone = savedInstanceState.getParcelable("phone");
            if (savedPhone != null) {
                setPhone(savedPhone);
            }
            loadPendingImage();
            updateProfessionText();
            updateSalaryText();
        }
        // These run in both branches so the counter, location row and address reflect the final
        // state.
        updateDescriptionCounter();
        updateSubmitState();
        updateAddressText();
        // The status result from VacancyEditRecruiterStatusCallback drives applyRecruiterStatus.
        executeRequest(null, new VacancyEditRecruiterStatusCallback(this), RecruiterRequestHub.getInstance2().statusRequest, true, false, null, false, false, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors the restore in onCreate: picker state plus the four parcelables.
        imagePicker.saveState(outState);
        outState.putParcelable("newVacancy", newVacancy);
        outState.putParcelable("profession", profession);
        outState.putParcelable("salary", salary);
        outState.putParcelable("phone", phone);
    }

    /**
     * These static bridges let the request callback classes call the activity's private handlers.
     */
    public static void dispatchVacancyUpdated(VacancyEditActivity activity, RequestRunner.Response2 response) {
        activity.onVacancyUpdated(response);
    }

    public static void dispatchRecruiterStatus(VacancyEditActivity activity, RequestRunner.Response2 response) {
        activity.applyRecruiterStatus(response);
    }

    public static void dispatchAutoreplyStatus(VacancyEditActivity activity, boolean isMainChecked, RequestRunner.Response2 response) {
        activity.onStatusLoaded(isMainChecked, response);
    }

    public static void dispatchOpenEditor(ActivityResultLauncher launcher, String analyticsSource, RequestRunner.Response2 response) {
        launchEditor(launcher, analyticsSource, response);
    }
}
