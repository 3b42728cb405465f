/*
 * Runs a multi-step wizard that creates, edits or reopens a job vacancy and then publishes it to
 * the server. The integer mode drives the wizard. The region and profession steps are separate
 * activities started for a result, while description, salary, company/location and extras are
 * panels in this layout that showCurrentStep switches between. onClick and onActivityResult move
 * mode forward and onBackPressed moves it back. Form state lives in fields and views, is copied
 * into a persistent draft on every pause, and is restored from the saved instance state after
 * recreation. The final step sends a create or update request, uploads the cover, opens the
 * promotion screen, and closes with the resulting job.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.config.remote.RemoteConfig;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.data.local.VacancyModel;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.request.CreateJobRequest;
import com.bellalor.android.data.remote.model.response.CheckLocationByFiasIdResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.Phone;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.android.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.android.data.remote.model.response.Region;
import com.bellalor.android.dialogs.RegionLoader;
import com.bellalor.android.databinding.VacancyAddBinding;
import com.bellalor.android.services.analytics.Analytics;
import com.bellalor.android.services.analytics.ActionGuard;
import com.bellalor.android.util.FileUtils;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.phone.PhoneNumberFormatter;
import com.bellalor.android.util.TextChangeWatcher;
import com.bellalor.android.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class VacancyAddActivity extends BaseActivity3 implements View.OnClickListener {

    VacancyAddBinding binding;

    /**
     * Set from the launch intent; when true, a cancelled first step or a close goes to the main
     * screen instead of returning RESULT_CANCELED, and a new job opens its own screen on top of
     * the main screen.
     */
    boolean fromRegistration;
    /**
     * Profession sent with the request; it can come from the edited job, the draft, saved state or
     * the specialty picker, and it may be null.
     */
    Profession profession;
    /**
     * Set only when the specialty picker returns a profession; used solely to build the job
     * snapshot for reopen analytics.
     */
    Profession chosenProfession;
    /**
     * Shared by the salary inputs, the period buttons, the draft and the request; readSalaryInputs
     * must run before it is read so the amounts match the text fields.
     */
    Salary salary = new Salary();
    Region region;
    Phone userPhone;
    /**
     * The job returned by the server after publishing; saveDraft checks it to clear the draft, and
     * the promotion result handler reloads it by id.
     */
    Job newJob;
    /**
     * A separate object built by a JSON round trip of the edited job, so it keeps the values the
     * screen opened with for analytics comparisons even after editing.
     */
    Job initialJob;
    boolean draftContinued;
    Job editedJob;
    /**
     * Reopen mode creates a new job linked to the edited one instead of updating it, and it
     * changes how analytics are reported.
     */
    boolean isReopen;
    int mode = -1; // 0 = region, 1 = profession, 2 = description, 3 = salary, 4 = company name & location, 5 = additional
    /**
     * Remote flag; when on, the separate region step (mode 0) is skipped and the region is chosen
     * after the address check on the company step.
     */
    boolean regionPickerEnabled;

    /**
     * Every new wizard starts with a monthly period; restoring saved state or a draft can replace
     * the whole Salary object.
     */
    public VacancyAddActivity() {
        salary.setSalaryPeriod("monthly");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VacancyAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are attached before the fields are filled below, so the text watchers also run
        // for the prefilled description.
        setupListeners();

        regionPickerEnabled = RemoteConfig.getInstance().isEnabled("recruiters.job_create_region.mobile.v1_0");
        fromRegistration = getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        isReopen = getIntent().getBooleanExtra("EXTRA_VACANCY_REOPEN", false);
        editedJob = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        if (editedJob != null) {
            // Only an edit or reopen has a baseline job; for a new vacancy initialJob stays null,
            // and analytics treat that as a changed region.
            initialJob = JsonUtils.fromJson(JsonUtils.toJson(editedJob), Job.class);
        }

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (fromRegistration) {
            Analytics.trackScreen("/job_publish");
        } else {
            binding.toolbar.setSubtitle(editedJob == null ? R.string.job_one_placement : R.string.edit_vacancy);
        }

        if (editedJob != null) {
            // Takes the first profession of the edited job, or null when the list is null or
            // empty.
            profession = editedJob.professions == null || editedJob.professions.isEmpty() ? null : editedJob.professions.get(0);
            binding.descriptionEditText.setText(editedJob.text);
        }


        AnalyticsTracker2.trackCreationOpened(getIntent().getStringExtra("EXTRA_SRC_ANL"), isReopen);

        // Views are filled from the recruiter and the edited job only on a fresh start; after
        // recreation only the fields saved in onSaveInstanceState are read back, and the views
        // restore their own text.
        if (savedInstanceState == null) {
            Recruiter recruiter = CandidateStore.getRecruiter();
            if (recruiter != null) {
                String photoUrl = recruiter.background == null ? null : recruiter.background.url;
                // A cover on the edited job takes priority over the recruiter's background.
                if (editedJob != null && editedJob.background != null && editedJob.background.url != null) photoUrl = editedJob.background.url;
                if (photoUrl != null) {
                    setPhotoButtonText(false);
                    setCoverPhoto(Uri.parse(photoUrl));
                } else {
                    setPhotoButtonText(true);
                }

                if (recruiter.companyName != null) binding.companyNameInput.setText(recruiter.companyName);
                if (LocationUtils.isValid(recruiter.latitude, recruiter.longitude)) {
                    location = new LatLng(recruiter.latitude, recruiter.longitude);
                    address = recruiter.address;
                }
                if (editedJob != null) {
                    binding.companyNameInput.setText(editedJob.companyName);
                    if (LocationUtils.isValid(editedJob.latitude, editedJob.longitude)) {
                        location = new LatLng(editedJob.latitude, editedJob.longitude);
                        address = editedJob.address;
                    }
                    if (editedJob.hasSalary()) {
                        // Null amounts become 0, which the rest of the screen reads as no value.
                        salary.setSalaryFrom(editedJob.salaryFrom == null ? 0 : editedJob.salaryFrom);
                        salary.setSalaryTo(editedJob.salaryTo == null ? 0 : editedJob.salaryTo);
                        salary.setSalaryPeriod(editedJob.salaryPeriod);
                    }

                    binding.sideJobCheckbox.setChecked(editedJob.sideJob);
                    binding.noExperienceCheckbox.setChecked(editedJob.noExperience);
                    binding.partTimeCheckbox.setChecked(editedJob.partTime);
                    binding.remoteCheckbox.setChecked(editedJob.remote);
                    binding.watchCheckbox.setChecked(editedJob.watch);
                    binding.availableForMinorsCheckbox.setChecked(editedJob.availableForMinors);
                    binding.disabilitiesCheckbox.setChecked(editedJob.disabilities);
                    binding.autoRenewCheckbox.setChecked(editedJob.autoRenew);
                    userPhone = editedJob.phone;
                    // The phone option counts as on only when the job's phone has a non-empty id.
                    binding.phoneCheckbox.setChecked(userPhone != null && !StringUtils.isEmpty(userPhone.id));
                    binding.userPhoneField.setVisibility(binding.phoneCheckbox.isChecked() ? View.VISIBLE : View.GONE);
                    binding.userPhoneField.setPhone(userPhone == null ? null : userPhone.number);

                    binding.autoreplyCheckbox.setChecked(editedJob.autoreplyEnabled);
                    binding.autoreplyContainer.setVisibility(binding.autoreplyCheckbox.isChecked() ? View.VISIBLE : View.GONE);
                    binding.autoreplyInput.setText(editedJob.autoreplyText);
                } else {
                    // New vacancies default to auto-renew on.
                    binding.autoRenewCheckbox.setChecked(true, false);
                }
            }
        } else {
            cropResult = savedInstanceState.getParcelable("resultCropImage");
            currentPicturePath = savedInstanceState.getString("currentPicturePath");
            newJob = savedInstanceState.getParcelable("newVacancy");
            profession = savedInstanceState.getParcelable("profession");
            region = savedInstanceState.getParcelable("region");
            userPhone = savedInstanceState.getParcelable("userPhone");
            // getParcelable is read twice, once for the null test and once for the cast; a missing
            // value gives a fresh Salary, whose period is not set to monthly the way the
            // constructor sets it.
            salary = savedInstanceState.getParcelable("salary") == null ? new Salary() : (Salary) savedInstanceState.getParcelable("salary");
            mode = savedInstanceState.getInt("mode");
        }

        updateDescriptionCounter();
        updateLocationState(false);

        // After recreation on mode 0 or 1, no step is shown again because the picker started
        // earlier returns its result through onActivityResult; later modes have their panel
        // redrawn.
        if (savedInstanceState == null || mode > 1) {
            if (mode == -1) {
                // A saved draft is offered only for a new vacancy; editing, or having no draft
                // profession, goes straight to the first step, which is profession when the region
                // picker flag is on and region otherwise.
                if (editedJob != null || VacancyModel.hasNoProfession()) {
                    mode = regionPickerEnabled ? 1 : 0;
                    showCurrentStep();
                } else {
                    // With mode still -1 this only hides all panels, so the screen stays blank
                    // behind the draft dialog.
                    showCurrentStep();
                    // если есть нужный черновик
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.you_have_draft);
                    builder.setMessage(R.string.you_have_draft_desc);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.continue_draft, (dialogInterface, i) -> {
                        // Continuing a draft jumps straight to the description step with the
                        // draft's region and profession; restoreSalaryFields is called again
                        // because loadDraft replaced the salary object.
                        draftContinued = true;
                        loadDraft();
                        mode = 2;
                        showCurrentStep();
                        restoreSalaryFields();
                    });
                    builder.setNegativeButton(R.string.create_new, (dialogInterface, i) -> {
                        // Discarding the draft clears it before the first step starts, so the next
                        // onPause does not restore old values into it.
                        VacancyModel.getDraft().clear();
                        mode = regionPickerEnabled ? 1 : 0;
                        showCurrentStep();
                    });
                    // Cancel closes the wizard, and the overridden finish still sends the close
                    // analytics event.
                    builder.setNeutralButton(R.string.cancel2, (dialog, which) -> finish());
                    builder.create().show();
                }
            } else if (mode != 1) {
                showCurrentStep();
            }
        }
        // Writes the salary amounts, the period selection and the address text into the views;
        // this must follow any restore or load that replaced salary or address.
        restoreSalaryFields();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the draft survives leaving the app or opening the pickers.
        saveDraft();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreate's restore branch.
        outState.putParcelable("resultCropImage", cropResult);
        outState.putString("currentPicturePath", currentPicturePath);
        outState.putParcelable("newVacancy", newJob);
        outState.putParcelable("profession", profession);
        outState.putParcelable("salary", salary);
        outState.putParcelable("region", region);
        outState.putParcelable("userPhone", userPhone);
        outState.putInt("mode", mode);
    }


    /**
     * Hides every panel first, then shows only the panel for the current mode; modes 0 and 1
     * launch picker activities with request codes 5 and 6, and any other value, such as -1, leaves
     * all panels hidden.
     */
    private void showCurrentStep() {
        binding.stepContainer.setVisibility(View.GONE);
        binding.descriptionStep.setVisibility(View.GONE);
        binding.salaryStep.setVisibility(View.GONE);
        binding.companyStep.setVisibility(View.GONE);
        binding.additionalStep.setVisibility(View.GONE);

        // The progress values sent with the pickers and set on the bar below rise step by step:
        // 10, 20, 32, 48, 64 and 80.
        if (mode == 0) {
            startActivityForResult(new Intent(App.getContext(), RecruiterRegionsActivity.class)
                    .putExtra("EXTRA_PROGRESS", 10), 5);
        } else if (mode == 1) {
            startActivityForResult(new Intent(App.getContext(), ChooseSpecialtyV2Activity.class)
                    .putExtra("EXTRA_SHOW_SKIP_BTN", fromRegistration)
                    .putExtra("EXTRA_PROGRESS", 20)
                    .putExtra("EXTRA_PROFESSION", profession), 6);
        } else if (mode == 2) {
            binding.toolbar.setTitle(R.string.description_of_work);
            binding.progressBar.setProgress(32);
            binding.descriptionStep.setVisibility(View.VISIBLE);
            ViewUtils.prepareKeyboard();
            ViewUtils.showKeyboard(binding.descriptionEditText);
        } else if (mode == 3) {
            binding.toolbar.setTitle(R.string.salary);
            binding.progressBar.setProgress(48);
            binding.stepContainer.setVisibility(View.VISIBLE);
            binding.salaryStep.setVisibility(View.VISIBLE);
            ViewUtils.prepareKeyboard();
            ViewUtils.showKeyboard(binding.salaryFromInput);
        } else if (mode == 4) {
            binding.toolbar.setTitle(R.string.company);
            binding.progressBar.setProgress(64);
            binding.stepContainer.setVisibility(View.VISIBLE);
            binding.companyStep.setVisibility(View.VISIBLE);
            updateLocationState(false);
            ViewUtils.hideKeyboard(this);
        } else if (mode == 5) {
            binding.toolbar.setTitle(R.string.additionally);
            binding.progressBar.setProgress(80);
            binding.stepContainer.setVisibility(View.VISIBLE);
            binding.additionalStep.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(this);

            // The extras step fetches the recruiter status, and showRecruiterInfo binds the remote
            // option to it.
            sendRequest(null, this::showRecruiterInfo, App.getCache().recruiterStatus, true, false, null, false, false, null);
        }
    }

    private void setPhotoButtonText(boolean isEmpty) {
        binding.photoButtonText.setText(isEmpty ? R.string.upload_photo_cover : R.string.edit_photo_);
    }

    /**
     * Amounts of 0 or below are left out of the fields so the inputs stay empty instead of showing
     * 0.
     */
    private void restoreSalaryFields() {
        if (salary != null) {
            if (salary.getSalaryFrom() > 0) binding.salaryFromInput.setText(String.valueOf(salary.getSalaryFrom()));
            if (salary.getSalaryTo() > 0) binding.salaryToInput.setText(String.valueOf(salary.getSalaryTo()));
            String period = salary.getSalaryPeriod();
            if (period != null) {
                if (period.equals("monthly")) {
                    // callOnClick runs the button's click listener, so the selection follows the
                    // stored period exactly as a tap would; an unknown period string selects
                    // nothing.
                    binding.monthlyButton.callOnClick();
                } else if (period.equals("daily")) {
                    binding.dailyButton.callOnClick();
                } else if (period.equals("hourly")) {
                    binding.hourlyButton.callOnClick();
                }
            }
        }
        // Runs even when salary is null, so the address is always written.
        binding.addressText.setText(address);
    }

    /**
     * Trims text beyond the resource limit and updates the counter with the current length and the
     * limit. For example, with a limit of 500 and 510 characters pasted, the first 500 are kept,
     * the cursor moves to the end, and the counter gets 500 and 500.
     */
    private void updateDescriptionCounter() {
        String text = StringUtils.valueOf(binding.descriptionEditText.getText());
        int limit = getResources().getInteger(R.integer.vacancy_text_limit);
        if (text.length() > limit) {
            // setText runs the change listener again, which calls this method again; that time the
            // length equals the limit, so no further trimming happens and the calls stop.
            binding.descriptionEditText.setText(text.substring(0, limit));
            binding.descriptionEditText.setSelection(limit);
        }
        binding.descriptionCounter.setText(String.format(getString(R.string.n_n_counter), binding.descriptionEditText.length(), limit));
    }

    /**
     * Chains two requests, balance first and then recruiter status, and runs onAllowed only when
     * publishing is allowed; errors in either request are marked handled and onAllowed does not
     * run, so the wizard stays on its step.
     */
    private void checkPublicationBalance(Region region, Runnable onAllowed) {
        sendRequest(null, new ApiCallbacks.ApiCallback<RecruiterBalance>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<RecruiterBalance> response) {
                sendRequest(null, new ApiCallbacks.ApiCallback<RecruiterStatusResponse>() {
                    @Override
                    public void onSuccess(ApiCallbacks.ApiResponse<RecruiterStatusResponse> response2) {
                        // A recruiter who can increase the vacancy balance is always let through,
                        // even if the balance for this region is empty.
                        if (response2.data.canIncreaseVacanciesBalance) {
                            onAllowed.run();
                        } else if (response.data.isEmptyForRegion(region.fiasId)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(VacancyAddActivity.this);
                            builder.setTitle(R.string.not_enough_job_publications);
                            builder.setMessage(R.string.not_enough_job_publications_desc_for_nonadmin);
                            builder.setCancelable(false);
                            builder.setNegativeButton(R.string.come_back, (new_dialog, i2) -> {
                                sendStepAnalytics("error_notification", "empty_vas_balance");
                            });
                            builder.create().show();
                        } else {
                            onAllowed.run();
                        }
                    }

                    @Override
                    public void onError(ApiCallbacks.ApiError error, Call<RecruiterStatusResponse> call) {
                        error.handled = true;
                    }
                }, App.getCache().recruiterStatus, true, true, null, true, false, null);
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, Call<RecruiterBalance> call) {
                error.handled = true;
            }
        }, App.getCache().recruiterBalance, true, true, null, false, false, null);
    }

    /**
     * A null job means the wizard was abandoned; the main screen is restarted on its applications
     * tab in a cleared task. Otherwise the job is stored locally and handed back or opened.
     */
    private void finishWithJob(Job job) {
        ErrorLogger.log(TAG, "closeScreen " + job + " " + editedJob);
        if (job == null) {
            startActivity(new Intent(App.getContext(), MainActivity.class)
                    .putExtra("ARG_PAGE", MainActivity.getApplicationsTabIndex())
                    .putExtra("ARG_TAB_POSITION", 0)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            newJob = job;
            CandidateStore.saveJob(job);
            if (editedJob == null) {
                if (fromRegistration) {
                    finish();
                    // The job is put in the shared cache before the job screen starts, and the job
                    // screen is given the main screen as its parent.
                    VacancyActivity.JOB_CACHE.put(job.id, job);
                    FallbackNavigator.startWithParent(App.getContext(), new Intent(App.getContext(), MainActivity.class), new Intent(App.getContext(), VacancyActivity.class).putExtra("EXTRA_JOB_ID", job.id));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", job));
                    finish();
                }
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", job));
                finish();
            }
        }
    }

    /**
     * Reads the salary inputs first so the request carries the amounts shown on screen. The phone
     * id is sent only while the phone option is checked, and autoreply counts as enabled only when
     * its option is checked and the text is not blank after trimming.
     */
    private CreateJobRequest buildCreateJobRequest() {
        readSalaryInputs();
        return buildRequest(region, StringUtils.valueOf(binding.companyNameInput.getText()), StringUtils.valueOf(binding.descriptionEditText.getText()), salary,
                binding.noExperienceCheckbox.isChecked(),
                binding.watchCheckbox.isChecked(),
                binding.partTimeCheckbox.isChecked(),
                binding.remoteCheckbox.isChecked(),
                binding.sideJobCheckbox.isChecked(),
                binding.availableForMinorsCheckbox.isChecked(),
                binding.disabilitiesCheckbox.isChecked(),
                binding.autoRenewCheckbox.isChecked(),
                profession,
                binding.phoneCheckbox.isChecked() ? (userPhone == null ? null : userPhone.id) : null,
                binding.autoreplyCheckbox.isChecked() && StringUtils.valueOf(binding.autoreplyInput.getText()).trim().length() > 0,
                StringUtils.valueOf(binding.autoreplyInput.getText()));
    }

    private void setupListeners() {
        ViewUtils.addTextChangedListener(binding.descriptionEditText, () -> {
            // The clear button appears only while the description has text.
            binding.clearDescriptionButton.setVisibility(binding.descriptionEditText.length() > 0 ? View.VISIBLE : View.GONE);
            updateDescriptionCounter();
        });
        ViewUtils.setOnSelectClickListener(this, binding.monthlyButton, binding.dailyButton, binding.hourlyButton, binding.periodButton);
        ViewUtils.setOnClickListener(this, binding.descriptionContinueButton, binding.salaryContinueButton, binding.companyContinueButton, binding.continueButton, binding.setLocationContainer,
                binding.photoCard, binding.closeButton, binding.clearDescriptionButton, findViewById(R.id.rules_for_publish_vacancies_text_view));
        // Part-time and the option below exclude each other; checking one unchecks the other, so
        // both can never be sent as true at once.
        binding.partTimeCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && binding.watchCheckbox.isChecked()) {
                binding.watchCheckbox.setChecked(false, false);
            }
        });
        binding.watchCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && binding.partTimeCheckbox.isChecked()) {
                binding.partTimeCheckbox.setChecked(false, false);
            }
        });
        // The salary watchers are given empty callbacks, so only the watcher's own handling of the
        // input runs.
        binding.salaryFromInput.addTextChangedListener(new TextChangeWatcher(binding.salaryFromInput, true, s -> {
        }));
        binding.salaryToInput.addTextChangedListener(new TextChangeWatcher(binding.salaryToInput, true, s -> {
        }));

        binding.phoneCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> binding.userPhoneField.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        binding.userPhoneField.enablePhoneFormat();
        // Tapping the phone field opens a separate phone entry screen (request 7) instead of
        // typing in place; returning false lets the touch still reach the view's default handling.
        binding.userPhoneField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(this);
                startActivityForResult(new Intent(App.getContext(), EnterPhoneNumberActivity.class)
                        .putExtra("EXTRA_PHONE", userPhone == null ? null : userPhone.number), 7);
            }
            return false;
        });
        binding.autoreplyCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> binding.autoreplyContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // The autoreply text is also edited on its own screen (request 8), which receives the
        // current text.
        binding.autoreplyInput.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewUtils.hideKeyboard(this);
                startActivityForResult(new Intent(App.getContext(), EnterVacancyAutoreplyActivity.class)
                        .putExtra("EXTRA_TEXT", StringUtils.valueOf(binding.autoreplyInput.getText())), 8);
            }
            return false;
        });

        // The currency suffix is set only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            binding.salaryFromInput.setSuffix("₽");
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            binding.salaryToInput.setSuffix("₽");
        }
    }

    @Override
    public void onCoverCropped(Uri croppedUri) {
        // A newly cropped cover replaces the preview and switches the button label to the edit
        // wording.
        super.onCoverCropped(croppedUri);
        setCoverPhoto(croppedUri);
        setPhotoButtonText(false);
    }

    private void setCoverPhoto(Uri uri) {
        ImageLoader.load(binding.coverImage, uri, true, false, 0, 0, 0, ViewUtils.dpToPx(3), 0, false);
    }

    @Override
    public void finish() {
        // Every exit through finish, including after a successful publish, records a close event
        // for the current step.
        sendStepAnalytics("close", null);
        super.finish();
    }

    /**
     * Stores the job so the request 12000 result can reload it by id; the promotion screen is told
     * whether this is a new posting, with new and reopened jobs counting as new.
     */
    private void openPromotion(Job job) {
        newJob = job;
        VacancyTypeActivity.start(this, job, editedJob == null || isReopen, 12000, isReopen ? "republish_job_promote" : "create_job_promote");
    }

    /**
     * Copies every draft field into the fields and views; the cover is restored only when the
     * cropped file's path can be resolved and the file still exists.
     */
    private void loadDraft() {
        region = VacancyModel.getDraft().region;
        cropResult = VacancyModel.getDraft().buildCropperResult();
        if (cropResult != null) {
            Uri uri = cropResult.getUri();
            String path = FileUtils.getPath(getApplicationContext(), uri);
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    setCoverPhoto(FileUtils.getUri(file.getAbsolutePath()));
                    setPhotoButtonText(false);
                }
            }
        }
        profession = VacancyModel.getDraft().profession;
        binding.companyNameInput.setText(VacancyModel.getDraft().title);
        binding.descriptionEditText.setText(VacancyModel.getDraft().description);
        // The location and address are taken from the draft only when the coordinates are valid,
        // so the values set in onCreate otherwise stay.
        if (LocationUtils.isValid(VacancyModel.getDraft().lat, VacancyModel.getDraft().lng)) {
            location = new LatLng(VacancyModel.getDraft().lat, VacancyModel.getDraft().lng);
            address = VacancyModel.getDraft().address;
        }
        salary = VacancyModel.getDraft().salary == null ? new Salary() : VacancyModel.getDraft().salary;
        binding.sideJobCheckbox.setChecked(VacancyModel.getDraft().sideJob);
        binding.noExperienceCheckbox.setChecked(VacancyModel.getDraft().noExperience);
        binding.partTimeCheckbox.setChecked(VacancyModel.getDraft().partTime);
        binding.remoteCheckbox.setChecked(VacancyModel.getDraft().remote);
        binding.watchCheckbox.setChecked(VacancyModel.getDraft().watch);
        binding.availableForMinorsCheckbox.setChecked(VacancyModel.getDraft().availableForMinors);
        binding.disabilitiesCheckbox.setChecked(VacancyModel.getDraft().disabilities);
        binding.autoRenewCheckbox.setChecked(VacancyModel.getDraft().autoRenew);
        userPhone = VacancyModel.getDraft().userPhone;
        // The phone option is checked only when the draft phone has a non-empty id, matching the
        // edit case in onCreate.
        binding.phoneCheckbox.setChecked(VacancyModel.getDraft().userPhone != null && !StringUtils.isEmpty(VacancyModel.getDraft().userPhone.id));
        binding.userPhoneField.setVisibility(binding.phoneCheckbox.isChecked() ? View.VISIBLE : View.GONE);
        binding.userPhoneField.setPhone(userPhone == null ? null : userPhone.number);
        binding.autoreplyCheckbox.setChecked(VacancyModel.getDraft().hasAutoreply);
        binding.autoreplyContainer.setVisibility(binding.autoreplyCheckbox.isChecked() ? View.VISIBLE : View.GONE);
        binding.autoreplyInput.setText(VacancyModel.getDraft().autoreplyText);
    }

    /**
     * Clears the draft once the published job is published or active. Otherwise it saves only for
     * a new vacancy that already has a profession, so edits and unfinished first steps never
     * overwrite a stored draft.
     */
    private void saveDraft() {
        if (newJob != null && (newJob.isPublished() || newJob.status.equals("active"))) {
            VacancyModel.getDraft().clear();
        } else if (profession != null && editedJob == null) {
            VacancyModel.getDraft().region = region;
            VacancyModel.getDraft().title = StringUtils.valueOf(binding.companyNameInput.getText());
            VacancyModel.getDraft().description = StringUtils.valueOf(binding.descriptionEditText.getText());
            // Without a location, 0 is stored for both coordinates.
            VacancyModel.getDraft().lat = location == null ? 0 : location.latitude;
            VacancyModel.getDraft().lng = location == null ? 0 : location.longitude;
            VacancyModel.getDraft().address = address;
            VacancyModel.getDraft().profession = profession;
            readSalaryInputs();
            VacancyModel.getDraft().salary = salary;
            // The cover is kept as the crop result, and loadDraft rebuilds it from that and checks
            // that its file still exists.
            VacancyModel.getDraft().setCropResult(cropResult);
            VacancyModel.getDraft().sideJob = binding.sideJobCheckbox.isChecked();
            VacancyModel.getDraft().noExperience = binding.noExperienceCheckbox.isChecked();
            VacancyModel.getDraft().partTime = binding.partTimeCheckbox.isChecked();
            VacancyModel.getDraft().remote = binding.remoteCheckbox.isChecked();
            VacancyModel.getDraft().watch = binding.watchCheckbox.isChecked();
            VacancyModel.getDraft().availableForMinors = binding.availableForMinorsCheckbox.isChecked();
            VacancyModel.getDraft().disabilities = binding.disabilitiesCheckbox.isChecked();
            VacancyModel.getDraft().autoRenew = binding.autoRenewCheckbox.isChecked();
            VacancyModel.getDraft().userPhone = userPhone;
            VacancyModel.getDraft().autoreplyText = StringUtils.valueOf(binding.autoreplyInput.getText());
            // Autoreply is stored as on only if it was checked and its text is not empty.
            VacancyModel.getDraft().hasAutoreply = binding.autoreplyCheckbox.isChecked() && !StringUtils.isEmpty(VacancyModel.getDraft().autoreplyText);
            VacancyModel.getDraft().saveDraft();
        }
    }

    /**
     * Maps mode to a step number and name for the tracker; the numbering depends on the region
     * flag. For example, mode 3 gives "4"/"Salary" with the flag on and "5"/"Salary" with it off.
     * A mode with no match, such as -1, sends empty strings.
     */
    private void sendStepAnalytics(String eventName, String errorNotification) {
        Map<String, String> additionalParams = new HashMap<>();
        String stepNumber = "";
        String stepNameString = "";
        int total;
        if (regionPickerEnabled) {
            // The total passed to the tracker is 3 when the flag is on and 2 when it is off.
            total = 3;
            if (mode == 1) {
                stepNumber = "2";
                stepNameString = "Profession";
            } else if (mode == 2) {
                stepNumber = "3";
                stepNameString = "Description";
            } else if (mode == 3) {
                stepNumber = "4";
                stepNameString = "Salary";
            } else if (mode == 4) {
                stepNumber = "5";
                stepNameString = "Company";
                // With the flag on, the region is chosen on the company step, so region parameters
                // are attached there; they are sent for a new vacancy or when the region ID
                // differs from the one the job opened with.
                boolean addressesChanged = initialJob == null || (region != null && initialJob.regionFiasId != null && !initialJob.regionFiasId.equals(region.fiasId));
                if (addressesChanged && region != null) {
                    additionalParams.put("fias_id", region.fiasId);
                    additionalParams.put("region_name", region.name);
                }
            } else if (mode == 5) {
                stepNumber = "6";
                stepNameString = "Extra";
            }
        } else {
            total = 2;
            if (mode == 0) {
                stepNumber = "2";
                stepNameString = "Select_Region";
                // With the flag off, the same region parameters go with the region step instead.
                boolean addressesChanged = initialJob == null || (region != null && initialJob.regionFiasId != null && !initialJob.regionFiasId.equals(region.fiasId));
                if (addressesChanged && region != null) {
                    additionalParams.put("fias_id", region.fiasId);
                    additionalParams.put("region_name", region.name);
                }
            } else if (mode == 1) {
                stepNumber = "3";
                stepNameString = "Profession";
            } else if (mode == 2) {
                stepNumber = "4";
                stepNameString = "Description";
            } else if (mode == 3) {
                stepNumber = "5";
                stepNameString = "Salary";
            } else if (mode == 4) {
                stepNumber = "6";
                stepNameString = "Company";
            } else if (mode == 5) {
                stepNumber = "7";
                stepNameString = "Extra";
            }
        }

        if (errorNotification != null) additionalParams.put("error_notification", errorNotification);
        Job job = null;
        // For reopen, a job snapshot is built from the current form and given the profession
        // chosen in the picker; building the request also reads the salary inputs into salary.
        if (isReopen) {
            job = buildCreateJobRequest().toJob();
            job.professions = new ArrayList<Profession>() {{
                add(chosenProfession);
            }};
        }
        AnalyticsTracker2.trackCreationStep(initialJob, job, eventName, stepNumber, stepNameString, draftContinued, getIntent().getStringExtra("EXTRA_SRC_ANL"), total, additionalParams, isReopen);
    }

    /**
     * Location counts as set only with valid coordinates and a non-empty address. The label
     * switches between change and set, and the warning container is shown only when the caller
     * asks for it and the location is not set; with false it is always hidden.
     */
    private boolean updateLocationState(boolean viewSetIfEmpty) {
        boolean ok = location != null && LocationUtils.isValid(location.latitude, location.longitude) && !StringUtils.isEmpty(address);
        binding.setLocationLabel.setText(ok ? R.string.change : R.string.set_location);
        binding.locationAddressContainer.setVisibility(!viewSetIfEmpty || ok ? View.GONE : View.VISIBLE);
        return ok;
    }

    private void readSalaryInputs() {
        // An empty field gives 0, and otherwise the text is parsed, so "45000" gives 45000.
        salary.setSalaryFrom(TextUtils.isEmpty(binding.salaryFromInput.getText()) ? 0 : StringUtils.parseInt(StringUtils.valueOf(binding.salaryFromInput.getText())));
        salary.setSalaryTo(!TextUtils.isEmpty(binding.salaryToInput.getText()) ? StringUtils.parseInt(StringUtils.valueOf(binding.salaryToInput.getText())) : 0);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.description_continue_button) {
            // At least 6 characters after trimming are required; "Cook" has 4, so the field
            // bounces and a message is shown.
            if (binding.descriptionEditText.getText() == null || binding.descriptionEditText.getText().toString().trim().length() < 6) {
                binding.descriptionEditText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                ViewUtils.showMessage(this, getString(R.string.message_enter_description));
            } else {
                sendStepAnalytics("continue", null);
                mode = 3;
                showCurrentStep();
            }
        } else if (view.getId() == R.id.salary_continue_button) {
            readSalaryInputs();
            binding.salaryLayout.setErrorEnabled(false);
            // Only a range with both ends set can be wrong: 50000 to 40000 shows the error, while
            // 50000 with no upper amount passes.
            if (salary.getSalaryFrom() > 0 && salary.getSalaryTo() > 0 && salary.getSalaryFrom() > salary.getSalaryTo()) {
                binding.salaryLayout.setError(App.getContext().getString(R.string.wrong_salary2));
            } else {
                // Leaving both amounts empty is reported as a skip, not a continue.
                sendStepAnalytics(salary.getSalaryFrom() > 0 || salary.getSalaryTo() > 0 ? "continue" : "skip", null);
                mode = 4;
                showCurrentStep();
            }
        } else if (view.getId() == R.id.company_name_location_continue_button) {
            boolean ok = updateLocationState(true);
            binding.companyNameError.setError(null);
            // A company name of one character or less after trimming is rejected before the
            // location is checked; a null text skips this check.
            if (binding.companyNameInput.getText() != null && binding.companyNameInput.getText().toString().trim().length() <= 1) {
                binding.companyNameError.setError(getString(R.string.enter_company_name));
            } else if (ok) {
                enqueue(ApiClient.getInstance().checkLocationByFiasId(location.latitude, location.longitude, null, region == null ? "00000000-0000-0000-0000-000000000000" : region.fiasId),
                        new ApiCallbacks.ApiCallback<CheckLocationByFiasIdResponse>() {
                            @Override
                            public void onSuccess(ApiCallbacks.ApiResponse<CheckLocationByFiasIdResponse> response) {
                                if (regionPickerEnabled) {
                                    // With the flag on, the region comes from the ID the server
                                    // found for the point, then the balance is checked for it
                                    // before moving to the extras step.
                                    new RegionLoader().pick(VacancyAddActivity.this, response.data.foundFiasId, region -> {
                                        VacancyAddActivity.this.region = region;
                                        checkPublicationBalance(region, () -> {
                                            sendStepAnalytics("continue", null);
                                            mode = 5;
                                            showCurrentStep();
                                        });
                                    });
                                } else if (response.data.contains) {
                                    checkPublicationBalance(region, () -> {
                                        sendStepAnalytics("continue", null);
                                        mode = 5;
                                        showCurrentStep();
                                    });
                                } else {
                                    ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance()
                                            .logEvent("checkLocationByFiasId", new JSONObject().put("error", "not contains").put("foundFiasId", response.data.foundFiasId).put("responsedFiasId", response.data.respondedFiasId)));
                                    binding.locationAddressContainer.setVisibility(View.VISIBLE);
                                    binding.locationAddressContainer.setText(String.format(getString(R.string.wrong_address_by_region), region.name));
                                }
                            }

                            @Override
                            public void onError(ApiCallbacks.ApiError error, Call call) {
                                // Only server errors are logged; network errors are left
                                // unrecorded here.
                                if (!error.isNetworkError()) {
                                    ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance()
                                            .logEvent("checkLocationByFiasId", new JSONObject().put("error", "server error").put("code", error.code).put("message", error.message)));
                                }
                            }
                        });
            }
        } else if (view.getId() == R.id.monthly_textView) {
            salary.setSalaryPeriod("monthly");
            binding.monthlyButton.setSelected(true);
            binding.dailyButton.setSelected(false);
            binding.hourlyButton.setSelected(false);
        } else if (view.getId() == R.id.daily_textView) {
            salary.setSalaryPeriod("daily");
            binding.monthlyButton.setSelected(false);
            binding.dailyButton.setSelected(true);
            binding.hourlyButton.setSelected(false);
        } else if (view.getId() == R.id.hourly_textView) {
            salary.setSalaryPeriod("hourly");
            binding.monthlyButton.setSelected(false);
            binding.dailyButton.setSelected(false);
            binding.hourlyButton.setSelected(true);
        } else if (view.getId() == R.id.photo_card_view) {
            ViewUtils.hideKeyboard(this);
            openPhotoPicker();
        } else if (view.getId() == R.id.set_location_container) {
            ViewUtils.hideKeyboard(this);
            openMapPicker("job_creation_intent");
        } else if (view.getId() == R.id.continue_button) {
            // The final step checks the location again and sends the user back to the company step
            // if it is missing.
            boolean ok = updateLocationState(true);
            if (!ok) {
                mode = 4;
                showCurrentStep();
            } else {
                sendStepAnalytics("continue", null);
                ViewUtils.hideKeyboard(this);
                ApiCallbacks.ApiCallback<RecruiterJobResponse> callback = this::onJobPublished;
                CreateJobRequest request = buildCreateJobRequest();
                // New and reopened vacancies are created, and a reopen also links the old job's
                // id; a plain edit updates the existing job. Both responses go to onJobPublished.
                if (editedJob == null || isReopen) {
                    if (isReopen && editedJob != null) request.job.setReopenedJobId(editedJob.id);
                    enqueue(ApiClient.getInstance().createJob(request), callback);
                } else {
                    enqueue(ApiClient.getInstance().updateJob(editedJob.id, request), callback);
                }
            }
        } else if (view.getId() == R.id.close_btn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VacancyAddActivity.this);
            builder.setTitle(R.string.stop_posting_job_);
            builder.setMessage(R.string.stop_posting_job_desc);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                ViewUtils.hideKeyboard(this);
                // Confirming the close abandons the wizard, and a null job sends the user to the
                // main screen.
                finishWithJob(null);
            });
            // The negative button does nothing, so the dialog closes and the wizard stays as it
            // was.
            builder.setNegativeButton(R.string.no, (dialog, which) -> {

            });
            builder.create().show();
        } else if (view.getId() == R.id.clear_description_btn) {
            binding.descriptionEditText.setText(null);
        } else if (view.getId() == R.id.rules_for_publish_vacancies_text_view) {
            startActivity(new Intent(App.getContext(), RulesActivity.class));
        } else if (view.getId() == R.id.disabilities_switch_container) {
            binding.disabilitiesCheckbox.toggle();
        }
    }


    /**
     * Each in-layout step goes back one mode; going back from description relaunches the
     * profession picker. Mode 0, mode -1, and mode 1 with the flag on fall through to the default
     * back handling, which closes the activity.
     */
    @Override
    public void onBackPressed() {
        boolean ok = true;
        sendStepAnalytics("back", null);
        // Mode 1 goes back to the region step only when that step exists, meaning the flag is off.
        if (mode == 1) {
            if (!regionPickerEnabled) {
                mode = 0;
                showCurrentStep();
                ok = false;
            }
        } else if (mode == 2) {
            mode = 1;
            showCurrentStep();
            ok = false;
        } else if (mode == 3) {
            mode = 2;
            showCurrentStep();
            ok = false;
        } else if (mode == 4) {
            mode = 3;
            showCurrentStep();
            ok = false;
        } else if (mode == 5) {
            mode = 4;
            showCurrentStep();
            ok = false;
        }
        if (ok) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 is the profession picker; a null result means the user went back from it.
        if (requestCode == 6) {
            profession = data == null ? null : (Profession) data.getParcelableExtra("EXTRA_PROFESSION");
            if (profession == null) {
                sendStepAnalytics("back", null);
                // With the flag on, profession is the first step, so going back from it leaves the
                // wizard; with the flag off it returns to the region step.
                if (regionPickerEnabled) {
                    if (fromRegistration) {
                        finishWithJob(null);
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } else {
                    mode = 0;
                    showCurrentStep();
                }
            } else {
                // A chosen profession moves straight to the description step.
                chosenProfession = profession;
                sendStepAnalytics("continue", null);
                mode = 2;
                showCurrentStep();
            }
        } else if (requestCode == 12000 && resultCode == RESULT_OK) {
            // After the promotion screen succeeds, the job is fetched again so the caller gets the
            // server's current version through onJobLoaded.
            enqueue(ApiClient.getInstance().getJob(newJob.id), this::onJobLoaded);
        } else if (requestCode == 5) {
            region = data == null ? null : (Region) data.getParcelableExtra("EXTRA_REGION");
            if (region == null) {
                if (fromRegistration) {
                    finishWithJob(null);
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                checkPublicationBalance(region, () -> {
                    mode = 1;
                    showCurrentStep();
                });
            }
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // The entered number is resolved into a phone object. A number without a leading
                // plus gets one before formatting, so "71234567890" becomes "+71234567890".
                requestPhone(data == null ? null : data.getStringExtra("EXTRA_PHONE"), phone -> {
                    userPhone = phone;
                    binding.userPhoneField.setPhone(userPhone == null ? null : PhoneNumberFormatter.getInstance().format((phone.number.startsWith("+") ? "" : "+") + phone.number));
                });
            }
        } else if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                // A null result intent clears the autoreply text.
                String text = data == null ? null : data.getStringExtra("EXTRA_TEXT");
                binding.autoreplyInput.setText(text);
            }
        }
    }

    @Override
    public void onAddressResolved(String address, String country, String region) {
        super.onAddressResolved(address, country, region);
        // Updates the shown address and the location label with the resolved address; the
        // superclass call comes first.
        binding.addressText.setText(address);
        updateLocationState(false);
    }

    @Override
    public void onMapLocationPicked(LatLng latLng) {
        location = latLng;
        // Before any address is known, a loader is shown; otherwise the label is refreshed right
        // away.
        if (address == null) showLoader(true);
        else updateLocationState(false);
    }

    public void onJobLoaded(ApiCallbacks.ApiResponse jobApiResponse) {
        // Completes the promotion flow by closing the wizard with the reloaded job.
        finishWithJob(((RecruiterJobResponse) jobApiResponse.data).job);
    }

    public void onJobPublished(ApiCallbacks.ApiResponse jobApiResponse) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) jobApiResponse.data;
        Job job = jobResponse.job;
        // Job meta is stored only when the response includes it.
        if (jobResponse.meta != null) {
            CandidateStore.saveJobMeta(jobResponse.meta.data);
        }
        AnalyticsTracker2.trackJobAction(job, "posting");
        // Posting analytics are sent for new and reopened jobs but not for plain edits.
        if (editedJob == null || isReopen) {
            AnalyticsTracker2.onJobPosted();
            AnalyticsTracker2.trackJobPosted(job, region, getIntent().getStringExtra("EXTRA_SRC_ANL"), draftContinued, fromRegistration, isReopen, editedJob);
        }
        // The cover is uploaded after the job exists, and promotion opens only once the upload
        // callback gives the background, which is attached to the job first.
        uploadCover(job, background -> {
            job.background = background;
            openPromotion(job);
        });
    }

    /**
     * The response is not read; the remote option and its hint are bound through ActionGuard using
     * this activity.
     */
    public void showRecruiterInfo(ApiCallbacks.ApiResponse recruiterStatusApiResponse) {
        ActionGuard.bindRecruiterStatus(this, binding.remoteCheckbox, binding.remoteHint);
    }
}
