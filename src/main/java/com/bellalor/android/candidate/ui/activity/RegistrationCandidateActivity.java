/*
 * Runs the first registration step, which collects first name, last name and avatar. When the
 * EXTRA_IS_EDIT_MODE extra is true, the same screen edits the profile instead. On a fresh start
 * onCreate fills the fields from app settings, then from the cached candidate, then from the
 * UserHolder session, and each later source overwrites the earlier ones. onSaveInstanceState and
 * onDestroy write the state back. Submitting validates both names and stores them in settings. In
 * edit mode it then sends a user update. Otherwise it opens the info step, first passing through
 * the photo motivation screen when no photo exists. The inherited base class reports picked images
 * and uploaded avatars through onImagePicked and onAvatarReady.
 */
package com.bellalor.android.candidate.ui.activity;

import analytics.EventTracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserHolder;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.User;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.Avatar;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.AbstractEditUserActivity;
import com.bellalor.core.ui.widget.spinnerdatepicker.DatePicker;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.databinding.FormEditBinding;

import app.dialogs.DatePickerDialog2;
import app.dialogs.DialogHelper;

import app.dialog.flow.NationalityDialogs;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

import app.remote.cache.Repositories;

import app.res.StringRes;
import app.res.ViewIds;

/**
 * Шаг аватар, имя и фамилия при регистрации
 */
public class RegistrationCandidateActivity extends AbstractEditUserActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate, and every view access goes through it, so no view work may run before
     * onCreate.
     */
    FormEditBinding binding;
    /**
     * Read once from the intent. It sets the toolbar texts and visible layouts, and it decides
     * what submit and the IME Done action do.
     */
    boolean isEditMode;
    /**
     * Null until a value comes from the candidate, the saved bundle, the session or the picker. An
     * edit-mode submit sends a null nationality id while it is null.
     */
    Nationalities.Nationality nationality;
    /**
     * Held in DateTimeUtils.dayFormat form. showSavedValues parses it back to display it.
     */
    String birthday;

    /**
     * Registered as a field initializer because androidx requires result launchers to be
     * registered before the activity is started. onPhotoResult receives the outcome.
     */
    ActivityResultLauncher<Intent> photoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onPhotoResult);

    /**
     * Static entry point that passes a save response to the private onSaveResponse of the given
     * instance.
     */
    public static void forwardSaveResponse(RegistrationCandidateActivity instance, RequestRunner.Response2 response) {
        instance.onSaveResponse(response);
    }

    /**
     * Sends a step "1" registration event carrying the auth type and entry point from the
     * launching intent. The error is null except for failed validation.
     */
    private void trackEvent(String actionType, String error) {
        EventTracker.trackRegistration("1", "Name_Photo", getIntent().getStringExtra("EXTRA_AUTH_TYPE"),
                actionType, error, getIntent().getStringExtra("EXTRA_OPEN_FROM"), new HashMap<String, String>(){{
                    // The first name is read from addressInput and the last name from phoneInput,
                    // the same fields submitForm validates.
                    put("first_name", TextHelper.nullToEmpty(binding.addressInput.getText()));
                    put("last_name", TextHelper.nullToEmpty(binding.phoneInput.getText()));
                    // Concatenating a boolean with "" gives "true" or "false". isPhotoUploaded
                    // re-reads LocalCache each time this runs.
                    put("photo_is_uploaded", ("" + isPhotoUploaded()));
                }});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        isEditMode = getIntent().getBooleanExtra("EXTRA_IS_EDIT_MODE", false);

        // Edit mode hides subtitleView, so its logout dialog (onPhotoClick) is only reachable
        // during registration.
        if(isEditMode) {
            binding.subtitleView.setVisibility(View.GONE);
            binding.toolbar.setTitle(StringRes.editProfileTitle);
            binding.toolbar.setSubtitle(null);
            binding.submitButton.setText(StringRes.save);
            binding.nameLayout.setVisibility(View.VISIBLE);
            binding.emailLayout.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setSubtitle(StringRes.registrationStep1Subtitle);
            binding.nameLayout.setVisibility(View.GONE);
            binding.emailLayout.setVisibility(View.GONE);
        }

        // Fresh start only: settings values come first, and non-empty candidate values replace
        // them. A recreated activity restores only nationality and birthday from the bundle.
        if (savedInstanceState == null) {
            binding.addressInput.setText(App.getSettings().getString("REG_USER_NAME"));
            binding.phoneInput.setText(App.getSettings().getString("REG_USER_LAST_NAME"));
            // birthday is still unset here, so this just loads the date that a previous picker
            // choice stored.
            if(TextUtils.isEmpty(birthday)) birthday = App.getSettings().getString("REG_USER_WORKER_BIRTHDAY");
            MyCandidate candidate = LocalCache.getCandidate();
            if (candidate != null) {
                // Подставляем сохранённый аватар, если у кандидата его ещё нет
                if(LocalCache.avatarUrl != null && candidate.avatar == null) {
                    candidate.avatar = new Avatar();
                    candidate.avatar.small = LocalCache.avatarUrl;
                    candidate.avatar.original = LocalCache.avatarUrl;
                    // The patched candidate is written back so later reads, including
                    // isPhotoUploaded, see the avatar.
                    LocalCache.setCandidate(candidate);
                }

                // A non-empty small URL shows the avatar and hides the upload prompt. With no URL
                // the prompt is shown instead.
                if (candidate.avatar != null && !TextHelper.isEmpty2(candidate.avatar.small)) {
                    ImageLoader.loadUrl(binding.avatarImage, candidate.avatar.small);
                    setPhotoSectionVisible(false);
                } else {
                    setPhotoSectionVisible(true);
                }
                if (!TextUtils.isEmpty(candidate.firstName)) {
                    binding.addressInput.setText(candidate.firstName);
                }
                if (!TextUtils.isEmpty(candidate.lastName)) {
                    binding.phoneInput.setText(candidate.lastName);
                }
                if(candidate.nationality != null) {
                    nationality = candidate.nationality;
                }
                if(candidate.birthday != null) {
                    birthday = candidate.birthday;
                }
            }
        } else {
            nationality = savedInstanceState.getParcelable("nationality");
            birthday = savedInstanceState.getString("birthday");
        }

        // Runs after both branches, so a live session overrides settings, candidate and bundle
        // values, even with nulls it holds. showSavedValues then renders nationality and birthday.
        loadUserFromSession();
        showSavedValues();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs on configuration changes, pushing the current fields into UserHolder. A
        // recreated instance or the next step reads them back from there.
        saveUserToSession();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("nationality", nationality);
        outState.putString("birthday", birthday);
    }

    /**
     * The stored day string is parsed with dayFormat and redisplayed through
     * DatePickerDialog2.formatDate. A parse failure is logged and leaves the field untouched.
     */
    private void showSavedValues() {
        if(nationality != null) binding.nameInput.setText(nationality.name);
        if(!TextUtils.isEmpty(birthday)) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(DateTimeUtils.dayFormat.get().parse(birthday));
                binding.emailInput.setText(DatePickerDialog2.formatDate(c));
            } catch (ParseException e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        trackEvent("back", null);
        super.onBackPressed();
    }

    /**
     * The listed views route to onClick. subtitleView opens the logout dialog, and IME actions on
     * the last-name field go to onEditorAction.
     */
    protected void setupListeners() {
        ViewUtils.setWrappedClickListeners(this, binding.avatarImage, binding.titleView, binding.infoView, binding.nameInput,
                binding.emailInput, binding.submitButton);
        binding.subtitleView.setOnClickListener(this::onPhotoClick);
        binding.phoneInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * "visible" refers to the upload prompt: true shows infoView and hides avatarImage and
     * titleView, and false does the reverse.
     */
    private void setPhotoSectionVisible(boolean visible) {
        if(visible) {
            binding.avatarImage.setVisibility(View.GONE);
            binding.infoView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
            binding.infoView.setVisibility(View.GONE);
        }
    }

    /**
     * Either a cached full avatar URL or avatarUpdated is enough to skip the photo prompt.
     */
    private boolean isPhotoUploaded() {
        MyCandidate candidate = LocalCache.getCandidate();
        return (candidate != null && candidate.avatar != null && candidate.avatar.original != null) || avatarUpdated;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.avatarImage || v.getId() == ViewIds.titleView || v.getId() == ViewIds.infoView) {
            clearCrop();
        } else if (v.getId() == ViewIds.submitButton) {
            submitForm();
        } else if(v.getId() == ViewIds.nationalityInput) {
            NationalityDialogs.showNationalityPicker(this, (this::onNationalitySelected));
        } else if(v.getId() == ViewIds.birthdayInput) {
            DatePickerDialog2.showDatePicker(this, binding.emailInput.getText().toString(), 18, 100, 14, (view, year, monthOfYear, dayOfMonth) -> {
                onBirthdateSelected(view, year, monthOfYear, dayOfMonth);
            });
        }
    }

    /**
     * First-name errors go on phoneLayout and last-name errors on addressLayout. Both fields are
     * checked before returning, so both errors can show at once.
     */
    protected void submitForm() {
        String nameStr = TextHelper.nullToEmpty(binding.addressInput.getText());
        binding.phoneLayout.setError(null);
        boolean cancel = false;
        // A name of three spaces trims to length 0 and gets the empty-field error. Otherwise
        // containsNonLetters decides the invalid-name error.
        if(nameStr.trim().length() == 0) {
            binding.phoneLayout.setError(getString(StringRes.errorFieldEmpty));
            cancel = true;
        } else if(TextHelper.containsNonLetters(nameStr)) {
            binding.phoneLayout.setError(getString(StringRes.errorInvalidFirstName));
            cancel = true;
        }
        String ln = TextHelper.nullToEmpty(binding.phoneInput.getText());
        binding.addressLayout.setError(null);
        if(ln.trim().length() == 0) {
            binding.addressLayout.setError(getString(StringRes.errorFieldEmpty));
            cancel = true;
        } else if(TextHelper.containsNonLetters(ln)) {
            binding.addressLayout.setError(getString(StringRes.errorInvalidLastName));
            cancel = true;
        }

        if(cancel) {
            // The same "field_is_empty" error is tracked for empty and invalid names alike.
            trackEvent("error_notification", "field_is_empty");
            return;
        }
        // Stored before branching. Step 2 reads REG_USER_NAME and REG_USER_LAST_NAME back when it
        // builds its full request.
        App.getSettings().putString("REG_USER_NAME", nameStr);
        App.getSettings().putString("REG_USER_LAST_NAME", ln);

        if(isEditMode) {
            final UserRequest userRequest = new UserRequest();
            userRequest.user = new User();
            // Nationality and birthday come from the fields, which hold the loaded values or the
            // picker selections.
            userRequest.user.firstName = App.getSettings().getString("REG_USER_NAME");
            userRequest.user.lastName = App.getSettings().getString("REG_USER_LAST_NAME");
            userRequest.user.nationalityId = nationality == null ? null : String.valueOf(nationality.id);
            userRequest.user.birthday = birthday;
            // Sends the names, the nationality id and the birthday to the userInfo repository. The
            // callback is given this instance.
            executeRequest(userRequest, new RegistrationCandidateCallback(this), Repositories.getInstance().userInfo,
                    true, true, null, true,
                    true, null);
        } else {
            // With a photo, registration continues straight to step 2. Without one, the motivation
            // screen runs first, and onPhotoResult continues only on RESULT_OK.
            if (isPhotoUploaded()) {
                openInfoStep();
            } else {
                photoResultLauncher.launch(new Intent(App.getInstance(), PhotoMotivationActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
            }
        }
    }

    /**
     * Done hides the keyboard in edit mode but submits during registration. Returning true
     * consumes Done, and other actions fall through to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isEditMode) {
                ViewUtils.hideKeyboard(RegistrationCandidateActivity.this);
            } else {
                binding.submitButton.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Calendar.MONTH is zero-based, so monthOfYear is taken as zero-based. The time of day stays
     * at "now", but only the date is formatted. The settings key is shared with step 2.
     */
    private void onBirthdateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        binding.emailInput.setText(DatePickerDialog2.formatDate(c));
        birthday = DateTimeUtils.dayFormat.get().format(c.getTime());
        App.getSettings().putString("REG_USER_WORKER_BIRTHDAY", birthday);
    }

    /**
     * The id goes under REG_USER_WORKER_NATIONALITY, the key step 2 uses to decide whether to load
     * the nationality list and which item to reselect.
     */
    private void onNationalitySelected(Nationalities.Nationality nationality) {
        this.nationality = nationality;
        binding.nameInput.setText(nationality.name);
        App.getSettings().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
    }

    /**
     * During registration a save response changes nothing. Only edit mode closes the screen.
     */
    private void onSaveResponse(RequestRunner.Response2 response) {
        if (isEditMode) {
            finish();
        }
    }

    private void onPhotoResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            openInfoStep();
        }
    }

    /**
     * This activity stays on the back stack, so pressing back on step 2 returns here. Both intent
     * extras are forwarded so step 2's events carry them.
     */
    private void openInfoStep() {
        trackEvent("continue", null);
        startActivity(new Intent(App.getInstance(), RegistrationCandidateInfoActivity.class)
                .putExtra("EXTRA_AUTH_TYPE", getIntent().getStringExtra("EXTRA_AUTH_TYPE"))
                .putExtra("EXTRA_OPEN_FROM", getIntent().getStringExtra("EXTRA_OPEN_FROM")));
    }

    private void onPhotoClick(View v) {
        DialogHelper.showLogoutDialog(this, "Name_Photo_Reg");
    }

    /**
     * Does nothing once UserHolder is released or holds no user. Otherwise it copies fields as
     * they are, nulls included.
     */
    private void loadUserFromSession() {
        if (!UserHolder.isReleased()) {
            User user = UserHolder.getInstance().getUser();
            if (user != null) {
                binding.addressInput.setText(user.firstName);
                binding.phoneInput.setText(user.lastName);
                nationality = UserHolder.getInstance().nationality;
                birthday = user.birthday;
            }
        }
    }

    /**
     * nationalityId is only overwritten when a nationality is set, so an id stored earlier
     * survives. The holder's nationality object is replaced either way.
     */
    private void saveUserToSession() {
        UserHolder.getInstance().getUser().firstName = TextHelper.nullToEmpty(binding.addressInput.getText());
        UserHolder.getInstance().getUser().lastName = TextHelper.nullToEmpty(binding.phoneInput.getText());
        if(nationality != null) {
            UserHolder.getInstance().getUser().nationalityId = String.valueOf(nationality.id);
        }
        UserHolder.getInstance().nationality = nationality;
        UserHolder.getInstance().getUser().birthday = birthday;
    }

    /**
     * Passes only the candidate to saveUserSession. onAvatarReady calls it on the background
     * executor.
     */
    private static void saveCandidateAvatar(MyCandidate candidate) {
        UserSession.saveUserSession(null, candidate, null);
    }

    //----------------------------------------------------------------------------------------------
    // Base
    //----------------------------------------------------------------------------------------------

    @Override
    public void onImagePicked(Uri uri) {
        super.onImagePicked(uri);
        // Shows the picked image immediately, before any upload finishes, and hides the prompt.
        setPhotoSectionVisible(false);
        // Загрузим фотку
        ImageLoader.loadImageSimple(binding.avatarImage, uri, true, false);
    }

    @Override
    public void onAvatarReady(Avatar avatar) {
        super.onAvatarReady(avatar);
        // Сохраняем аватар кандидата в фоновом потоке
        MyCandidate candidate = LocalCache.getCandidate();
        if (candidate != null) {
            // The cached candidate is mutated here first, and the background task then saves that
            // same object.
            candidate.avatar = avatar;
            App.getBackgroundExecutor().execute(() -> saveCandidateAvatar(candidate));
        }
    }
}
