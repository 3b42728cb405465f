/*
 * Lets a user pick a reason and write text, then sends it as a support ticket, an account-deletion
 * request, an app review or a report on a company, user or job. onCreate reads the intent extras
 * into fields, fills the reason list through loadReasons and shows that list first, except for
 * types that have no list. Picking a reason either opens the text form or submits at once through
 * the report button. submitComplaint then branches on complainType to build and send the request.
 * Server replies come back through the two static handlers, which show a confirmation or email
 * dialog and set RESULT_OK. complainType and selectedReason together decide hints, titles, back
 * handling and analytics values.
 */
package com.bellalor.core.ui.activity;

import analytics.EventTracker;

import adapters.ReasonAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.callback.ValueCallback2;
import app.dialogs.ContentDialog;
import app.dialogs.DialogHelper;
import app.dialogs.EmailDialog;
import app.dialogs.EmailDialogTextsKt;
import resources.AnimRes;
import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.IntegerRes;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.ui.binding2.ReportsBinding;

import responses.ReportResponseCallback;
import responses.SupportTicketCallback;

import retrofit2.Call;

import com.bellalor.core.App;
import com.bellalor.core.actions.SupportTicketAction;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ReportRequest;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.data.remote.model.response.ReasonsResponse;
import com.bellalor.core.data.remote.model.response.ReportResponse;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both the fab and the report button; onClick tells them apart by
 * view id.
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chooses which reasons loadReasons provides, which request submitComplaint builds, and the
     * hint and title. CANDIDATE_COMPLAINT and APP_REVIEW have no reason list, so onCreate opens
     * the text form for them directly.
     */
    public enum ComplainType {
        CONTACT_WITH_US, COMPANY_COMPLAINT, RECRUITER_COMPLAINT, CANDIDATE_COMPLAINT, DELETION_COMPLAINT, APP_REVIEW, VACANCY_COMPLAINT
    }

    public enum ComplainSource {
        /**
         * Analytics origin of the complaint, passed as a serializable extra. Wherever it is
         * reported, a null source becomes "".
         */
        VACANCY_PAGE("vacancy_page"), CHAT("chat"), APPLICATION("applications"), COMPANY_PAGE("company_page");

        private final String source;

        ComplainSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * Set in onCreate before any listener is attached; every view access in this class relies on
     * it.
     */
    ReportsBinding binding;

    /**
     * From EXTRA_ID. It is the reportableId for company, recruiter and candidate reports, while
     * vacancy reports use jobId instead.
     */
    String complainId;
    String jobId;
    String applicationId;

    ComplainType complainType;
    ReasonAdapter adapter;
    ComplainSource complainSource;
    /**
     * Null until onReasonSelected sets it. It is restored from the "selectReason" key after
     * recreation and is read by submitComplaint, onClick, updateHint and the analytics calls.
     */
    ReasonsResponse.Reason selectedReason;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last raw keyboard offset measured by adjustBottomMargins. The offset is never negative, so
     * the starting value of -1 makes the first layout pass always set the margins.
     */
    int keyboardHeight = -1;
    /**
     * Filled in place by getWindowVisibleDisplayFrame on each layout pass.
     */
    Rect visibleFrame = new Rect();

    /**
     * Login-less support path: reports the topic, the description and the email the user typed in
     * the dialog.
     */
    private void trackTicketSent(SupportTicketRequest supportTicketRequest, String email, Nationalities.Nationality nationality) {
        EventTracker.trackSupportEmailEntry(supportTicketRequest.topicId, supportTicketRequest.description, email, getIntent().getStringExtra("EXTRA_ANL_SRC"));
    }

    /**
     * Called by the EmailDialog with the typed email. The email is written into the shared request
     * before it is sent. On success the keyboard is hidden and the email is handed to cb so the
     * dialog can continue. On failure a non-empty errorType is shown in a snackbar anchored to the
     * dialog's content view, so it appears over the dialog; an empty errorType shows nothing.
     */
    private void submitSupportTicket(SupportTicketRequest supportTicketRequest, String email, ValueCallback2 cb, ContentDialog dlg) {
        supportTicketRequest.email = email;
        executeWithProgress(ApiServiceProvider.getService().sendSupportTicket(supportTicketRequest), new RequestRunner.ResponseListener<ReportResponse>() {
            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ReportResponse> response2) {
                ViewUtils.hideKeyboard(ComplainActivity.this);
                cb.accept(email);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<ReportResponse> call) {
                if (!TextUtils.isEmpty(errorResult.errorType)) {
                    showSnackbarWithAction(dlg.getContentView(), errorResult.errorType, null, false, null);
                }
                errorResult.cacheable = false;
            }

            @Override
            public void showProgress(Object tag, boolean ignoring) {
                RequestCallbacks.showProgressDefault(this, tag, ignoring);
            }

            @Override
            public void hideProgress(Object tag, boolean ignoring) {
                RequestCallbacks.hideProgressDefault(this, tag, ignoring);
            }
        });
    }

    /**
     * The third value is true when the phone captured as the dialog opened was null or no longer
     * equals the session phone. For example, a captured value of A with a session value of B gives
     * true. After tracking, the activity closes with RESULT_OK.
     */
    private void trackAndFinish(SupportTicketRequest supportTicketRequest, String phone) {
        EventTracker.trackSupportMessage(supportTicketRequest.topicId, supportTicketRequest.description, phone == null || !phone.equals(UserSession.getCurrentUserPhone()), getIntent().getStringExtra("EXTRA_ANL_SRC"));

        finishWithResult();
    }

    /**
     * Unlike trackTicketSent, this passes the session phone rather than the typed email.
     */
    private void trackEmailTicket(SupportTicketRequest supportTicketRequest, String email, Nationalities.Nationality nationality) {
        EventTracker.trackSupportEmailEntry(supportTicketRequest.topicId, supportTicketRequest.description, UserSession.getCurrentUserPhone(), getIntent().getStringExtra("EXTRA_ANL_SRC"));
    }

    /**
     * Completion step of the dialog opened by showSupportEmailDialog; it uses the same phone
     * comparison as trackAndFinish and then finishes with RESULT_OK.
     */
    private void trackEmailAndFinish(SupportTicketRequest supportTicketRequest, String phone) {
        EventTracker.trackSupportMessage(supportTicketRequest.topicId, supportTicketRequest.description, phone == null || !phone.equals(UserSession.getCurrentUserPhone()), getIntent().getStringExtra("EXTRA_ANL_SRC"));

        finishWithResult();
    }

    /**
     * Fills the adapter in one of three ways. Deletion uses a local list chosen by role, with no
     * request. Contact fetches support topics for the current role. Company, recruiter and vacancy
     * complaints fetch complaint reasons and then add a local catch-all entry. CANDIDATE_COMPLAINT
     * and APP_REVIEW add nothing.
     */
    private void loadReasons() {
        if (complainType == ComplainType.DELETION_COMPLAINT) {
            binding.hintTextView.setVisibility(View.VISIBLE);
            List<ReasonsResponse.Reason> items = new ArrayList<>();
            if (UserRole.isRecruiter()) {
                // Each preset entry carries a ready message that is sent as is. The last entry in
                // each role list has an empty message, so onClick opens the form and
                // submitComplaint uses the typed text instead.
                items.add(new ReasonsResponse.Reason("Не разобрались, как работает", "4", "general", "Удалите, пожалуйста, аккаунт. Причина: Не разобрались, как работает"));
                items.add(new ReasonsResponse.Reason("Остановили найм", "4", "general", "Удалите, пожалуйста, аккаунт. Причина: Остановили найм"));
                items.add(new ReasonsResponse.Reason("Другое", "4", "general", ""));
            } else {
                items.add(new ReasonsResponse.Reason("Нашли работу на VK Работа", "4", "general", "Удалите, пожалуйста, аккаунт. Причина: Нашли работу на VK Работа"));
                items.add(new ReasonsResponse.Reason("Нашли работу в другом месте", "4", "general", "Удалите, пожалуйста, аккаунт. Нашли работу в другом месте"));
                items.add(new ReasonsResponse.Reason("Не разобрались, как работает", "4", "general", "Удалите, пожалуйста, аккаунт. Не разобрались, как работает"));
                items.add(new ReasonsResponse.Reason("Другое", "4", "general", ""));
            }
            adapter.appendItems(items);
        } else if (complainType == ComplainType.CONTACT_WITH_US) {
            RequestRunner.ResponseListener<ReasonsResponse> listener = new RequestRunner.ResponseListener<ReasonsResponse>() {
                @Override
                public boolean isCanceled() {
                    return RequestCallbacks.shouldIgnore(this);
                }

                @Override
                public void onSuccess(RequestRunner.Response2<ReasonsResponse> response2) {
                    binding.hintTextView.setVisibility(View.VISIBLE);

                    // Shows the header only once topics have arrived; on failure it is hidden and
                    // the adapter shows its retry state.
                    adapter.appendItems(response2.body.supportReasons);
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult errorResult, Call<ReasonsResponse> call) {
                    binding.hintTextView.setVisibility(View.GONE);

                    // The load-more listener set in onCreate runs loadReasons again when called
                    // with true.
                    adapter.showRetry(null);
                }

                @Override
                public void showProgress(Object tag, boolean ignoring) {
                    RequestCallbacks.showProgressDefault(this, tag, ignoring);
                }

                @Override
                public void hideProgress(Object tag, boolean ignoring) {
                    RequestCallbacks.hideProgressDefault(this, tag, ignoring);
                }
            };
            // The role string picks which topic set the server returns.
            executeWithProgress(ApiServiceProvider.getService().getSupportReasons(UserRole.isRecruiter() ? "recruiter" : "candidate"), listener);
            return;
        }
        if (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            RequestRunner.ResponseListener<ReasonsResponse> listener = new RequestRunner.ResponseListener<ReasonsResponse>() {
                @Override
                public boolean isCanceled() {
                    return RequestCallbacks.shouldIgnore(this);
                }

                @Override
                public void onSuccess(RequestRunner.Response2<ReasonsResponse> response2) {
                    binding.hintTextView.setVisibility(View.VISIBLE);

                    adapter.appendItems(response2.body.complaintReasons);
                    // This entry gets only a title, so its id is not set here. onClick then opens
                    // the form rather than submitting, and completeSubmission reports "" as its
                    // reason.
                    ReasonsResponse.Reason reasonOmitted = new ReasonsResponse.Reason();
                    reasonOmitted.title = App.getInstance().getString(StringRes.other_reason);
                    adapter.appendItem(reasonOmitted, true);
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult errorResult, Call<ReasonsResponse> call) {
                    binding.hintTextView.setVisibility(View.GONE);

                    adapter.showRetry(null);
                }

                @Override
                public void showProgress(Object tag, boolean ignoring) {
                    RequestCallbacks.showProgressDefault(this, tag, ignoring);
                }

                @Override
                public void hideProgress(Object tag, boolean ignoring) {
                    RequestCallbacks.hideProgressDefault(this, tag, ignoring);
                }
            };
            executeWithProgress(ApiServiceProvider.getService().getComplaintReasons(), listener);
        }
    }

    /**
     * Builds and sends the request for the current type, using the typed text as is (not trimmed).
     * Deletion and contact/review return early; the report branch covers the remaining complaint
     * types.
     */
    private void submitComplaint() {
        final String editTextText = TextHelper.nullToEmpty(binding.editText.getText());

        if (complainType == ComplainType.DELETION_COMPLAINT) {
            // The description falls back to the typed text when the reason has no preset message.
            // For example, the empty-message entry plus the text "abc" sends "abc".
            SupportTicketRequest supportTicketRequest = new SupportTicketRequest(selectedReason.topicId, selectedReason.category, TextHelper.isEmpty2(selectedReason.message) ? editTextText : selectedReason.message);
            // The label is the title alone for preset reasons, or "title: text" for an
            // empty-message reason, e.g. T and "abc" give "T: abc".
            EventTracker.trackManageAccountClick("Select_deleted_reasons", "Delete_account", selectedReason.title + (TextHelper.isEmpty2(selectedReason.message) ? ": " + editTextText : ""), "settings");

            ViewUtils.hideKeyboard(this);
            // SupportTicketAction sends the request, with handleUnauthorized and finishWithResult
            // as its two callbacks. The keyboard is hidden first so it does not outlive the
            // screen.
            new SupportTicketAction().cancelRequest(this, supportTicketRequest, this::handleUnauthorized, this::finishWithResult, getIntent().getStringExtra("EXTRA_ANL_SRC"));
            return;
        } else if (complainType == ComplainType.CONTACT_WITH_US || complainType == ComplainType.APP_REVIEW) {
            // APP_REVIEW uses topic "1" and wraps the text in app_review_ticket_format.
            // CONTACT_WITH_US uses the selected topic id, so it requires onReasonSelected to have
            // run, which is what opens the form for that type.
            SupportTicketRequest supportTicketRequest = complainType == ComplainType.APP_REVIEW ? new SupportTicketRequest("1", null, String.format(getString(StringRes.app_review_ticket_format), editTextText)) :
                    new SupportTicketRequest(selectedReason.id, null, editTextText);
            // Without a login the EmailDialog collects an email first. Its callbacks track the
            // entry, send the ticket through submitSupportTicket, and finally track and finish.
            if (!UserSession.isLoggedIn()) {
                // Captured before the dialog opens so trackAndFinish can compare it with the
                // session phone after the dialog.
                final String phone = UserSession.getCurrentUserPhone();

                EmailDialog.show(this, null, false, false,
                        new EmailDialog.EmailDialogTexts() {
                            @Override
                            public String title() {
                                return App.getInstance().getString(StringRes.email_dialog_title);
                            }

                            @Override
                            public String description(String email) {
                                return String.format(App.getInstance().getString(StringRes.email_dialog_description), email);
                            }

                            @Override
                            public String successButtonText() {
                                return App.getInstance().getString(StringRes.email_dialog_button);
                            }

                            @Override
                            public String successTitle() {
                                return App.getInstance().getString(StringRes.email_dialog_hint);
                            }

                            @Override
                            public String toolbarTitle() {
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
                        (email, nationality) -> trackTicketSent(supportTicketRequest, email, nationality),
                        (email, cb, dlg) -> submitSupportTicket(supportTicketRequest, email, cb, dlg),
                        () -> trackAndFinish(supportTicketRequest, phone),
                        null,
                        false,
                        null,
                        null);
            } else {
                // For logged-in users the request's email field is filled from the session phone.
                // SupportTicketCallback later calls handleSupportTicketResponse, which opens the
                // email dialog.
                supportTicketRequest.email = UserSession.getCurrentUserPhone();

                executeWithProgress(ApiServiceProvider.getService().sendSupportTicket(supportTicketRequest), new SupportTicketCallback(this, supportTicketRequest));
            }
            return;
        }
        // Maps type to reportable: RECRUITER and CANDIDATE give "User" with complainId, COMPANY
        // gives "Company" with complainId, VACANCY gives "Job" with jobId. reportReasonId stays
        // null when no reason was picked, as with CANDIDATE_COMPLAINT, which has no list.
        if (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.CANDIDATE_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            ReportRequest request = new ReportRequest();
            ReportRequest.Report report = request.report = new ReportRequest.Report();
            report.reportableId = complainType == ComplainType.VACANCY_COMPLAINT ? jobId : complainId;
            report.reportableType = (complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.CANDIDATE_COMPLAINT) ? "User" :
                    (complainType == ComplainType.COMPANY_COMPLAINT ? "Company" : (complainType == ComplainType.VACANCY_COMPLAINT ? "Job" : null));
            report.body = editTextText;
            report.reportReasonId = selectedReason != null ? selectedReason.id : null;
            // On success ReportResponseCallback calls handleReportResponse, which leads to
            // completeSubmission.
            executeWithProgress(ApiServiceProvider.getService().sendReport(request), new ReportResponseCallback(this));
        }
    }

    /**
     * For deletion, a hint is set only when the chosen reason has no preset message. Any case not
     * matched sets a null hint, which clears an earlier one. For CONTACT_WITH_US, onReasonSelected
     * later replaces this hint with the topic's own hint.
     */
    private void updateHint() {
        CharSequence hint = null;
        if (complainType == ComplainType.CONTACT_WITH_US || complainType == ComplainType.APP_REVIEW) {
            hint = getString(StringRes.support_message_hint);
        } else if (complainType == ComplainType.DELETION_COMPLAINT && selectedReason != null && TextHelper.isEmpty2(selectedReason.message)) {
            hint = getString(StringRes.deletion_message_hint);
        } else if (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.CANDIDATE_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            hint = getString(UserRole.isRecruiter() ? StringRes.complaint_hint_recruiter : StringRes.complaint_hint_candidate);
        }
        binding.editText.setHint(hint);
    }

    /**
     * true shows the text form and hides the reason list; false does the opposite. The keyboard
     * follows the form.
     */
    private void setFormVisible(boolean b) {
        binding.reportsLayout.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.scrollView.setVisibility(b ? View.VISIBLE : View.GONE);

        if (b) {
            ViewUtils.focusAndShowKeyboard(binding.editText);
        } else {
            ViewUtils.hideKeyboard(this);
        }
        // Must run after the visibility change, because updateTitle picks its title and icon from
        // whether the reason list is visible.
        updateTitle();
        if (b) {
            // While the form is shown, the fab's visibility is decided by the text length; when
            // the list is shown, the fab is always gone.
            updateSubmitButton();
            binding.textCounter.setVisibility(View.VISIBLE);
        } else {
            binding.fab.setVisibility(View.GONE);
            binding.textCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Extra keys here match those read in onCreate, and both enums travel as serializable extras.
     * The caller's launcher receives RESULT_OK from the success paths.
     */
    public static void start(BaseActivity context, String userId, String anlSrc, ComplainActivity.ComplainSource complainSource, String jobId, String applicationId, ComplainType complainType, ActivityResultLauncher<Intent> resultLauncher) {
        Intent intent = new Intent(context, ComplainActivity.class)
                .putExtra("EXTRA_COMPLAIN_TYPE", complainType)
                .putExtra("EXTRA_ID", userId)
                .putExtra("EXTRA_ANL_SRC", anlSrc)
                .putExtra("EXTRA_COMPLAIN_SRC", complainSource)
                .putExtra("EXTRA_JOB_ID", jobId)
                .putExtra("EXTRA_APPLICATION_ID", applicationId);

        resultLauncher.launch(intent);
    }

    private void updateSubmitButton() {
        final String editTextText = TextHelper.nullToEmpty(binding.editText.getText()).trim();
        // Shows the fab only when the trimmed text is longer than 5 characters. For example, "
        // hello " trims to 5 and stays hidden, while "hello!" has 6 and shows.
        if (editTextText.length() > 5) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    /**
     * Text over the limit is cut back to the limit with the cursor at its end; the counter shakes
     * and turns the over-limit color. For example, with a limit of 500, pasting 520 characters
     * keeps the first 500. The counter reads editText.length() after any cut.
     */
    private void updateCharCounter() {
        final String editTextText = TextHelper.nullToEmpty(binding.editText.getText());

        int limit = getResources().getInteger(IntegerRes.complaint_max_length);
        if (editTextText.length() > limit) {
            binding.editText.setText(editTextText.substring(0, limit));
            binding.editText.setSelection(limit);
            Animation shake = AnimationUtils.loadAnimation(this, AnimRes.shake);
            binding.textCounter.startAnimation(shake);
            binding.textCounter.setTextColor(ContextCompat.getColor(this, ColorRes.counter_over_limit));
        } else {
            binding.textCounter.setTextColor(ContextCompat.getColor(this, ColorRes.counter_normal));
        }
        binding.textCounter.setText(String.format(getString(StringRes.char_counter_format), binding.editText.length(), limit));
    }

    private void updateTitle() {
        // True while the reason list is showing. It picks the list or form variant of both the up
        // icon and the title; CANDIDATE_COMPLAINT has only one title because it has no list.
        boolean appReviewChoose = binding.reportsLayout.getVisibility() == View.VISIBLE;
        CharSequence title = null;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(appReviewChoose ? IconIds.nav_icon_list : IconIds.nav_icon_form);
        }
        if (complainType == ComplainType.CONTACT_WITH_US || complainType == ComplainType.APP_REVIEW) {
            title = getString(appReviewChoose ? StringRes.support_topics_title : StringRes.message_form_title);
        } else if (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            title = getString(appReviewChoose ? StringRes.complaint_reasons_title : StringRes.message_form_title);
        } else if (complainType == ComplainType.CANDIDATE_COMPLAINT) {
            title = getString(StringRes.candidate_complaint_title);
        } else if (complainType == ComplainType.DELETION_COMPLAINT) {
            title = getString(appReviewChoose ? StringRes.deletion_reasons_title : StringRes.message_form_title);
        }
        setTitle(title);
    }

    private void registerLayoutListener() {
        // Kept in a field so onDestroy can remove the same listener instance.
        layoutListener = this::adjustBottomMargins;
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void setupListeners() {
        binding.reportButton.setOnClickListener(this);
        binding.fab.setOnClickListener(this);

        registerLayoutListener();

        ViewUtils.setOnTextChangedAction(binding.editText, this::updateCharCounter);
        // Run once so the counter shows the empty-text state before any typing.
        updateCharCounter();
    }

    // Keeps the fab and the character counter above the soft keyboard.
    private void adjustBottomMargins() {
        binding.rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        // The offset is the part of the root view hidden below the visible window frame. For
        // example, a root bottom of 2000 px and a frame bottom of 1200 px give 800; a root that
        // ends above the frame (over the closing bar) hides nothing. Only this raw value is
        // cached, before the inset is added.
        int off = Math.max(0, binding.rootLayout.getBottom() - visibleFrame.bottom);
        if (keyboardHeight == off) {
            return;
        }
        keyboardHeight = off;
        // getRootWindowInsets exists only from API 23 and can return null before the view is
        // attached, hence both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && binding.rootLayout.getRootWindowInsets() != null) {
            off += binding.rootLayout.getRootWindowInsets().getSystemWindowInsetTop();
        }
        ((ViewGroup.MarginLayoutParams) binding.fab.getLayoutParams()).bottomMargin = off + ViewUtils.dpToPx(16);
        // The margin is changed in place, so requestLayout is needed for it to take effect; the
        // same holds for the counter below.
        binding.fab.requestLayout();

        ((ViewGroup.MarginLayoutParams) binding.textCounter.getLayoutParams()).bottomMargin = off + ViewUtils.dpToPx(16);
        binding.textCounter.requestLayout();
    }

    private void onNavigationClick(View view) {
        // Routing the toolbar's up button through onBackPressed gives it the same form-to-list
        // step and tracking.
        onBackPressed();
    }

    private void onReasonSelected(View view, ReasonsResponse.Reason item) {
        // Clears every item's flag before marking the chosen one, so at most one reason is
        // selected.
        for (ReasonsResponse.Reason i : adapter.getItems())
            i.selected = false;
        item.selected = true;
        // A support topic opens the form at once. Its own hint is set after setFormVisible, which
        // does not touch the hint.
        if (complainType == ComplainType.CONTACT_WITH_US) {
            selectedReason = item;
            EventTracker.trackSupportTopicSelect(item.id, getIntent().getStringExtra("EXTRA_ANL_SRC"));
            setFormVisible(true);
            binding.editText.setHint(item.hint);
        } else if (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            selectedReason = item;
            // Complaint reasons redraw the rows to show the new selection and reveal the report
            // button, which the user must press to go on.
            binding.reportButton.setVisibility(View.VISIBLE);
        } else if (complainType == ComplainType.DELETION_COMPLAINT) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            selectedReason = item;
            // Deletion moves on without a confirm step by firing the report button, which either
            // opens the form or submits.
            binding.reportButton.callOnClick();
        }
    }

    /**
     * Load-more callback from the adapter; reasons are loaded again only when the flag is true.
     */
    private void onSelectionChanged(int selected, boolean b) {
        if (b) {
            loadReasons();
        }
    }

    /**
     * Shown after a logged-in user's ticket is sent. The description and button text switch on
     * whether the user is verified, and the description is formatted with the session phone. The
     * dialog gets no submit callback; its completion step tracks and finishes with RESULT_OK.
     */
    private void showSupportEmailDialog(SupportTicketRequest supportTicketRequest, RequestRunner.Response2<?> response2) {
        ViewUtils.hideKeyboard(this);

        final String phone = UserSession.getCurrentUserPhone();
        EmailDialog.show(this,
                null,
                false,
                false,
                new EmailDialog.EmailDialogTexts() {
                    @Override
                    public String title() {
                        return App.getInstance().getString(StringRes.email_dialog_title);
                    }

                    @Override
                    public String description(String email) {
                        return String.format(App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.email_dialog_description : StringRes.email_dialog_unverified_description), UserSession.getCurrentUserPhone());
                    }

                    @Override
                    public String successButtonText() {
                        return App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.email_dialog_button : StringRes.email_dialog_unverified_button);
                    }

                    @Override
                    public String successTitle() {
                        return App.getInstance().getString(StringRes.email_dialog_hint);
                    }

                    @Override
                    public String toolbarTitle() {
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
                (email, nationality) -> trackEmailTicket(supportTicketRequest, email, nationality),
                null,
                () -> trackEmailAndFinish(supportTicketRequest, phone),
                null,
                false,
                null,
                null);
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        finish();
        // Zero for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Analytics values fall back when missing: no source gives "", no reason id gives "", and no
     * title gives the other_reason string. For example, the local catch-all entry reports reason
     * "" with its own title.
     */
    private void completeSubmission(RequestRunner.Response2<?> response2) {
        String anlId = complainId;
        String source = complainSource != null ? complainSource.getSource() : "";
        String reason = selectedReason != null && !TextHelper.isEmpty2(selectedReason.id) ? selectedReason.id : "";
        String reasonTitle = selectedReason != null && !TextHelper.isEmpty2(selectedReason.title) ? selectedReason.title : getString(StringRes.other_reason);

        EventTracker.trackComplainClick(anlId, source, reason, reasonTitle, jobId, applicationId);

        ViewUtils.hideKeyboard(this);

        // Set before the dialog so the result is already RESULT_OK when dismissing it finishes the
        // activity through onDialogDismissed.
        setResult(Activity.RESULT_OK);

        DialogHelper.showToolbarDialog(this, true, true, true, ContextCompat.getDrawable(this, IconIds.complaint_sent_image), "", "", getString(StringRes.complaint_sent_text), "", null, this::onDialogDismissed);
    }

    @Override
    public void onBackPressed() {
        // For list-based complaint and deletion types, back from the form returns to the reason
        // list instead of closing. CONTACT_WITH_US is not included, so back from its form closes
        // the screen.
        if ((complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT ||
                complainType == ComplainType.DELETION_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) && binding.scrollView.getVisibility() == View.VISIBLE) {
            setFormVisible(false);
        } else {
            if (complainType == ComplainType.DELETION_COMPLAINT) {
                EventTracker.trackManageAccountAction("Select_deleted_reasons", "Delete_account", "back", "settings");
            } else {
                // Topic is "" with no reason, the typed text when the reason has no id, or else
                // the reason id. For example, the catch-all entry with the text "spam" reports
                // "spam".
                String anlTopic = selectedReason == null ? "" : TextHelper.isEmpty2(selectedReason.id) ? TextHelper.nullToEmpty(binding.editText.getText()) : selectedReason.id;
                String source = complainSource != null ? complainSource.getSource() : "";
                EventTracker.trackComplainAction("close", anlTopic, source, complainId);
            }
            super.onBackPressed();
        }
    }

    /**
     * Completion path for the deletion request and the login-less ticket dialog.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.fab) {
            submitComplaint();
        } else if (v.getId() == ResourceIds.reportButton) {
            // The text is cleared first, so a direct submit sends an empty body or falls back to
            // the preset message.
            binding.editText.setText(null);
            // The form opens when a deletion reason lacks a preset message, or when any other
            // reason lacks an id. Otherwise the request is sent immediately, as for a preset
            // deletion reason or a server complaint reason. selectedReason must already be set
            // when this button is pressed.
            if ((complainType == ComplainType.DELETION_COMPLAINT && TextHelper.isEmpty2(selectedReason.message)) || (complainType != ComplainType.DELETION_COMPLAINT && TextHelper.isEmpty2(selectedReason.id))) {
                updateHint();
                setFormVisible(true);
            } else {
                submitComplaint();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        complainId = getIntent().getStringExtra("EXTRA_ID");
        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
        // getSerializableExtra returns null when the extra is absent; then every type check fails
        // and the form is shown directly.
        complainType = (ComplainType) getIntent().getSerializableExtra("EXTRA_COMPLAIN_TYPE");
        getIntent().getStringExtra("EXTRA_ANL_SRC");
        complainSource = (ComplainActivity.ComplainSource) getIntent().getSerializableExtra("EXTRA_COMPLAIN_SRC");

        binding = ReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners go on before the content is shaped so the initial counter text is in place;
        // the toolbar must be the support action bar before updateTitle reads it.
        setupListeners();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        if (savedInstanceState != null) {
            // Restores the chosen reason; the reason list itself is not saved and is loaded again
            // below.
            selectedReason = savedInstanceState.getParcelable("selectReason");
        }

        if (complainType == ComplainType.CONTACT_WITH_US || complainType == ComplainType.APP_REVIEW) {
            EventTracker.trackSupportIntent(getIntent().getStringExtra("EXTRA_ANL_SRC"));
        }
        if (complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            EventTracker.trackComplainIntent(complainId, complainSource != null ? complainSource.getSource() : "", "", "", jobId, applicationId);
        }

        updateHint();

        ViewUtils.setOnTextChangedAction(binding.editText, this::updateSubmitButton);

        if (complainType == ComplainType.CONTACT_WITH_US || complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT
                || complainType == ComplainType.DELETION_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) {
            // The constructor flag is false only for CONTACT_WITH_US.
            adapter = new ReasonAdapter(complainType == ComplainType.CONTACT_WITH_US ? false : true);
            binding.hintTextView.setText(complainType == ComplainType.DELETION_COMPLAINT ? StringRes.deletion_reasons_header : complainType == ComplainType.CONTACT_WITH_US ? StringRes.support_topics_header :
                    (complainType == ComplainType.COMPANY_COMPLAINT || complainType == ComplainType.RECRUITER_COMPLAINT || complainType == ComplainType.VACANCY_COMPLAINT) ? StringRes.complaint_reasons_header : 0);
            binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            // Clicks go straight to onReasonSelected without throttling.
            adapter.throttleClicks = false;
            adapter.setItemClickListener(this::onReasonSelected);
            adapter.setLoadMoreListener(this::onSelectionChanged);
            loadReasons();
            // Reason-list types start on the list; the remaining types go straight to the form.
            setFormVisible(false);
        } else {
            setFormVisible(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden only when the activity is really closing, not when it is
        // recreated.
        if (isFinishing()) {
            ViewUtils.hideKeyboard(this);
        }
        super.onDestroy();
        // A dead ViewTreeObserver throws on use, so removal is skipped once it is no longer alive.
        if (binding.rootLayout.getViewTreeObserver().isAlive()) {
            binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads, which requires the reason type to be
        // Parcelable.
        outState.putParcelable("selectReason", selectedReason);
    }

    // Entry point for SupportTicketCallback once the ticket has been sent.
    public static void handleSupportTicketResponse(ComplainActivity activity, SupportTicketRequest supportTicketRequest, RequestRunner.Response2<?> response2) {
        activity.showSupportEmailDialog(supportTicketRequest, response2);
    }

    // Entry point for ReportResponseCallback once the report has been sent.
    public static void handleReportResponse(ComplainActivity activity, RequestRunner.Response2<?> response2) {
        activity.completeSubmission(response2);
    }
}
