/*
 * Edits the recruiter's first and last name and avatar, then sends them as a profile request. The
 * name fields are first filled from the settings keys REG_USER_NAME and REG_USER_LAST_NAME, and
 * the cached recruiter's names replace those values when they are non-empty. Each edit clears that
 * field's error and rechecks whether the submit button is enabled. Submit validates both names,
 * writes them back to settings, and only then calls submitRegistration, which reads the names from
 * settings rather than from the fields. The overridden onImagePicked and onAvatarReady callbacks
 * update the preview, the cached recruiter and the footer text.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.recruiter.RecruiterActions;
import app.ui.binding.SignInFormBinding;

import recruiterresources.DrawableRes;
import recruiterresources.IdRes;
import recruiterresources.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RecruiterUser;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.ui.activity.AbstractEditUserActivity;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import recruiter.RecruiterRequestHub;

/**
 * Параметры профиля работодателя
 * */
public class EditRecruiterActivity extends AbstractEditUserActivity implements View.OnClickListener {


    /**
     * Read from the "EXTRA_USER" intent extra in onCreate and may be null; submitRegistration then
     * starts from a new RecruiterUser.
     */
    RecruiterUser recruiterUser;
    /**
     * Assigned in onCreate, so every method that touches views depends on onCreate having run
     * first.
     */
    SignInFormBinding binding;

    /**
     * The first name is read from passwordInput, so its error lives on passwordLayout; full letter
     * checks wait for submit, and only the blank check is refreshed through the button state.
     */
    private void onFirstNameChanged() {


        binding.passwordLayout.setError(null);
        updateContinueButton();
    }

    private void onLastNameChanged() {
        binding.emailLayout.setError(null);
        updateContinueButton();
    }

    /**
     * Both fields are checked even if the first one fails, so both errors can show at once. For
     * example, a first name of "  " trims to empty and gets not_empty. A non-blank name gets
     * error_first_name or error_last_name when TextHelper.containsNonLetters reports true.
     */
    private boolean validateInput() {
        boolean valid = true;

        String firstName = TextHelper.nullToEmpty(binding.passwordInput.getText());
        binding.passwordLayout.setError(null);

        if (firstName.trim().length() == 0) {
            binding.passwordLayout.setError(getString(StringRes.not_empty));
            valid = false;
        } else if(TextHelper.containsNonLetters(firstName)) {
            binding.passwordLayout.setError(getString(StringRes.error_first_name));
            valid = false;
        }

        String lastName = TextHelper.nullToEmpty(binding.emailInput.getText());
        binding.emailLayout.setError(null);
        if (lastName.trim().length() == 0) {
            binding.emailLayout.setError(getString(StringRes.not_empty));
            valid = false;
        } else if(TextHelper.containsNonLetters(lastName)) {
            binding.emailLayout.setError(getString(StringRes.error_last_name));
            valid = false;
        }

        return valid;
    }

    /**
     * Static, so the background lambda in onAvatarReady captures only the recruiter; the other two
     * session arguments are passed as null.
     */
    private static void saveRecruiter(MyRecruiter recruiter) {
        UserSession.saveUserSession(null, null, recruiter);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Passed as the error callback to executeRequest and also reached through handleError; it
     * closes the screen.
     */
    private void onRegistrationError(RequestRunner.Response2 response) {
        finish();
    }

    private void updateContinueButton() {
        // Enabled only when both trimmed fields are non-empty: for example "Ann" and " " leave it
        // disabled. The letters-only rule is enforced later in validateInput.
        binding.submitButton.setEnabled(TextHelper.nullToEmpty(binding.passwordInput.getText()).trim().length() > 0 && TextHelper.nullToEmpty(binding.emailInput.getText()).trim().length() > 0);
    }

    private void updateSubmitButtonText() {
        // Sets the footer, not the submit button: the save string when hasAvatar is true,
        // otherwise the prompt to change the avatar.
        binding.footerText.setText(hasAvatar() ? StringRes.save : StringRes.want_to_change_avatar);
    }

    private boolean hasAvatar() {
        final MyRecruiter recruiter = LocalCache.getRecruiter();
        // Because && binds tighter than ||, this is true when the cached recruiter has
        // avatar.original, or when the inherited avatarUpdated flag is set, even with no cached
        // recruiter.
        return recruiter != null && recruiter.avatar != null && recruiter.avatar.original != null || avatarUpdated;
    }

    @Override
    public void onImagePicked(Uri uri) {
        super.onImagePicked(uri);

        // The local uri is previewed at once, and the footer is then recomputed through hasAvatar.
        ImageLoader.loadImageSimple(binding.avatarImage, uri, true, false);
        updateSubmitButtonText();
    }

    @Override
    public void onAvatarReady(Avatar avatar) {
        super.onAvatarReady(avatar);

        // The avatar is stored on the cached recruiter object and persisted off the main thread.
        // With no cached recruiter, only the footer is refreshed.
        final MyRecruiter recruiter = LocalCache.getRecruiter();
        if (recruiter != null) {
            recruiter.avatar = avatar;
            // обновить ава в кеше/бд
            App.getBackgroundExecutor().execute(() -> saveRecruiter(recruiter));
        }

        updateSubmitButtonText();
    }

    protected void setupViews() {
        // listeners
        ViewUtils.setWrappedClickListeners(this, binding.avatarImage, binding.submitButton, binding.footerText);
        ViewUtils.setOnTextChangedAction(binding.passwordInput, this::onFirstNameChanged);
        ViewUtils.setOnTextChangedAction(binding.emailInput, this::onLastNameChanged);
    }

    @Override
    public void onClick(View v) {
        // Tapping either the avatar or the footer calls the inherited clearCrop.
        if (v.getId() == binding.avatarImage.getId() || v.getId() == binding.footerText.getId()) {
            clearCrop();
        } else if (v.getId() == binding.submitButton.getId()) {
            if (validateInput()) {
                // The settings must be written before submitRegistration, because that method
                // reads the names back from these keys.
                App.getSettings().putString("REG_USER_NAME", TextHelper.nullToEmpty(binding.passwordInput.getText()));
                App.getSettings().putString("REG_USER_LAST_NAME", TextHelper.nullToEmpty(binding.emailInput.getText()));
                submitRegistration();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before setupViews, because the listeners attach to the binding's views.
        binding = SignInFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        final Intent intent = getIntent();
        //noinspection ConstantConditions
        recruiterUser = intent.getParcelableExtra("EXTRA_USER");

        binding.toolbar.setTitle(StringRes.your_profile);
        binding.toolbar.setSubtitle(null);
        findViewById(IdRes.logo_image).setVisibility(View.GONE);
        binding.footerText.setText(StringRes.name_and_surname_inf);
        binding.submitButton.setText(StringRes.save2);

        // Prefilling happens only on a fresh start. After recreation, updateSubmitButtonText is
        // skipped, so the footer keeps the name_and_surname_inf text set above.
        if (savedInstanceState == null) {
            binding.passwordInput.setText(App.getSettings().getString("REG_USER_NAME"));
            binding.emailInput.setText(App.getSettings().getString("REG_USER_LAST_NAME"));

            final MyRecruiter recruiter = LocalCache.getRecruiter();
            if (recruiter != null) {
                // When a cached avatarUrl exists but the recruiter has no avatar, one is built
                // with that URL as both original and small. It is written back to the cache so
                // hasAvatar sees it.
                if (LocalCache.avatarUrl != null && recruiter.avatar == null) {
                    recruiter.avatar = new Avatar();
                    recruiter.avatar.original = LocalCache.avatarUrl;
                    recruiter.avatar.small = LocalCache.avatarUrl;
                    LocalCache.setRecruiter(recruiter);
                }
                // With no small avatar URL, a null uri is passed and ic_avatar_am is given as the
                // placeholder.
                ImageLoader.loadImageWithOptions(binding.avatarImage, recruiter.avatar != null && recruiter.avatar.small != null ? Uri.parse(recruiter.avatar.small) : null, true, DrawableRes.ic_avatar_am, 0, 0, false);
                if (!TextUtils.isEmpty(recruiter.firstName)) {
                    binding.passwordInput.setText(recruiter.firstName);
                }
                if (!TextUtils.isEmpty(recruiter.lastName)) {
                    binding.emailInput.setText(recruiter.lastName);
                }
            }

            updateSubmitButtonText();

        }

        // Runs on both fresh and restored starts, so the button matches the current field
        // contents.
        updateContinueButton();
    }


    protected void submitRegistration() {
        // When RecruiterActions.isRestricted is true, nothing is sent.
        if (RecruiterActions.isRestricted()) {
            return;
        }
        final RecruiterUserRequest r = new RecruiterUserRequest();
        // The user passed in the intent is reused, so its other fields go along, while the names
        // are overwritten from settings.
        r.user = recruiterUser == null ? new RecruiterUser() : recruiterUser;
        r.user.firstName = App.getSettings().getString("REG_USER_NAME");
        r.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");

        // Sent through the inherited executeRequest to the profileRequest endpoint, with
        // onRegistrationError as the error callback.
        executeRequest(r, this::onRegistrationError, RecruiterRequestHub.getInstance2().profileRequest, true, true, null, true, true, null);
    }

    /**
     * Static entry point for EditRecruiterCallback.
     */
    public static void handleError(EditRecruiterActivity activity, RequestRunner.Response2 response) {
        // A static bridge so outside callers can reach the private error handler of a given
        // instance.
        activity.onRegistrationError(response);
    }
}
