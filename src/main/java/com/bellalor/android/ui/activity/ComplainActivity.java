/*
 * Collects a contact-us message or a report against a company, recruiter or candidate, and sends
 * it to the server. The launch intent sets the complaint type, target id and analytics source. For
 * every type except candidate, onCreate first shows a list of reasons fetched from the API.
 * Picking a reason either opens the message form (contact) or reveals the report button (company
 * and recruiter). submitComplaint builds a support ticket or a report request from selectedReason
 * and the message text. The public sendSupportTicket and sendFeedbackAndFinish end the screen with
 * RESULT_OK. A global layout listener keeps the fab above the soft keyboard and is removed in
 * onDestroy.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.a;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.ReportRequest;
import com.bellalor.android.data.remote.model.request.SupportTicketRequest;
import com.bellalor.android.data.remote.model.response.ReasonsResponse;
import com.bellalor.android.databinding.ComplainBinding;
import com.bellalor.android.view.adapter.ReasonsAdapter;
import com.bellalor.android.view.dialog.DialogHelper;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

public class ComplainActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Travels through the intent as a Serializable extra. CANDIDATE_COMPLAINT is the only type
     * that gets no reasons list.
     */
    public enum ComplaintType {
        CONTACT_WITH_US, COMPANY_COMPLAINT, RECRUITER_COMPLAINT, CANDIDATE_COMPLAINT
    }

    ComplainBinding binding;

    ReasonsAdapter reasonsAdapter;

    ComplaintType complainType;
    String complainId;
    String analyticsSource;

    /**
     * Kept in a field so that onDestroy can remove the same listener instance it registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Starts at -1 so the first layout pass still sets the margin, even when the keyboard is
     * hidden and the offset is 0.
     */
    int lastKeyboardOffset = -1;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    Rect visibleFrame = new Rect();

    /**
     * Holds the reasonId of the tapped reason. The locally added "other" item sets no reasonId, so
     * it leaves this empty, and that steers the report button to the message form.
     */
    String selectedReason;

    /**
     * Starts the screen for a result; the caller receives RESULT_OK only after something was sent.
     */
    public static void start(BaseActivity2 activity, String complainId, String analyticsSource, ComplaintType complaintType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ComplainActivity.class)
                .putExtra("EXTRA_COMPLAIN_TYPE", complaintType)
                .putExtra("EXTRA_ID", complainId)
                .putExtra("EXTRA_ANL_SRC", analyticsSource), requestCode);
    }

    private void setupKeyboardListener() {
        // Keeps the button above the soft keyboard
        keyboardListener = () -> {
            binding.rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
            // Global layout fires often, and requestLayout would trigger yet another pass, so the
            // margin is touched only when the offset changes. For example, a root bottom of 1920
            // and a visible bottom of 1100 give an offset of 820.
            if (lastKeyboardOffset != binding.rootLayout.getBottom() - visibleFrame.bottom) {
                int offset = binding.rootLayout.getBottom() - visibleFrame.bottom;
                lastKeyboardOffset = offset;
                // getRootWindowInsets exists only from API 23 and returns null while the view is
                // detached. When available, the top system inset is added to the offset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        binding.rootLayout.getRootWindowInsets() != null) {
                    offset += binding.rootLayout.getRootWindowInsets().getSystemWindowInsetTop();
                }
                ((ViewGroup.MarginLayoutParams) binding.fab.getLayoutParams()).bottomMargin = offset + ViewUtils.dpToPx(16);
                binding.fab.requestLayout();
            }
        };
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private void initViews() {
        binding.reportButton.setOnClickListener(this);
        binding.fab.setOnClickListener(this);
        binding.fab.l();
        setupKeyboardListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before updateToolbar runs, because the title and icon depend on
        // complainType.
        complainId = getIntent().getStringExtra("EXTRA_ID");
        complainType = (ComplaintType) getIntent().getSerializableExtra("EXTRA_COMPLAIN_TYPE");
        analyticsSource = getIntent().getStringExtra("EXTRA_ANL_SRC");

        binding = ComplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        D(binding.toolbar);

        updateToolbar();

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (complainType == ComplaintType.CONTACT_WITH_US) {
            AnalyticsTracker2.trackContactUsOpened(getIntent().getStringExtra("EXTRA_ANL_SRC"));
        }
        if (complainType == ComplaintType.RECRUITER_COMPLAINT || complainType == ComplaintType.COMPANY_COMPLAINT) {
            AnalyticsTracker2.trackReportOpened(analyticsSource, complainId);
        }
        binding.messageEditText.setHint(complainType == ComplaintType.CONTACT_WITH_US ? R.string.contact_with_us_hint : UserSession.isRecruiter() ? R.string.briefly_describe_what_is_wrong_with_candidate : R.string.briefly_describe_what_is_wrong_with_employer);
        // Runs on each edit and calls one of two fab methods, depending on whether the trimmed
        // text is longer than 5 characters. "hello" does not pass that check; "hello!" does.
        ViewUtils.addTextChangedListener(binding.messageEditText, () -> {
            if (binding.messageEditText.getText().toString().trim().length() > 5) {
                binding.fab.t();
            } else {
                binding.fab.l();
            }
        });

        reasonsAdapter = new ReasonsAdapter(complainType != ComplaintType.CONTACT_WITH_US);

        // These three types start with the reasons list and the message form hidden.
        if (complainType == ComplaintType.CONTACT_WITH_US || complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT) {
            binding.reasonsLayout.setVisibility(View.VISIBLE);
            binding.reasonsTitle.setText(complainType == ComplaintType.CONTACT_WITH_US ? R.string.choose_topic : R.string.report_hint);
            binding.messageLayout.setVisibility(View.GONE);
            binding.reasonsRecyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
            binding.reasonsRecyclerView.setAdapter(reasonsAdapter);
            reasonsAdapter.clickable = false;
            reasonsAdapter.setOnItemClickListener(item -> {
                // Keeps exactly one reason marked: every flag is cleared before the tapped item's
                // flag is set.
                for (ReasonsResponse.Reason reason : reasonsAdapter.getItems()) {
                    reason.ignoredFlag = false;
                }
                item.ignoredFlag = true;
                // In contact mode the list is hidden at once, so it needs no redraw. The topic's
                // own hint replaces the generic one.
                if (complainType == ComplaintType.CONTACT_WITH_US) {
                    selectedReason = item.reasonId;
                    AnalyticsTracker2.trackContactTopicSelected(selectedReason, getIntent().getStringExtra("EXTRA_ANL_SRC"));
                    setFormMode(true);
                    binding.messageEditText.setHint(item.hint);
                } else if (complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT) {
                    // The report list stays on screen, so it is refreshed to show the moved mark.
                    reasonsAdapter.notifyDataSetChanged();
                    selectedReason = item.reasonId;
                    binding.reportButton.setVisibility(View.VISIBLE);
                }
            });
            // The adapter can ask for another fetch; this runs only when it wants the loading item
            // shown.
            reasonsAdapter.setLoadListener((page, showLoadingItem) -> {
                if (showLoadingItem) {
                    loadReasons();
                }
            });
            loadReasons();
        } else {
            binding.reasonsLayout.setVisibility(View.GONE);
        }
    }

    private void loadReasons() {
        if (complainType == ComplaintType.CONTACT_WITH_US) {
            // Topics are requested for the current role, which is "recruiter" or "candidate".
            loadRequest(ApiClient.getApi().getContactTopics(UserSession.isRecruiter() ? "recruiter" : "candidate"), new ApiCallbacks.ApiCallback<ReasonsResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<ReasonsResponse> response) {
                    binding.reasonsTitle.setVisibility(View.VISIBLE);
                    reasonsAdapter.addItems(response.data.topics);
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.b call) {
                    // On failure the title is hidden and the adapter shows its error state instead
                    // of items.
                    binding.reasonsTitle.setVisibility(View.GONE);
                    reasonsAdapter.showError(null);
                }
            });
        } else if (complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT) {
            loadRequest(ApiClient.getApi().getReportReasons(), new ApiCallbacks.ApiCallback<ReasonsResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<ReasonsResponse> response) {
                    binding.reasonsTitle.setVisibility(View.VISIBLE);
                    reasonsAdapter.addItems(response.data.reportReasons);
                    // After the server reasons, an "other" entry is appended locally with only a
                    // title.
                    ReasonsResponse.Reason r = new ReasonsResponse.Reason();
                    r.title = App.getContext().getString(R.string.other);
                    reasonsAdapter.addItem(r);
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.b call) {
                    binding.reasonsTitle.setVisibility(View.GONE);
                    reasonsAdapter.showError(null);
                }
            });
        }
    }

    /**
     * Swaps the reasons list for the message form or back, and opens or closes the keyboard.
     * updateToolbar must run last, because it reads the new list visibility.
     */
    private void setFormMode(boolean formMode) {
        binding.reasonsLayout.setVisibility(formMode ? View.GONE : View.VISIBLE);
        binding.messageLayout.setVisibility(formMode ? View.VISIBLE : View.GONE);
        if (formMode) {
            ViewUtils.showKeyboard(binding.messageEditText);
        } else {
            ViewUtils.hideKeyboard(this);
        }
        updateToolbar();
    }

    private void updateToolbar() {
        // A visible list gets the close icon and, for contact, the "connect with us" title. The
        // form gets the back arrow and "tell us more".
        boolean b = binding.reasonsLayout.getVisibility() == View.VISIBLE;
        a actionBar = y();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(b ? R.drawable.toolbar_close_black : R.drawable.arrow_back_24);
            DrawableUtils.tint(this, binding.toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        String title = null;
        if (complainType == ComplaintType.CONTACT_WITH_US) {
            title = getString(b ? R.string.connect_with_us : R.string.tell_us_more);
        } else if (complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT) {
            title = getString(R.string.report);
        } else if (complainType == ComplaintType.CANDIDATE_COMPLAINT) {
            title = getString(R.string.complaint_about_user);
        }
        setTitle(title);
    }

    private void submitComplaint() {
        if (complainType == ComplaintType.CONTACT_WITH_US) {
            final SupportTicketRequest request = new SupportTicketRequest();
            request.reasonId = selectedReason;
            request.message = StringUtils.asString(binding.messageEditText.getText());

            // With a known email the ticket is sent straight away. Otherwise an email dialog runs
            // first, and its submit step fills request.email before sending.
            if (UserSession.hasEmail()) {
                request.email = UserSession.getEmail();
                sendRequest(ApiClient.getApi().createSupportTicket(request), new SupportTicketCallback(this, request));
            } else {
                // Captured before the dialog opens so the finish step can tell whether the stored
                // email changed meanwhile.
                final String userEmail = UserSession.getEmail();
                DialogHelper.showEmailDialog(this, false, new DialogHelper.EmailDialogTexts() {
                                    @Override
                                    public String getTitle() {
                                        return App.getContext().getString(R.string.enter_email_for_sent_answer);
                                    }

                                    @Override
                                    public String getSuccessMessage(String enteredEmail) {
                                        return String.format(App.getContext().getString(R.string.answer_will_come_to_email), enteredEmail);
                                    }

                                    @Override
                                    public String getSuccessTitle() {
                                        return App.getContext().getString(R.string.thank_you);
                                    }

                                    @Override
                                    public String getButtonText() {
                                        return App.getContext().getString(R.string.ready);
                                    }
                                }, true, enteredEmail -> AnalyticsTracker2.trackSupportEmailEntered(request.reasonId, request.message, enteredEmail, getIntent().getStringExtra("EXTRA_ANL_SRC")),
                        (enteredEmail, dialog, fromLinkDialog) -> {
                            request.email = enteredEmail;
                            sendRequest(ApiClient.getApi().createSupportTicket(request), new SupportTicketEmailCallback(this, dialog, enteredEmail, fromLinkDialog));
                        }, () -> {
                            // The third argument is true when there was no email before, or when
                            // it now differs from the stored one.
                            AnalyticsTracker2.trackSupportTicketSent(request.reasonId, request.message, userEmail == null || !userEmail.equals(UserSession.getEmail()), getIntent().getStringExtra("EXTRA_ANL_SRC"));
                            setResult(RESULT_OK);
                            finish();
                        }, null, false, null);
            }
        } else if (complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT || complainType == ComplaintType.CANDIDATE_COMPLAINT) {
            final ReportRequest request = new ReportRequest();
            request.report = new ReportRequest.Report();
            request.report.reportableId = complainId;
            // Recruiters and candidates are both reported as "User"; companies as "Company".
            request.report.reportableType = complainType == ComplaintType.RECRUITER_COMPLAINT || complainType == ComplaintType.CANDIDATE_COMPLAINT ? "User" : (complainType == ComplaintType.COMPANY_COMPLAINT ? "Company" : null);
            request.report.body = StringUtils.asString(binding.messageEditText.getText());
            // Left null or empty for the "other" reason and for candidate complaints, where only
            // the message body carries the content.
            request.report.reportReasonId = selectedReason;
            sendRequest(ApiClient.getApi().createReport(request), new ReportCallback(this));
        }
    }

    /**
     * Hides the keyboard, then shows the answer dialog. Its finish step logs the ticket and closes
     * the screen with RESULT_OK.
     */
    public void sendSupportTicket(final SupportTicketRequest request, ApiCallbacks.ApiResponse response) {
        ViewUtils.hideKeyboard(this);
        final String userEmail = UserSession.getEmail();
        DialogHelper.showEmailDialog(this, false, new SupportAnswerTexts(this), true, enteredEmail -> AnalyticsTracker2.trackSupportEmailEntered(request.reasonId, request.message, UserSession.getEmail(), getIntent().getStringExtra("EXTRA_ANL_SRC")),
                null, () -> {
                    AnalyticsTracker2.trackSupportTicketSent(request.reasonId, request.message, userEmail == null || !userEmail.equals(UserSession.getEmail()), getIntent().getStringExtra("EXTRA_ANL_SRC"));
                    setResult(RESULT_OK);
                    finish();
                }, null, false, null);
    }

    public void sendFeedbackAndFinish(ApiCallbacks.ApiResponse response) {
        // The analytics label is the reason id when one was chosen, otherwise the typed message.
        AnalyticsTracker2.trackReportSent(StringUtils.isEmpty(selectedReason) ? StringUtils.asString(binding.messageEditText.getText()) : selectedReason, analyticsSource, complainId);
        ViewUtils.hideKeyboard(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // For company and recruiter reports, back from the message form returns to the reasons
        // list. Every other case closes the screen and logs a "close" action.
        if ((complainType == ComplaintType.COMPANY_COMPLAINT || complainType == ComplaintType.RECRUITER_COMPLAINT) && binding.messageLayout.getVisibility() == View.VISIBLE) {
            setFormMode(false);
        } else {
            AnalyticsTracker2.trackReportAction("close", StringUtils.isEmpty(selectedReason) ? StringUtils.asString(binding.messageEditText.getText()) : selectedReason, analyticsSource, complainId);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            submitComplaint();
        } else if (v.getId() == R.id.report_button) {
            // The message is cleared first. With no reason id ("other"), the form opens with
            // selectedReason normalized to null; otherwise the report is sent at once with an
            // empty body.
            binding.messageEditText.setText(null);
            if (StringUtils.isEmpty(selectedReason)) {
                selectedReason = null;
                setFormMode(true);
            } else {
                submitComplaint();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden only when the screen is really closing, not when it is recreated.
        if (isFinishing()) {
            ViewUtils.hideKeyboard(this);
        }
        super.onDestroy();
        // A dead ViewTreeObserver throws on removal, so liveness is checked first.
        if (binding.rootLayout.getViewTreeObserver().isAlive()) {
            binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }
}
