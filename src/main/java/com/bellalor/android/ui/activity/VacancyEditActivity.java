/*
 * Runs the screen for creating a new vacancy or editing one passed in as the EXTRA_VACANCY_INPUT
 * extra. onCreate fills the form from the stored recruiter profile and lets the edited job
 * override it, or restores saved state after recreation. Sub-screens started with request codes 5
 * to 9 return profession, salary, company name, phone and auto-reply values to onActivityResult.
 * The continue button validates profession, description and location, builds a CreateJobRequest
 * and creates or updates the job. The saved job then goes through background choice, balance and
 * price requests to the promotion screen (code 12000), whose OK result refetches the job and
 * closes the screen.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.Phone;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.android.databinding.VacancyEditBinding;
import com.bellalor.android.features.hints.ActionGuard;
import com.bellalor.android.loaders.RegionLoader;
import com.bellalor.android.util.FileUtils;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.phone.PhoneFormatter;

import java.io.File;

import retrofit2.b;

public class VacancyEditActivity extends BaseActivity3 implements View.OnClickListener {
    VacancyEditBinding binding;

    /**
     * Job from the intent; null means a new vacancy is being created, and many branches below
     * switch on that.
     */
    Job initialJob;
    /**
     * Separate copy of initialJob taken in onCreate, used as the before-state in edit-saved
     * analytics.
     */
    Job originalJob;
    /**
     * Job as returned by the server after saving; promoteVacancy sets it so the 12000 result can
     * refetch it by id.
     */
    Job currentJob;

    Profession profession;
    Salary salary;
    Phone phone;
    /**
     * Passed to every analytics call in this class as the republish flag.
     */
    boolean isRepublish = false;


    /**
     * Counts the location as filled only when coordinates are non-null and valid and the address
     * is non-empty. It only clears the error label and never sets it; errors are raised by the
     * continue button.
     */
    private void updateLocationState() {
        boolean locationFilled = location != null && LocationUtils.isValid(location.latitude, location.longitude) && !StringUtils.isEmpty(address);
        if (locationFilled) {
            showFieldError(binding.locationLabel, R.string.location, false);
        }
        binding.setLocationText.setText(locationFilled ? R.string.change : R.string.set_location);
    }

    /**
     * A null job means leaving the flow: MainActivity restarts in a cleared task on tab 0.
     * Otherwise the job is stored locally, and only in edit mode is it returned with RESULT_OK
     * before finishing; a new vacancy leaves the screen open.
     */
    private void closeScreen(Job job) {
        ErrorLogger.log(tag, "closeScreen " + job + " " + initialJob);
        if (job == null) {
            startActivity(new Intent(App.getContext(), MainActivity.class)
                    .putExtra("ARG_PAGE", MainActivity.getMainPage())
                    .putExtra("ARG_TAB_POSITION", 0)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            currentJob = job;
            CandidateStore.saveJob(job);
            if (initialJob != null) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("EXTRA_VACANCY_OUTPUT", job));
                finish();
            }
        }
    }

    /**
     * Reads every field and switch into one request, used both for submitting and for the close
     * analytics in onBackPressed. The phone id is sent only when the phone switch is on and a
     * phone is set. Auto-reply counts as enabled only when its switch is on and the trimmed text
     * is non-empty; the raw text is sent either way.
     */
    private CreateJobRequest buildCreateJobRequest() {
        String name = StringUtils.valueOf(binding.companyNameText.getText());
        String text = StringUtils.valueOf(binding.descriptionEditText.getText());
        return createRequest(null, name, text, salary, binding.mainConditionSwitch.isChecked(), binding.alternativeConditionSwitch.isChecked(),
                binding.exclusiveConditionSwitch.isChecked(), binding.hintedConditionSwitch.isChecked(),
                binding.extraConditionSwitch.isChecked(), binding.additionalConditionSwitch.isChecked(), binding.disabilitiesSwitch.isChecked(),
                binding.defaultConditionSwitch.isChecked(),
                profession, binding.phoneSwitch.isChecked() && phone != null ? phone.id : null,
                binding.autoReplySwitch.isChecked() && StringUtils.valueOf(binding.autoReplyText.getText()).trim().length() > 0, StringUtils.valueOf(binding.autoReplyText.getText()));
    }

    /**
     * Needs at least 6 characters after trimming, so "  abc  " (3 after trim) fails.
     */
    private boolean isDescriptionValid() {
        return binding.descriptionEditText.getText() != null && binding.descriptionEditText.getText().toString().trim().length() >= 6;
    }

    /**
     * Called before onCreate fills the form, so the setChecked calls there already fire these
     * listeners.
     */
    private void setupListeners() {
        ViewUtils.setOnClickListener(this, binding.photoCardView, binding.regionContainer, binding.locationContainer, binding.companyContainer, binding.professionContainer, binding.salaryContainer, binding.continueButton, binding.skipButton, binding.rulesTextView, binding.disabilitiesContainer);
        // Each edit clears the description error, re-applies the length limit and refreshes the
        // location label.
        ViewUtils.onTextChanged(binding.descriptionEditText, () -> {
            showFieldError(binding.descriptionLabel, R.string.vacancy_description, false);
            updateDescriptionCounter();
            updateLocationState();
        });
        // The exclusive and alternative switches cannot both stay on: turning one on turns the
        // other off.
        binding.exclusiveConditionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && binding.alternativeConditionSwitch.isChecked()) {
                binding.alternativeConditionSwitch.setChecked(false, false);
            }
        });
        binding.alternativeConditionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && binding.exclusiveConditionSwitch.isChecked()) {
                binding.exclusiveConditionSwitch.setChecked(false, false);
            }
        });

        binding.phoneSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> binding.phoneEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // The phone field takes no typed input; releasing a touch opens EnterPhoneNumberActivity
        // (code 8) with the current number. Returning false leaves normal touch handling in place.
        binding.phoneEditText.disableInput();
        binding.phoneEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(VacancyEditActivity.this);
                startActivityForResult(new Intent(App.getContext(), EnterPhoneNumberActivity.class).putExtra("EXTRA_PHONE", phone != null ? phone.number : null), 8);
            }
            return false;
        });

        binding.autoReplySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> binding.autoReplyContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Auto-reply text is edited on a separate screen (code 9), opened on touch release like
        // the phone field.
        binding.autoReplyText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(VacancyEditActivity.this);
                startActivityForResult(new Intent(App.getContext(), EnterVacancyAutoreplyActivity.class)
                        .putExtra("EXTRA_TEXT", StringUtils.valueOf(binding.autoReplyText.getText())), 9);
            }
            return false;
        });
    }

    /**
     * Used after recreation to redisplay the cropped photo from its file path. If there is no crop
     * result, no path or no file, the placeholder state is left as it is.
     */
    private void showSelectedPhoto() {
        if (cropResult == null) {
            return;
        }
        Uri resultUri = cropResult.h();
        String path = FileUtils.getPath(getApplicationContext(), resultUri);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                ImageLoader.load(binding.photoImageView, FileUtils.toUri(file.getAbsolutePath()), false, false);
                showPhotoPlaceholder(false);
            }
        }
    }

    /**
     * The region row is shown only when an existing job carries a region id. It is disabled while
     * loading so taps can't start a second load. A null region shows "Unknown".
     */
    private void loadRegion() {
        if (initialJob == null || StringUtils.isEmpty(initialJob.regionId)) {
            binding.regionContainer.setVisibility(View.GONE);
            return;
        }
        binding.regionContainer.setEnabled(false);
        binding.regionText.setText(R.string.loading);
        new RegionLoader().load(this, initialJob.regionId, false, false,
                region -> binding.regionText.setText(region == null ? "Unknown" : region.name),
                error -> {
                    // The failure is reported inline; re-enabling the row lets a tap retry through
                    // onClick.
                    error.showMessage = false;
                    binding.regionContainer.setEnabled(true);
                    binding.regionText.setText(R.string.error_try_again);
                });
    }

    /**
     * Checks the recruiter balance first, and only on success fetches promotion prices for the
     * job's region. Then it logs the edit as saved (originalJob against currentJob) and the
     * promotion as shown, and opens JobPromotionActivity with code 12000.
     */
    private void promoteVacancy(final Job job) {
        currentJob = job;
        request(null, new ApiCallbacks.ApiCallback<RecruiterBalance>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<RecruiterBalance> responseBody) {
                VacancyEditActivity.this.request(null, prices -> {
                    AnalyticsTracker2.trackEditSaved(originalJob, currentJob, getIntent().getStringExtra("EXTRA_SRC_ANL"), isRepublish, false);
                    AnalyticsTracker2.trackPromotionShown(prices.body, job, "edit_job_promote");
                    JobPromotionActivity.start(VacancyEditActivity.this, job, false, 12000, "edit_job_promote");
                }, App.getRequests().vasPrices(job.regionId), false, false, null, false, false, null);
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, b<RecruiterBalance> call) {

            }
        }, App.getRequests().recruiterBalance, true, true, "", false, false, null);
    }

    /**
     * With error set, the label bounces and reads as its own text in black followed by the "not
     * filled" string in pink, both at size 12. Without it, the label goes back to the plain string
     * resource.
     */
    private void showFieldError(TextView textView, @StringRes int value, boolean error) {
        if (error) {
            textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
            SpannableBuilder spannableBuilder = SpannableBuilder.create();
            spannableBuilder.append(getString(value), false, 12, ContextCompat.getColor(this, R.color.black_text));
            spannableBuilder.append("  " + getString(R.string.not_filled), false, 12, ContextCompat.getColor(this, R.color.pink_text));
            textView.setText(spannableBuilder.build());
        } else {
            textView.setText(value);
        }
    }

    /**
     * Shows the current address field in the address text view.
     */
    private void showCompanyName() {
        binding.addressText.setText(address);
    }

    /**
     * The placeholder and the photo container are shown alternately, never together.
     */
    private void showPhotoPlaceholder(boolean show) {
        binding.photoPlaceholder.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.photoContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Static entry point for other screens: it refetches the full job by id and opens this screen
     * with the fresh copy. The caller gets the saved job back under EXTRA_VACANCY_OUTPUT for the
     * given requestCode.
     */
    public static void fetchVacancyAndOpen(final BaseActivity2 wrap, Job job, final String srcAnl, final int requestCode) {
        wrap.enqueue(ApiClient.get().getJob(job.id), response ->
                wrap.startActivityForResult(new Intent(App.getContext(), VacancyEditActivity.class)
                        .putExtra("EXTRA_VACANCY_INPUT", response.body.job)
                        .putExtra("EXTRA_SRC_ANL", srcAnl), requestCode));
    }

    /**
     * The profession error is cleared only once a profession is set; with none, the prompt text is
     * shown.
     */
    private void updateProfessionView() {
        if (profession != null) {
            binding.professionText.setText(StringUtils.formatTitle(profession.getDisplayTitle()));
            showFieldError(binding.professionLabel, R.string.who_are_you_looking, false);
        } else {
            binding.professionText.setText(R.string.choose_specialization);
        }
    }

    private void updateSalaryView() {
        if (salary != null) {
            binding.salaryText.setText(salary.formatSalary());
        } else {
            binding.salaryText.setText(R.string.specify_salary);
        }
    }

    /**
     * Enforces the resource limit by truncating. With a limit of L and L+5 characters, the text is
     * cut to the first L characters with the cursor at the end. The text is then within the limit,
     * so a repeated call changes nothing. The counter shows current length against the limit.
     */
    private void updateDescriptionCounter() {
        String text = StringUtils.valueOf(binding.descriptionEditText.getText());
        int vacancyTextLimit = getResources().getInteger(R.integer.vacancy_text_limit);
        if (text.length() > vacancyTextLimit) {
            binding.descriptionEditText.setText(text.substring(0, vacancyTextLimit));
            binding.descriptionEditText.setSelection(vacancyTextLimit);
        }
        binding.descriptionCounter.setText(String.format(getString(R.string.n_n_counter), binding.descriptionEditText.length(), vacancyTextLimit));
    }

    /**
     * Shows a newly picked photo at once and hides the placeholder.
     */
    @Override
    public void onPhotoSelected(Uri uri) {
        super.onPhotoSelected(uri);
        ImageLoader.load(binding.photoImageView, uri, false, false);
        showPhotoPlaceholder(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VacancyEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        // A null extra puts the screen in new-vacancy mode.
        initialJob = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        if (initialJob != null) {
            // The JSON round trip gives an object independent of initialJob.
            originalJob = JsonUtils.fromJson(JsonUtils.toJson(initialJob), Job.class);
        }
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.a actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            // In edit mode the navigation icon is replaced by a close icon.
            if (initialJob != null) {
                actionBar.s(R.drawable.toolbar_close_black);
            }
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.toolbar.setTitle(initialJob == null ? R.string.new_vacancy : R.string.edit_vacancy_title);
        binding.toolbar.setSubtitle(null);
        binding.skipButton.setVisibility(View.GONE);
        if (initialJob != null) {
            // Only the first profession of the job is edited; a null or empty list leaves none
            // chosen.
            profession = initialJob.professions != null && !initialJob.professions.isEmpty() ? initialJob.professions.get(0) : null;
            updateProfessionView();
            // A locked profession cannot be changed: the container is disabled so its click does
            // nothing, the text is recolored and the lock indicator is shown.
            if (initialJob.isProfessionLocked()) {
                binding.professionContainer.setEnabled(false);
                binding.professionText.setTextColor(ContextCompat.getColor(this, R.color.cyan_text16));
                binding.professionLockedView.setVisibility(View.VISIBLE);
            }
            binding.descriptionEditText.setText(initialJob.text);
            loadRegion();
        }
        AnalyticsTracker2.trackEditOpened(initialJob, getIntent().getStringExtra("EXTRA_SRC_ANL"));
        // A fresh start fills the form from stored data. This happens only if a recruiter is
        // stored; otherwise the fields keep their layout defaults.
        if (savedInstanceState == null) {
            Recruiter recruiter = CandidateStore.getRecruiter();
            if (recruiter != null) {
                // The job's own background URL wins over the recruiter's; if neither exists, the
                // placeholder is shown.
                String currentPhotoUrl = recruiter.background == null || recruiter.background.url == null ? null : recruiter.background.url;
                if (initialJob != null && initialJob.background != null && initialJob.background.url != null) {
                    currentPhotoUrl = initialJob.background.url;
                }
                if (currentPhotoUrl != null) {
                    showPhotoPlaceholder(false);
                    ImageLoader.load(binding.photoImageView, Uri.parse(currentPhotoUrl), false, false);
                } else {
                    showPhotoPlaceholder(true);
                }

                if (recruiter.companyName != null) {
                    binding.companyNameText.setText(recruiter.companyName);
                }

                // Recruiter coordinates act as the default location, and job coordinates replace
                // them only when valid.
                if (LocationUtils.isValid(recruiter.latitude, recruiter.longitude)) {
                    location = new LatLng(recruiter.latitude, recruiter.longitude);
                    address = recruiter.address;
                }

                if (initialJob != null) {
                    // The edited vacancy's company name and location take priority over the recruiter's
                    binding.companyNameText.setText(initialJob.companyName);

                    if (LocationUtils.isValid(initialJob.latitude, initialJob.longitude)) {
                        location = new LatLng(initialJob.latitude, initialJob.longitude);
                        address = initialJob.address;
                    }

                    // Missing salary bounds become 0 when copied into the editable Salary.
                    if (initialJob.hasSalary()) {
                        salary = new Salary();
                        salary.setSalaryFrom(initialJob.salaryFrom == null ? 0 : initialJob.salaryFrom);
                        salary.setSalaryTo(initialJob.salaryTo == null ? 0 : initialJob.salaryTo);
                        salary.setSalaryPeriod(initialJob.salaryPeriod);
                        updateSalaryView();
                    }

                    // Order matters through the listeners. If a job has both exclusive and
                    // alternative set, exclusive turns on first, then alternative turns on and
                    // switches exclusive off, so only alternative stays checked.
                    binding.extraConditionSwitch.setChecked(initialJob.extraCondition);
                    binding.mainConditionSwitch.setChecked(initialJob.mainCondition);
                    binding.exclusiveConditionSwitch.setChecked(initialJob.exclusiveCondition);
                    binding.hintedConditionSwitch.setChecked(initialJob.hintedCondition);
                    binding.alternativeConditionSwitch.setChecked(initialJob.alternativeCondition);
                    binding.additionalConditionSwitch.setChecked(initialJob.additionalCondition);
                    binding.disabilitiesSwitch.setChecked(initialJob.forDisabled);
                    binding.defaultConditionSwitch.setChecked(initialJob.defaultCondition);
                    phone = initialJob.contactPhone;
                    // The phone switch starts on only for a phone with a non-empty id.
                    binding.phoneSwitch.setChecked(phone != null && !StringUtils.isEmpty(phone.id));
                    binding.phoneEditText.setVisibility(binding.phoneSwitch.isChecked() ? View.VISIBLE : View.GONE);
                    binding.phoneEditText.setPhone(phone != null ? phone.number : null);

                    binding.autoReplySwitch.setChecked(initialJob.autoReplyEnabled);
                    binding.autoReplyContainer.setVisibility(binding.autoReplySwitch.isChecked() ? View.VISIBLE : View.GONE);
                    binding.autoReplyText.setText(initialJob.autoReplyText);
                } else {
                    // A new vacancy starts with the default condition switched on.
                    binding.defaultConditionSwitch.setChecked(true, false);
                }
            }
        } else {
            // Only the values written in onSaveInstanceState are read back here; the views are
            // refreshed from them below.
            cropResult = savedInstanceState.getParcelable("resultCropImage");
            currentPicturePath = savedInstanceState.getString("currentPicturePath");
            currentJob = savedInstanceState.getParcelable("newVacancy");
            profession = savedInstanceState.getParcelable("profession");
            salary = savedInstanceState.getParcelable("salary");
            String phoneJson = savedInstanceState.getString("phone");
            // The phone is kept as JSON, and an absent key means no phone was set.
            if (phoneJson != null) {
                phone = JsonUtils.fromJson(phoneJson, Phone.class);
                binding.phoneEditText.setPhone(phone.number);
            }
            showSelectedPhoto();
            updateProfessionView();
            updateSalaryView();
        }

        // Runs on both fresh start and restore so counter, location label and address match the
        // loaded data.
        updateDescriptionCounter();
        updateLocationState();
        showCompanyName();
        // Once the hint info arrives, a hint is shown anchored to the hinted-condition switch.
        request(null, response -> ActionGuard.showHint(this, binding.hintedConditionSwitch, binding.conditionHint),
                App.getRequests().hintInfo, true, false, null, false, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 5 profession, 6 salary, 7 company name, 12000 promotion, 8 phone, 9
        // auto-reply. Non-OK results are ignored.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            profession = data != null ? data.getParcelableExtra("EXTRA_RESULT") : null;
            updateProfessionView();
            updateLocationState();
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            salary = data != null ? data.getParcelableExtra("EXTRA_SALARY_OUTPUT") : null;
            updateSalaryView();
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            binding.companyNameText.setText(data != null ? data.getStringExtra("EXTRA_TEXT") : null);
        } else if (requestCode == 12000 && resultCode == RESULT_OK) {
            // After promotion, the job is refetched by the id promoteVacancy stored, so the screen
            // closes with the server's latest copy.
            enqueue(ApiClient.get().getJob(currentJob.id), response -> closeScreen(response.body.job));
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // The entered number is resolved to a Phone. For display, a "+" is prepended when the
            // number lacks one, then it is formatted; a null phone clears the field.
            selectPhone(data != null ? data.getStringExtra("EXTRA_PHONE") : null, phone -> {
                VacancyEditActivity.this.phone = phone;
                binding.phoneEditText.setPhone(phone != null ? PhoneFormatter.getInstance().format((phone.number.startsWith("+") ? "" : "+") + phone.number) : null);
            });
        } else if (requestCode == 9 && resultCode == RESULT_OK) {
            String autoReply = data != null ? data.getStringExtra("EXTRA_TEXT") : null;
            binding.autoReplyText.setText(autoReply);
        }
    }

    @Override
    public void onAddressResolved(String lastMile, String gis2gAddress, String probablyCountryCode) {
        super.onAddressResolved(lastMile, gis2gAddress, probablyCountryCode);
        // Only the last-mile part of the resolved address is displayed.
        binding.addressText.setText(lastMile);
        updateLocationState();
    }

    @Override
    public void onLocationResolved(LatLng latLng) {
        location = latLng;
        // Without an address yet, requestLocation(true) is called for the new point; otherwise
        // only the label is refreshed.
        if (address == null) {
            requestLocation(true);
        } else {
            updateLocationState();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("resultCropImage", cropResult);
        outState.putString("currentPicturePath", currentPicturePath);
        outState.putParcelable("newVacancy", currentJob);
        outState.putParcelable("profession", profession);
        outState.putParcelable("salary", salary);
        // The phone is saved only when set, so onCreate treats a missing key as no phone.
        if (phone != null) {
            outState.putString("phone", JsonUtils.toJson(phone));
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, closing logs the initial job against the unsaved form state, built through
        // the same request used for submitting.
        if (initialJob != null) {
            AnalyticsTracker2.trackEditClosed(initialJob, buildCreateJobRequest().toJob(), getIntent().getStringExtra("EXTRA_SRC_ANL"), isRepublish, false);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_card_view) {
            pickPhoto();
        } else if (v.getId() == R.id.company_container) {
            startActivityForResult(new Intent(this, EditTextActivity.class)
                    .putExtra("EXTRA_TITLE", getString(R.string.company_name))
                    .putExtra("EXTRA_HINT", "")
                    .putExtra("EXTRA_TEXT", StringUtils.valueOf(binding.companyNameText.getText())), 7);
        } else if (v.getId() == R.id.who_are_you_looking_container) {
            startActivityForResult(new Intent(App.getContext(), ChooseSpecialtyActivity.class)
                    .putExtra("EXTRA_CAN_ADD_CUSTOM_PROFESSION", true), 5);
        } else if (v.getId() == R.id.location_region_container) {
            loadRegion();
        } else if (v.getId() == R.id.set_location_container) {
            pickLocation("job_edit_intent");
        } else if (v.getId() == R.id.continue_button) {
            // ok tracks whether an earlier check already failed, so only the first missing field
            // (in the order profession, description, location) is scrolled to, while all failing
            // labels show errors.
            boolean ok = true;
            if (profession == null) {
                ok = false;
                showFieldError(binding.professionLabel, R.string.who_are_you_looking, true);
                binding.scrollView.requestChildFocus(binding.professionContainer, binding.professionContainer);
            }
            // Only the first missing field gets scrolled to
            if (!isDescriptionValid()) {
                showFieldError(binding.descriptionLabel, R.string.vacancy_description, true);
                if (ok) {
                    binding.scrollView.requestChildFocus(binding.descriptionContainer, binding.descriptionContainer);
                }
                ok = false;
            }
            LatLng location = this.location;
            // Unlike updateLocationState, this check does not require an address.
            if (location == null || !LocationUtils.isValid(location.latitude, location.longitude)) {
                showFieldError(binding.locationLabel, R.string.location, true);
                if (ok) {
                    binding.scrollView.requestChildFocus(binding.locationContainer, binding.locationContainer);
                }
                ok = false;
            }

            if (ok) {
                ViewUtils.hideKeyboard(this);
                // On a successful save, jobs meta is stored when present, posting events are
                // logged, and a background is chosen before moving on to promotion.
                final ApiCallbacks.ApiCallback<RecruiterJobResponse> createJob = response -> {
                    RecruiterJobResponse result = response.body;
                    Job job = result.job;
                    RecruiterJobResponse.Meta meta = result.meta;
                    if (meta != null) {
                        CandidateStore.saveJobsMeta(meta.value);
                    }
                    AnalyticsTracker2.trackJobEvent(job, "posting");
                    AnalyticsTracker2.trackPosting();
                    chooseBackground(job, background -> {
                        job.background = background;
                        promoteVacancy(job);
                    });
                };
                CreateJobRequest jobRequest = buildCreateJobRequest();
                // A new vacancy is created; an existing one is updated under its original id.
                enqueue(initialJob == null ? ApiClient.get().createJob(jobRequest) : ApiClient.get().updateJob(initialJob.id, jobRequest), createJob);
            }
        } else if (v.getId() == R.id.salary_container) {
            startActivityForResult(new Intent(App.getContext(), SalaryActivity.class).putExtra("EXTRA_SALARY_INPUT", salary), 6);
        } else if (v.getId() == R.id.skip_btn) {
            this.closeScreen(null);
        } else if (v.getId() == R.id.rules_for_publish_vacancies_text_view) {
            startActivity(new Intent(App.getContext(), RulesActivity.class));
        } else if (v.getId() == R.id.disabilities_switch_container) {
            // Tapping the whole row toggles the disabilities switch.
            binding.disabilitiesSwitch.toggle();
        }
    }
}
