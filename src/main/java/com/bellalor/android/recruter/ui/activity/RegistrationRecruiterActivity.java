/*
 * Collects a recruiter's first and last name, company name, email, company type and photo, then
 * registers the recruiter. On first creation onCreate fills the fields from values stored under
 * REG_USER_* keys, then overwrites them with any non-empty fields of the cached recruiter. On
 * submit, validateFields checks every visible field. The names, and the email when it is not
 * empty, are stored back under those keys, and submitRegistration builds the request from the
 * stored values plus the company fields. Callbacks reach the private handlers through the static
 * dispatch methods, and onRegisterResult finally opens either the vacancy editor or the main
 * screen.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics2.RecruiterAnalytics;

import app.remote.cache.Repositories;
import app.dialog.CompanyTypeDialog;
import app.ui.binding.EditFormBinding;

import res.DrawableRes;
import res.IdRes;
import res.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUser;
import com.bellalor.core.data.remote.model.request.RecruiterUserAndCompanyRequest;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.ui.activity.AbstractEditUserActivity;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.Arrays;

public class RegistrationRecruiterActivity extends AbstractEditUserActivity implements View.OnClickListener {
    EditFormBinding binding;
    /**
     * Holds the chosen company type, not a country. It stays null until the user picks one or
     * onCreate matches the cached recruiter's type. submitRegistration reads its type.
     */
    CompanyTypeDialog.CompanyType selectedCountry;

    private void showCountry(CompanyTypeDialog.CompanyType country) {
        selectedCountry = country;
        binding.editTextTwo.setText(country.getName());
        binding.inputLayoutTwo.setHelperText(country.getHint());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private static boolean isSameCountry(MyRecruiter recruiter, CompanyTypeDialog.CompanyType candidate) {
        // Compares the candidate's type string with the recruiter's companyType. It is called only
        // when that companyType is not empty.
        return candidate.getType().equals(recruiter.companyType);
    }

    private void onRegisterResult(RecruiterUserAndCompanyRequest request, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        // A recruiter with zero jobs goes to the vacancy editor, flagged as coming from
        // registration. Any other result, including a null recruiter, opens the main screen with
        // NEW_TASK and CLEAR_TASK so the back stack is replaced.
        if (response.body.recruiter != null && response.body.recruiter.jobsCount == 0) {
            startActivity(new Intent(App.getInstance(), VacancyEditActivity.class)
                    .putExtra("EXTRA_FROM_REGISTRATION", true)
                    .putExtra("EXTRA_SRC_ANL", "registration"));

        } else {
            startActivity(App.getInstance().getNavigator().getMainIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        // Analytics uses the email sent in the request, plus the open-source and auth-type extras
        // from the launching intent.
        RecruiterAnalytics.trackRecruiterRegistration(getIntent().getStringExtra("EXTRA_OPEN_FROM"), request.user.email, getIntent().getStringExtra("EXTRA_AUTH_TYPE"));
    }

    private void fetchUserAfterRegister(RecruiterUserAndCompanyRequest request, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        // Ignores the registration response and runs a follow-up request whose callback carries
        // the original request on to the result handler.
        executeRequest(null, new RegistrationSubmitCallback(this, request), Repositories.getInstance().notificationSettings, true, true, null, true, true, null);
    }

    private void updatePhotoHint() {
        binding.textView.setText(hasPhoto() ? StringRes.change_photo : StringRes.add_photo);
    }

    /**
     * Each field's error is cleared first, and no check returns early, so every failing field
     * shows its error at once. A first name of "  " gets "required". A company name must be at
     * least two characters after trimming, so "A" fails. The company-name, email and type checks
     * run only while their layouts are visible.
     */
    private boolean validateFields() {
        boolean valid = true;

        String firstName = TextHelper.nullToEmpty(binding.editTextFour.getText());
        binding.inputLayoutFive.setError(null);
        if (firstName.trim().length() == 0) {
            binding.inputLayoutFive.setError(getString(StringRes.field_required));
            valid = false;
        } else if (TextHelper.containsNonLetters(firstName)) {
            binding.inputLayoutFive.setError(getString(StringRes.invalid_first_name));
            valid = false;
        }

        String lastName = TextHelper.nullToEmpty(binding.editTextThree.getText());
        binding.inputLayoutFour.setError(null);
        if (lastName.trim().length() == 0) {
            binding.inputLayoutFour.setError(getString(StringRes.field_required));
            valid = false;
        } else if (TextHelper.containsNonLetters(lastName)) {
            binding.inputLayoutFour.setError(getString(StringRes.invalid_last_name));
            valid = false;
        }

        String companyName = TextHelper.nullToEmpty(binding.editTextOne.getText());
        binding.inputLayoutOne.setError(null);
        if (binding.inputLayoutOne.getVisibility() == View.VISIBLE && companyName.trim().length() <= 1) {
            binding.inputLayoutOne.setError(getString(StringRes.field_required));
            valid = false;
        }

        binding.inputLayoutThree.setError(null);
        if (binding.inputLayoutThree.getVisibility() == View.VISIBLE) {
            String email = TextHelper.nullToEmpty(binding.emailEditText.getText());
            if (!TextHelper.isValidEmail(email)) {
                binding.inputLayoutThree.setError(getString(StringRes.invalid_email));
                valid = false;
            }
        }

        binding.inputLayoutTwo.setError(null);
        if (binding.inputLayoutTwo.getVisibility() == View.VISIBLE && selectedCountry == null) {
            binding.inputLayoutTwo.setError(getString(StringRes.select_company_type));
            valid = false;
        }

        return valid;
    }

    private boolean hasPhoto() {
        MyRecruiter recruiter = LocalCache.getRecruiter();
        // True when the cached recruiter has an original avatar or the base class's avatarUpdated
        // flag is set.
        return (recruiter != null && recruiter.avatar != null && recruiter.avatar.original != null) || avatarUpdated;
    }

    private void clearNameError() {
        binding.inputLayoutFive.setError(null);
    }

    private void clearLastNameError() {
        binding.inputLayoutFour.setError(null);
    }

    /**
     * Despite its name, clears the company-name layout's error, the one validateFields sets for
     * the company name.
     */
    private void clearEmailError() {
        binding.inputLayoutOne.setError(null);
    }

    /**
     * Clears the email layout's error.
     */
    private void clearPhoneError() {
        binding.inputLayoutThree.setError(null);
    }

    /**
     * Runs on the background executor from onAvatarReady.
     */
    private static void saveRecruiter(MyRecruiter recruiter) {
        UserSession.saveUserSession(null, null, recruiter);
    }

    /**
     * Names and email come from settings, not from the fields, so onClick stores them before
     * calling this. When the email field is empty, any previously stored email is sent.
     */
    protected void submitRegistration() {
        RecruiterUserAndCompanyRequest request = RecruiterUserAndCompanyRequest.create();
        request.user.firstName = App.getSettings().getString("REG_USER_NAME");
        request.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
        request.user.email = App.getSettings().getString("REG_USER_EMAIL");
        request.company.name = TextHelper.nullToEmpty(binding.editTextOne.getText());
        request.company.companyType = selectedCountry.getType();

        executeWithProgress(ApiServiceProvider.getService().registerRecruiter(request), new RegistrationCreateCallback(this, request));
    }

    @Override
    public void onImagePicked(Uri result) {
        super.onImagePicked(result);
        // Shows the picked image at once, after the base class has handled it, then updates the
        // add/change label.
        ImageLoader.loadImageSimple(binding.imageView, result, true, false);
        updatePhotoHint();
    }

    @Override
    public void onAvatarReady(Avatar avatar) {
        super.onAvatarReady(avatar);
        // Attaches the uploaded avatar to the cached recruiter object and saves the session off
        // the main thread.
        MyRecruiter recruiter = LocalCache.getRecruiter();
        if (recruiter != null) {
            recruiter.avatar = avatar;
            App.getBackgroundExecutor().execute(() -> saveRecruiter(recruiter));
        }
        updatePhotoHint();
    }

    @Override
    public void onClick(View v) {
        // Tapping the photo or its label calls clearCrop from the base class.
        if (v.getId() == binding.imageView.getId() || v.getId() == binding.textView.getId()) {
            clearCrop();
        } else if (v.getId() == binding.editTextTwo.getId()) {
            ViewUtils.hideKeyboard(this);
            // The dialog opens with the current selection, and a pick goes to showCountry, which
            // fills the field and its helper hint.
            new CompanyTypeDialog()
                    .show(this, selectedCountry, this::showCountry);
        } else if (v.getId() == IdRes.submit_button) {
            if (validateFields()) {
                App.getSettings().putString("REG_USER_NAME", TextHelper.nullToEmpty(binding.editTextFour.getText()));
                App.getSettings().putString("REG_USER_LAST_NAME", TextHelper.nullToEmpty(binding.editTextThree.getText()));

                // Stores the email only when the field is not empty.
                if (binding.emailEditText.getText() != null && !TextUtils.isEmpty(binding.emailEditText.getText().toString())) {
                    App.getSettings().putString("REG_USER_EMAIL", binding.emailEditText.getText().toString());
                }

                submitRegistration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initListeners();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        RecruiterUser recruiterUser = getIntent().getParcelableExtra("EXTRA_USER");

        // Fields are pre-filled only on first creation.
        if (savedInstanceState == null) {

            binding.editTextFour.setText(App.getSettings().getString("REG_USER_NAME"));
            binding.editTextThree.setText(App.getSettings().getString("REG_USER_LAST_NAME"));
            binding.emailEditText.setText(App.getSettings().getString("REG_USER_EMAIL"));

            MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                // If a stored avatar URL exists and the recruiter has no avatar, an Avatar with
                // both original and small set to that URL is built and written back, so hasPhoto
                // then returns true.
                if (LocalCache.avatarUrl != null && recruiter.avatar == null) {
                    recruiter.avatar = new Avatar();
                    recruiter.avatar.original = recruiter.avatar.small = LocalCache.avatarUrl;
                    LocalCache.setRecruiter(recruiter);
                }
                ImageLoader.loadImageWithOptions(binding.imageView, recruiter.avatar != null && recruiter.avatar.small != null ? Uri.parse(recruiter.avatar.small) : null, true, DrawableRes.avatar_placeholder, 0, 0, false);
                if (!TextUtils.isEmpty(recruiter.firstName)) {
                    binding.editTextFour.setText(recruiter.firstName);
                }
                if (!TextUtils.isEmpty(recruiter.lastName)) {
                    binding.editTextThree.setText(recruiter.lastName);
                }
                if (!TextUtils.isEmpty(recruiter.companyName)) {
                    binding.editTextOne.setText(recruiter.companyName);
                }
                if (!TextUtils.isEmpty(recruiter.email)) {
                    binding.emailEditText.setText(recruiter.email);
                }
                if (!TextUtils.isEmpty(recruiter.companyType)) {
                    // Picks a type from CompanyTypeDialog.types whose type equals the recruiter's;
                    // with no match, selectedCountry becomes null and the field is cleared.
                    selectedCountry = Arrays.stream(CompanyTypeDialog.types)
                            .filter(candidate -> isSameCountry(recruiter, candidate))
                            .findAny()
                            .orElse(null);
                    binding.editTextTwo.setText(selectedCountry != null ? selectedCountry.getName() : null);
                }
            }

            updatePhotoHint();

        }
    }

    /**
     * Typing in a field clears that field's error.
     */
    protected void initListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.imageView, binding.submitButton, binding.textView, binding.editTextTwo);

        ViewUtils.setOnTextChangedAction(binding.editTextFour, () -> clearNameError());
        ViewUtils.setOnTextChangedAction(binding.editTextThree, () -> clearLastNameError());
        ViewUtils.setOnTextChangedAction(binding.editTextOne, () -> clearEmailError());
        ViewUtils.setOnTextChangedAction(binding.emailEditText, () -> clearPhoneError());
    }

    public static void dispatchFetchUser(RegistrationRecruiterActivity activity, RecruiterUserAndCompanyRequest request, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        activity.fetchUserAfterRegister(request, response);
    }

    public static void dispatchRegisterResult(RegistrationRecruiterActivity activity, RecruiterUserAndCompanyRequest request, RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
        activity.onRegisterResult(request, response);
    }
}
