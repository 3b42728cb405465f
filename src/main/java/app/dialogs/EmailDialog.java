/*
 * Builds a white full-screen dialog that asks for an email and, optionally, a citizenship. For
 * logged-in users the email is saved to the server; otherwise it is handed to a caller callback.
 * The cached candidate or recruiter decides the prefilled email and whether it counts as
 * confirmed, and a confirmed email reports success at once unless forceChange is set. Validation,
 * the request and the switch to the success view all hang off the next button's listener. A shared
 * AtomicReference carries the nationality chosen in the picker over to that listener.
 * showRecruiterPopup wraps show with fixed texts, a settings-based time throttle and analytics
 * callbacks.
 */
package app.dialogs;

import analytics.EventTracker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.binding2.CheckEmailBinding;

import app.callback.TripleCallback;
import app.callback.ValueCallback2;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewUtils;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import java.util.concurrent.atomic.AtomicReference;

import app.candidate.ui.PopUpHost;

import app.remote.cache.Repositories;

import app.resources3.IconIds;
import app.resources3.StringRes;

import retrofit2.Call;

/**
 * Has only static members; nothing is kept between shows except the values written to settings.
 */
public class EmailDialog {
    /**
     * successListener, unAuthRunnable, closeRunnable, backRunnable, incorrectEmailRunnable and
     * dismissListener are each null-checked before use. A null inputUserRequest is replaced by a
     * fresh request. dialogTextsListener is used without a null check and must not be null.
     */
    public static void show(BaseActivity activity,
                            UserRequest inputUserRequest,
                            boolean forceChange,
                            boolean showCitizenship,
                            EmailDialogTexts dialogTextsListener,
                            boolean showSuccessLayout,
                            EmailSuccessListener successListener,
                            TripleCallback<String, ValueCallback2<String>, ContentDialog> unAuthRunnable,
                            Runnable closeRunnable,
                            Runnable backRunnable,
                            boolean showOkIconInsteadOfMailOnSuccessView,
                            ValueCallback2<String> incorrectEmailRunnable,
                            final PopUpHost dismissListener) {

        // Holds the nationality chosen in the picker. It stays null until a choice is made, so
        // successListener can receive null.
        final AtomicReference<Nationalities.Nationality> nationalityRef = new AtomicReference<>();

        final CheckEmailBinding binding = CheckEmailBinding.inflate(activity.getLayoutInflater());
        final ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Runs whenever the dialog is dismissed, so the host's onClosed fires for back, close and
        // success alike.
        dialog.setOnDismissListener(dialogInterface -> {
            if (dismissListener != null) {
                dismissListener.onClosed();
            }
        });
        dialog.show();

        binding.toolbar.setTitle(dialogTextsListener.toolbarTitle());
        // Back dismisses first and then runs backRunnable, if one is given.
        binding.toolbar.setNavigationOnClickListener(v -> {
            dialog.dismiss();
            if (backRunnable != null) {
                backRunnable.run();
            }
        });

        // The dialog starts in the input state, with the success layout hidden.
        binding.checkEmailLayout.setVisibility(View.GONE);
        binding.toolbarAndContentContainer.setVisibility(View.VISIBLE);

        // Posted so that the scroll runs after layout, once the content height is known.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));

        // The success title shows its icon above the text, using the ok icon or the mail icon
        // depending on the flag.
        binding.successTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, showOkIconInsteadOfMailOnSuccessView ? IconIds.okIcon : IconIds.mailIcon, 0, 0);

        String email;
        boolean emailConfirmed;
        // A non-recruiter with a cached candidate uses the candidate's email and confirmed flag.
        // Anyone else falls back to the cached recruiter. With neither cached, the email is null
        // and unconfirmed.
        if (!UserRole.isRecruiter() && LocalCache.getCandidate() != null) {
            email = LocalCache.getCandidate().email;
            emailConfirmed = LocalCache.getCandidate().confirmed;
        } else {
            if (LocalCache.getRecruiter() != null) {
                email = LocalCache.getRecruiter().email;
                if (LocalCache.getRecruiter().confirmed) {
                    emailConfirmed = true;
                } else {
                    emailConfirmed = false;
                }
            } else {
                email = null;
                emailConfirmed = false;
            }
        }
        // The first binding uses the cached email; when that email is null, the description view
        // is left unchanged.
        bindTexts(email, binding.textView, binding.successTitleTextView, binding.successDescTextView, binding.successButton, dialogTextsListener);
        // An already confirmed, non-empty email without forceChange reports success right away but
        // leaves the dialog open. For example, a cached confirmed recruiter email with forceChange
        // false switches to the success layout, if requested, and calls successListener with a
        // null nationality.
        if (!forceChange && !TextHelper.isEmpty2(email) && emailConfirmed) {
            if (showSuccessLayout) {
                binding.toolbarAndContentContainer.setVisibility(View.GONE);
                binding.checkEmailLayout.setVisibility(View.VISIBLE);
            }
            if (successListener != null) {
                successListener.onSuccess(email, nationalityRef.get());
            }
        }

        binding.emailEditText.setText(email);


        // Called after a successful save, or by unAuthRunnable. It shows the success view with
        // texts rebound to the entered email, or, when showSuccessLayout is false, dismisses and
        // runs closeRunnable.
        final ValueCallback2<String> showSuccessLayoutCallback = (String enteredEmail) -> {
            if (showSuccessLayout) {
                binding.toolbarAndContentContainer.setVisibility(View.GONE);
                binding.checkEmailLayout.setVisibility(View.VISIBLE);

                bindTexts(enteredEmail, binding.textView, binding.successTitleTextView, binding.successDescTextView, binding.successButton, dialogTextsListener);
            } else {
                dialog.dismiss();
                if (closeRunnable != null) {
                    closeRunnable.run();
                }
            }
        };
        // Used only after the server request succeeds: the view is updated first, then
        // successListener is notified.
        final ValueCallback2<String> sendCallback = (String enteredEmail) -> {
            notifySuccess(showSuccessLayoutCallback, successListener, nationalityRef, enteredEmail);
        };
        binding.nextButton.setText(dialogTextsListener.continueButtonText());
        // The checks run in order, and each failure ends the click: length, email format,
        // citizenship, then an unchanged confirmed email. Only after all of them is the email sent
        // or handed off.
        final View.OnClickListener nextListener = v -> {
            final String enteredEmail = TextHelper.nullToEmpty(binding.emailEditText.getText());
            // Fewer than five characters after trimming counts as not specified rather than
            // invalid. For example, "a@b " trims to "a@b", length 3, and stops here.
            if (TextUtils.isEmpty(enteredEmail) || enteredEmail.trim().length() < 5) {
                binding.emailInputLayout.setError(App.getInstance().getString(StringRes.emailNotSpecified));
                if (incorrectEmailRunnable != null) {
                    incorrectEmailRunnable.accept(enteredEmail);
                }
                return;
            }

            // This check is reached only when the trimmed text has at least five characters.
            if (!TextHelper.isValidEmail(enteredEmail)) {
                binding.emailInputLayout.setError(App.getInstance().getString(StringRes.emailInvalid));
                if (incorrectEmailRunnable != null) {
                    incorrectEmailRunnable.accept(enteredEmail);
                }
                return;
            }

            // The keyboard is hidden before the citizenship check, so it closes even when that
            // check then fails.
            ViewUtils.hideKeyboard(activity);
            // Citizenship is required only when its field is shown.
            if (showCitizenship && nationalityRef.get() == null) {
                binding.citizenshipInputLayout.setError(App.getInstance().getString(StringRes.citizenshipNotSpecified));
                return;
            }
            // An unchanged, already confirmed email without forceChange closes the dialog without
            // sending a request.
            if (!forceChange && enteredEmail.equals(email) && emailConfirmed) {
                dialog.dismiss();
                if (closeRunnable != null) {
                    closeRunnable.run();
                }
                return;
            }
            // Logged-in users save through the server; everyone else goes through unAuthRunnable.
            if (UserSession.isLoggedIn()) {
                // A caller-supplied request is reused, so its other fields are sent along; only
                // email and nationality are overwritten.
                final UserRequest userRequest = inputUserRequest == null ? UserRequest.create() : inputUserRequest;
                userRequest.user.email = enteredEmail;
                // When showCitizenship is true, the earlier check guarantees nationalityRef is
                // non-null here; otherwise the nationality is sent as null.
                userRequest.user.nationalityId = !showCitizenship ? null : String.valueOf(nationalityRef.get().id);
                activity.executeRequest(userRequest, new RequestRunner.ResponseListener<MyCandidateOrRecruiterResponse>() {
                    @Override
                    public void onSuccess(RequestRunner.Response2<MyCandidateOrRecruiterResponse> response) {
                        // Success runs sendCallback, which switches the view and then notifies
                        // successListener.
                        sendCallback.accept(enteredEmail);
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult error, Call<MyCandidateOrRecruiterResponse> call) {
                        // A snackbar over the dialog content appears only for a non-empty
                        // errorType. The dialog stays open so the user can try again.
                        if (!TextUtils.isEmpty(error.errorType)) {
                            activity.showSnackbarWithAction(dialog.getContentView(), error.errorType, null, false, null);
                        }
                        // Set after every failure, whether or not a snackbar was shown.
                        error.cacheable = false;
                    }

                    @Override
                    public void showProgress(Object tag, boolean silent) {
                        // Progress and cancellation use the same shared RequestCallbacks defaults
                        // as BaseActivityCallback.
                        RequestCallbacks.showProgressDefault(this, tag, silent);
                    }

                    @Override
                    public void hideProgress(Object tag, boolean silent) {
                        RequestCallbacks.hideProgressDefault(this, tag, silent);
                    }

                    @Override
                    public boolean isCanceled() {
                        return RequestCallbacks.shouldIgnore(this);
                    }
                }, Repositories.getInstance().userInfo, true, true, null, true, true, null);
            } else {
                // Clears any field error before handing off.
                binding.emailInputLayout.setError("");
                if (unAuthRunnable != null) {
                    // The caller gets the email, the success-view callback and the dialog.
                    // successListener is not called on this path.
                    unAuthRunnable.call(enteredEmail, showSuccessLayoutCallback, dialog);
                }
            }
        };
        binding.nextButton.setOnClickListener(nextListener);
        // Any edit clears the email error.
        ViewUtils.setOnTextChangedAction(binding.emailEditText, () -> binding.emailInputLayout.setError(""));
        // When citizenship is shown the keyboard offers Next; otherwise it offers Done.
        binding.emailEditText.setImeOptions(showCitizenship ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        binding.emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Next moves on by clearing focus and clicking the citizenship field, which opens the
            // picker. Done submits exactly like the next button.
            if (showCitizenship && actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.emailEditText.clearFocus();
                binding.citizenshipEditText.callOnClick();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.nextButton.callOnClick();
                return true;
            } else {
                return false;
            }
        });

        binding.citizenshipInputLayout.setVisibility(showCitizenship ? View.VISIBLE : View.GONE);
        // The chosen nationality goes through onNationalitySelected, which fills nationalityRef
        // for the next listener.
        binding.citizenshipEditText.setOnClickListener(v -> NationalityPicker.pickNationality(activity,
                nationality -> onNationalitySelected(binding, nationalityRef, nationality)));
        // Dismisses first, then runs closeRunnable when one is given.
        binding.successButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (closeRunnable != null) {
                closeRunnable.run();
            }
        });
        // The terms text appears only when linkText is non-empty. Its default returns null, so it
        // stays hidden unless a caller overrides linkText. When it is shown, the soft keyboard
        // starts hidden.
        if (!TextHelper.isEmpty2(dialogTextsListener.linkText())) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            binding.termsTextView.setVisibility(View.VISIBLE);
            binding.termsTextView.setText(TextFormatter.format(dialogTextsListener.linkText()));
            // A link first tries the browser. If that fails, it opens WebViewActivity with the
            // terms text, or an empty string. Returning true marks the click as handled.
            BetterLinkMovementMethod.linkifyHtml(binding.termsTextView).setOnLinkClickListener((textView, url) -> {
                if (!IntentUtils.openInBrowser(activity, url)) {
                    WebViewActivity.start(activity, url, binding.termsTextView.getText() == null ? "" : binding.termsTextView.getText().toString());
                }
                return true;
            });
        } else {
            binding.termsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the recruiter email prompt at most once per 7-day window, and only for recruiters
     * without a role. Every skip path still calls onClosed, so the caller's flow continues.
     */
    public static void showRecruiterPopup(BaseActivity activity, final PopUpHost listener) {
        if (!UserRole.isRecruiter()) {
            if (listener != null) {
                listener.onClosed();
            }
            return;
        }
        if (UserRole.hasRole()) {
            if (listener != null) {
                listener.onClosed();
            }
            return;
        }
        // Last display time, in the same clock as getNtpTimeMillis; a value of 0 or less is
        // treated as never shown.
        final long lastTimeInMs = App.getSettings().getLong("RECRUITER_EMAIL_POPUP_LAST_TIME_IN_MS");
        // Elapsed whole days come from integer division. For example, 7.9 days gives 7, which is
        // still skipped, and 8 days gives 8, so the prompt shows again. A negative elapsed time
        // also gives a result of 7 or less and is skipped.
        if (lastTimeInMs > 0 && (TimeUtils.getNtpTimeMillis() - lastTimeInMs) / 1000 / 60 / 60 / 24 <= 7) {
            if (listener != null) {
                listener.onClosed();
            }
            return;
        }
        // Stamped before showing, so the throttle counts from when the prompt appears, whatever
        // the user then does.
        App.getSettings().putLong("RECRUITER_EMAIL_POPUP_LAST_TIME_IN_MS", TimeUtils.getNtpTimeMillis());

        // Passes no input request, no forced change and no citizenship, with the success layout
        // on. Continue, incorrect email and back are tracked, there is no unauthenticated or close
        // handler, the ok icon is used, and listener receives the dismissal.
        show(activity,
                null,
                false,
                false,
                new EmailDialogTexts() {
                    @Override
                    public String title() {
                        return App.getInstance().getString(StringRes.recruiterEmailTitle);
                    }

                    @Override
                    public String description(String email) {
                        // Ignores the email and formats the current user's phone into the resource
                        // string.
                        return String.format(App.getInstance().getString(StringRes.recruiterEmailDescription), UserSession.getCurrentUserPhone());
                    }

                    @Override
                    public String successTitle() {
                        return App.getInstance().getString(StringRes.recruiterEmailSuccessTitle);
                    }

                    @Override
                    public String successButtonText() {
                        return App.getInstance().getString(StringRes.recruiterEmailSuccessButton);
                    }

                    @Override
                    public String toolbarTitle() {
                        // Delegates to the same defaults the interface itself provides.
                        return EmailDialogTextsKt.defaultToolbarTitle(this);
                    }

                    @Override
                    public String linkText() {
                        return EmailDialogTextsKt.defaultLinkText(this);
                    }

                    @Override
                    public String continueButtonText() {
                        return EmailDialogTextsKt.defaultContinueText(this);
                    }
                },
                true,
                EmailDialog::trackContinue,
                null,
                null,
                EmailDialog::trackClose,
                true,
                EmailDialog::trackIncorrectEmail,
                listener);
    }

    /**
     * Ignores both arguments. It fires when an already confirmed email is found on open and after
     * a successful save.
     */
    private static void trackContinue(String email, Nationalities.Nationality nationality) {
        EventTracker.trackSimplePopupAction("HR_enter_your_email", "continue", null, "authorization_click");
    }

    /**
     * Passed as backRunnable, so the close event is logged on toolbar back navigation.
     */
    private static void trackClose() {
        EventTracker.trackSimplePopupAction("HR_enter_your_email", "close", null, "authorization_click");
    }

    /**
     * Logs once for each rejected attempt, whether it was too short or badly formatted.
     */
    private static void trackIncorrectEmail(String email) {
        EventTracker.trackSimplePopupAction("HR_enter_your_email", "error_notification", "email_is_incorrect", "authorization_click");
    }

    /**
     * Unlike the CodeDialog version, this leaves the description unchanged when email is null.
     */
    private static void bindTexts(String email, TextView textTextView, TextView successTitleTextView, TextView successDescTextView, TextView successButton, EmailDialogTexts dialogTextsListener) {
        textTextView.setVisibility(TextHelper.isEmpty2(dialogTextsListener.title()) ? View.GONE : View.VISIBLE);
        textTextView.setText(dialogTextsListener.title());
        successTitleTextView.setText(dialogTextsListener.successTitle());
        if (email != null) {
            successDescTextView.setText(dialogTextsListener.description(email));
        }
        successButton.setText(dialogTextsListener.successButtonText());
    }

    private static void notifySuccess(ValueCallback2<String> showSuccessLayoutCallback, EmailSuccessListener successListener, AtomicReference<Nationalities.Nationality> nationalityRef, String email) {
        showSuccessLayoutCallback.accept(email);
        if (successListener != null) {
            successListener.onSuccess(email, nationalityRef.get());
        }
    }

    /**
     * Besides updating the dialog, the picked id is saved to settings, where it outlives this
     * dialog.
     */
    private static void onNationalitySelected(CheckEmailBinding binding, AtomicReference<Nationalities.Nationality> nationalityRef, Nationalities.Nationality nationality) {
        binding.citizenshipInputLayout.setErrorEnabled(false);
        nationalityRef.set(nationality);
        binding.citizenshipEditText.setText(nationality.name);
        App.getSettings().putString("REG_USER_WORKER_NATIONALITY", String.valueOf(nationality.id));
    }

    /**
     * The first four texts are required, and the last three fall back to EmailDialogTextsKt. The
     * default linkText of null hides the terms view.
     */
    public interface EmailDialogTexts {
        String title();

        String description(String email);

        String successTitle();

        String successButtonText();

        default String toolbarTitle() {
            return EmailDialogTextsKt.defaultToolbarTitle(this);
        }

        default String linkText() {
            return EmailDialogTextsKt.defaultLinkText(this);
        }

        default String continueButtonText() {
            return EmailDialogTextsKt.defaultContinueText(this);
        }
    }

    /**
     * Receives the cached or entered email and the picked nationality, which is null when none was
     * chosen.
     */
    public interface EmailSuccessListener {
        void onSuccess(String email, Nationalities.Nationality nationality);
    }
}
