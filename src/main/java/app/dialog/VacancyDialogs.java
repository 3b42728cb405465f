/*
 * Builds and shows the recruiter-side dialogs: closing a job with a reason, a per-job actions
 * menu, call-detector popups, a spend-contacts confirmation, a price confirmation, support options
 * and a moderation rejection reason. Most public show methods build a dialog, show it, then wire
 * listeners to private static helpers that dismiss it and forward to runnables, listeners or
 * launchers passed in by the caller. Server calls go through BaseActivity.executeWithProgress with
 * a service call from ApiServiceProvider. The class keeps no fields; the only stored state is the
 * spend-contacts flag in App settings. Popups given a PopUpHost call its onClosed either on
 * dismissal or at once when they are skipped.
 */
package app.dialog;

import analytics.EventTracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.callback.Consumer;
import app.callback.StartStopListener;
import app.callback.ValueCallback2;

import com.bellalor.android.recruter.ui.activity.RecruiterSettingsContactsActivity;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.core.App;
import com.bellalor.core.actions.SupportTicketAction;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CloseJobRequest;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.NestedScrollView;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.ViewUtils;

import app.ui.binding.EmptyStateBinding;

import app.dialogs.AccountDialogs;
import app.dialogs.ContentDialog;
import app.dialogs.LayoutDialog;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;

import links.LinkHandler;

import app.candidate.ui.PopUpHost;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VacancyDialogs {
    /**
     * Unpaid jobs skip the dialog and are closed straight away with no reason; other jobs first
     * get a three-item reason list. Both paths end in sendCloseJobRequest through the same
     * callback, so the request handling lives in one place.
     */
    public static void showCloseJobDialog(final BaseActivity activity, final JobForRecruiter job, final Runnable onRefreshRequested) {
        final ValueCallback2<CloseJobRequest> launchCallback = new ValueCallback2<CloseJobRequest>() {
            @Override
            public void accept(final CloseJobRequest request) {
                sendCloseJobRequest(activity, job, onRefreshRequested, request);
            }
        };
        if (job.isNotPaid()) {
            // A fresh CloseJobRequest with reason left unset is what marks the unpaid case on the
            // wire.
            launchCallback.accept(new CloseJobRequest());
        } else {
            final View bodyContent = ViewUtils.inflate(activity, LayoutRes.dialog_close_vacancy);
            // The list holds three labels, and their order must match the positions 0 to 2 that
            // onCloseReasonSelected maps to reason codes; reordering the labels without that
            // mapping would send the wrong reason.
            final AlertDialog d = new AlertDialog.Builder(activity)
                    .setTitle(StringRes.dialog_close_vacancy_title)
                    .setCustomTitle(bodyContent)
                    .setItems(new String[]{App.getInstance().getString(StringRes.close_job_reason_option_1), App.getInstance().getString(StringRes.close_job_reason_option_2), App.getInstance().getString(StringRes.close_job_reason_option_3)}, (dialog, which) -> onCloseReasonSelected(launchCallback, dialog, which))
                    .create();
            d.show();
        }
    }

    /**
     * Posts closeJob for job.jobId with the chosen request; the result goes to an
     * ActivityRefreshCallback built from the activity and the refresh runnable.
     */
    private static void sendCloseJobRequest(BaseActivity activity, JobForRecruiter job, Runnable onRefreshRequested, CloseJobRequest request) {
        activity.executeWithProgress(ApiServiceProvider.getService().closeJob(job.jobId, request), new ActivityRefreshCallback(activity, onRefreshRequested));
    }

    // Maps the selected list position to the close reason sent to the server
    private static void onCloseReasonSelected(ValueCallback2<CloseJobRequest> launchCallback, DialogInterface dialog, int which) {
        // A position outside 0 to 2 leaves reason unset and the request is still sent. For
        // example, picking the second label gives which = 1, so reason becomes closed_found_other.
        final CloseJobRequest request = new CloseJobRequest();
        if (which == 0) request.reason = "closed_found";
        if (which == 1) request.reason = "closed_found_other";
        if (which == 2) request.reason = "closed_irrelevant";
        launchCallback.accept(request);
    }

    /**
     * Shows the success message first, then runs the refresh runnable; a null runnable is allowed
     * and just skips the refresh.
     */
    private static void onJobClosedSuccess(BaseActivity activity, Runnable onRefreshRequested, RequestRunner.Response2 r) {
        activity.showMessage(activity.getString(StringRes.vacancy_closed_successfully));
        if (onRefreshRequested != null) {
            onRefreshRequested.run();
        }
    }


    /**
     * The first option view calls onStarted and the second calls onStopped, each after dismissing
     * the dialog. The window is sized to wrap content only after show has created it.
     */
    public static void showTwoOptionDialog(BaseActivity context, final StartStopListener listener) {
        final LayoutDialog dialog = new LayoutDialog(context, LayoutRes.dialog_three_options);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View cv = dialog.getContentView();
        cv.findViewById(IdRes.applied_states_applied_tv).setOnClickListener(new DebouncedClickListener(v -> onFirstOptionClicked(dialog, listener, v)));
        cv.findViewById(IdRes.applied_states_rejected_tv).setOnClickListener(new DebouncedClickListener(v -> onSecondOptionClicked(dialog, listener, v)));
    }

    private static void onFirstOptionClicked(LayoutDialog dialog, StartStopListener listener, View v) {
        dialog.dismiss();
        listener.onStarted();
    }

    private static void onSecondOptionClicked(LayoutDialog dialog, StartStopListener listener, View v) {
        dialog.dismiss();
        listener.onStopped();
    }

    /**
     * Returns true only when the user is a recruiter, a recruiter is cached, the call detector is
     * available and not yet confirmed. Otherwise it calls h.onClosed at once and returns false, so
     * the host can move on without waiting. When shown, the dismiss listener reports onClosed
     * instead.
     */
    public static boolean showAutoIdentifierPopup(BaseActivity activity, final PopUpHost h) {
        if (UserRole.isRecruiter() && LocalCache.getRecruiter() != null && !LocalCache.getRecruiter().callDetectorConfirmed && LocalCache.getRecruiter().callDetectorAvailable) {
            final ContentDialog dialog = new ContentDialog(activity, LayoutRes.dialog_auto_identifier_popup);
            dialog.enableEdgeToEdge();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.show();
            // Not cancelable, so back presses and outside taps do not close the popup.
            dialog.setCancelable(false);
            dialog.setOnDismissListener(dialog1 -> onPopupDismissed(h, dialog1));
            final NestedScrollView scrollView = dialog.getContentView().findViewById(IdRes.v_scroll);
            // Posting the scroll lets it run after the content has been laid out, so the popup
            // opens scrolled to its end.
            scrollView.post(() -> scrollToEnd(scrollView));
            ((TextView) dialog.getContentView().findViewById(IdRes.tv_text)).setText(TextFormatter.fromHtml(activity.getString(FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? StringRes.auto_identifier_popup_ru_domain : StringRes.auto_identifier_popup)));
            // The message text above is chosen by the RU-domain flag. The settings button starts
            // the confirm request without dismissing here; the dialog is handed to the request
            // callback.
            dialog.getContentView().findViewById(IdRes.view_open_settings).setOnClickListener(view -> requestAndDismiss(activity, dialog, view));
            // Attached after the text is set so link handling applies to the formatted content.
            LinkHandler.attach((TextView) dialog.getContentView().findViewById(IdRes.tv_text));
            return true;
        } else {
            h.onClosed();
            return false;
        }
    }

    private static void onPopupDismissed(PopUpHost h, DialogInterface dialog) {
        h.onClosed();
    }

    private static void scrollToEnd(NestedScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static void requestAndDismiss(BaseActivity activity, ContentDialog dialog, View view) {
        // Sends confirmAutoIdentifier with progress, passing the dialog to a DialogRefreshCallback
        // built around it.
        activity.executeWithProgress(ApiServiceProvider.getService().confirmAutoIdentifier(), new DialogRefreshCallback(dialog));
    }

    private static void dismissDialog(ContentDialog dialog, RequestRunner.Response2 r) {
        dialog.dismiss();
    }

    /**
     * Opens scrolled to the end like the auto-identifier popup. Its button dismisses the dialog
     * and opens the employer site in the browser.
     */
    public static void showCallDetectorInfo(BaseActivity activity) {
        final ContentDialog dialog = new ContentDialog(activity, LayoutRes.dialog_call_detector_information);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        final NestedScrollView scrollView = dialog.getContentView().findViewById(IdRes.v_scroll);
        scrollView.post(() -> scrollToEndOnOpen(scrollView));
        ((TextView) dialog.getContentView().findViewById(IdRes.tv_text)).setText(TextFormatter.fromHtml(activity.getString(StringRes.call_detector_information)));
        dialog.getContentView().findViewById(IdRes.vw_go_to_hr).setOnClickListener(view -> openHrSite(dialog, activity, view));
    }

    private static void scrollToEndOnOpen(NestedScrollView scrollView) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private static void openHrSite(ContentDialog dialog, BaseActivity activity, View view) {
        dialog.dismiss();
        // The site is picked by the same RU-domain flag that selects the popup text elsewhere in
        // this class.
        IntentUtils.openInBrowser(activity, FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ? "https://employers-ru.example/" : "https://employers.example/");
    }

    /**
     * Not cancelable, so the only ways out are the close icon, made visible here, and the settings
     * button. Both dismiss, which fires the listener that calls h.onClosed.
     */
    public static void showHowToEnableDialog(BaseActivity context, final PopUpHost h) {
        final ContentDialog dialog = new ContentDialog(context, LayoutRes.dialog_how_to_enable_call_detector);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialog1 -> onPopupDismissedAgain(h, dialog1));
        final ImageView close_iv = dialog.getContentView().findViewById(IdRes.v_close);
        close_iv.setVisibility(View.VISIBLE);
        close_iv.setOnClickListener(view -> closeDialog(dialog, view));
        // The same map goes to both the show event and the continue event, so both carry the same
        // popup_name.
        final HashMap<String, String> nameMap = new HashMap<>();
        nameMap.put("popup_name", "How_to_enable_autoidentifier_1");
        dialog.getContentView().findViewById(IdRes.vw_open_settings).setOnClickListener(view -> openContactsSettings(nameMap, dialog, context, view));
        EventTracker.trackPopupAction("Call detector", "show", null, null, null, nameMap);
    }

    private static void onPopupDismissedAgain(PopUpHost h, DialogInterface dialog1) {
        h.onClosed();
    }

    private static void closeDialog(ContentDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Tracks continue before dismissing, then opens the recruiter contacts settings screen.
     */
    private static void openContactsSettings(HashMap<String, String> hashMap, ContentDialog dialog, BaseActivity context, View view) {
        EventTracker.trackPopupAction("Call detector", "continue", null, null, null, hashMap);
        dialog.dismiss();
        context.startActivity(new Intent(context, RecruiterSettingsContactsActivity.class));
    }

    /**
     * The stored flag defaults to true, so the dialog appears until the user opts out; once the
     * flag is false, onProceed runs at once with no dialog. Cancel runs nothing, so onProceed is
     * skipped.
     */
    public static void showSpendContactsDialog(BaseActivity activity, final Runnable onProceed) {
        if (App.getSettings().getBoolean("CAN_SHOW_DIALOG_ABOUT_SPEND_CONTACT", true)) {
            final View view = ViewUtils.inflate(activity, LayoutRes.dialog_spend_points);
            final CheckBox cb = view.findViewById(IdRes.cb_value);
            cb.setText(StringRes.dont_tell_me_more);
            final AlertDialog d = new AlertDialog.Builder(activity)
                    .setTitle(StringRes.spend_points_title)
                    .setMessage(StringRes.spend_contacts_title)
                    .setView(view)
                    .setPositiveButton(StringRes.allow, (dialog, w) -> onSpendDialogConfirmed(cb, onProceed, dialog, w))
                    .setNegativeButton(StringRes.cancel, (dialog, which) -> ignoreDialogClick(dialog, which))
                    .create();
            d.show();
        } else onProceed.run();
    }

    /**
     * AlertDialog buttons dismiss the dialog on their own, so an empty handler is enough for
     * Cancel to just close it.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    // A checked box means the dialog should not be shown again
    private static void onSpendDialogConfirmed(CheckBox cb, Runnable onProceed, DialogInterface dialog, int w) {
        // Checking the box stores false, so the next call takes the else branch and runs onProceed
        // directly; leaving it unchecked stores true and the dialog shows again.
        App.getSettings().putBoolean("CAN_SHOW_DIALOG_ABOUT_SPEND_CONTACT", !cb.isChecked());
        onProceed.run();
    }

    /**
     * The positive button runs onOk, the negative runs onFailure, and the neutral button only
     * closes the dialog. The price, formatted from cents, fills the single placeholder in the
     * message string.
     */
    public static void showFormattedDurationDialog(BaseActivity activity, long priceCents, final Runnable onOk, final Runnable onFailure) {
        // onOk and onFailure are run without a null check, so callers must pass both.
        final AlertDialog d = new AlertDialog.Builder(activity)
                .setTitle(StringRes.spend_points_title)
                .setMessage(String.format(activity.getString(StringRes.dialog_loading_takes_longer_than_expected), TextHelper.formatCents(priceCents)))
                .setNegativeButton(StringRes.later, (dialog, which) -> runOnDialogClick(onFailure, dialog, which))
                .setPositiveButton(StringRes.allow, (dialog, which) -> runOnDialogRetry(onOk, dialog, which))
                .setNeutralButton(StringRes.cancel, (dialog, which) -> ignoreDialogAction(dialog, which))
                .create();
        d.show();
    }

    private static void runOnDialogClick(Runnable onFailure, DialogInterface dialog, int which) {
        onFailure.run();
    }

    private static void runOnDialogRetry(Runnable onOk, DialogInterface dialog, int which) {
        onOk.run();
    }

    private static void ignoreDialogAction(DialogInterface dialog, int which) {
    }

    /**
     * The empty-state binding is reused as a menu: the title sends a support ticket, the subtitle
     * opens the change-role dialog, and the empty text opens the delete-account dialog with the
     * launcher. The toolbar navigation only dismisses.
     */
    public static void showSupportOptions(BaseActivity activity, ActivityResultLauncher<Intent> launcher) {
        EmptyStateBinding binding = EmptyStateBinding.inflate(activity.getLayoutInflater());
        final ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, ColorRes.white)));
        dialog.show();

        binding.toolbar.setNavigationOnClickListener(view -> dismissOnNavigate(dialog, view));
        binding.titleText.setOnClickListener(view -> sendSupportTicket(activity, dialog, view));
        binding.subtitleText.setOnClickListener(view -> openHelpScreen(activity, view));
        binding.emptyText.setOnClickListener(view -> openSettingsForResult(activity, launcher, view));
        // Cancel fires only on back press or outside touch; a plain dismiss from the toolbar does
        // not call it, so the back event is tracked only for those cases.
        dialog.setOnCancelListener(d -> onBackCancel(d));
    }

    private static void dismissOnNavigate(ContentDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Tracks continue, then sends a ticket with fixed values and the settings source. The dialog
     * is dismissed only through onSuccess, so it stays open if sending fails.
     */
    private static void sendSupportTicket(BaseActivity activity, ContentDialog dialog, View v) {
        EventTracker.trackManageAccountAction("Select_action", "Change_company", "continue", "settings");
        SupportTicketRequest data = new SupportTicketRequest(
                "39",
                "recruiter",
                "Помогите сменить аккаунт"
        );
        final Runnable onSuccess = dialog::dismiss;
        (new SupportTicketAction()).sendSupportRequest(activity, data, onSuccess, "settings");
    }

    private static void openHelpScreen(BaseActivity activity, View v) {
        AccountDialogs.showChangeRoleDialog(activity);
    }

    /**
     * Passes null as the second argument to the delete-account dialog and forwards the launcher
     * for its result.
     */
    private static void openSettingsForResult(BaseActivity activity, ActivityResultLauncher<Intent> launcher, View v) {
        AccountDialogs.showDeleteAccountDialog(activity, null, launcher);
    }

    private static void onBackCancel(DialogInterface d) {
        EventTracker.trackManageAccountAction("Select_action", "Change_company", "back", "settings");
    }

    /**
     * LinkedHashMap keeps insertion order, so menu positions match the values array read by
     * runSelectedAction. Entries are added in order: refresh, reopen or edit, show vacancy, close.
     * For example, a closed, not deleted job with includeSharingOptions true and canRaise false
     * yields only the reopen entry at position 0.
     */
    public static void showVacancyActionsMenu(BaseActivity activity, JobForRecruiter job, String from, Runnable onClosed, Runnable onRefreshRequested, ActivityResultLauncher<Intent> launcher, boolean includeSharingOptions, Consumer<Boolean> setNonEmptyShareArrowVisible) {
        final LinkedHashMap<String, Runnable> actions = new LinkedHashMap<>();

        // Refresh and show-vacancy entries appear only when sharing options are excluded.
        if (!includeSharingOptions && job.canBeRefreshed()) {
            actions.put(App.getInstance().getString(StringRes.refresh), onRefreshRequested);
        }
        // Reopen and edit never both appear; a closed but deleted job falls through to the
        // visibility check for edit.
        if (job.isClosed() && !job.isDeleted()) {
            actions.put(App.getInstance().getString(StringRes.vacancy_reopen), () -> launchReopenVacancy(launcher, job, from));
        } else if (job.isVisibleToUsers()) {
            actions.put(App.getInstance().getString(StringRes.edit_vacancy), () -> openEditVacancy(activity, job, from, launcher));
        }
        if (!includeSharingOptions) {
            actions.put(App.getInstance().getString(StringRes.jobedit_settings_show_vacancy), () -> openVacancyDetails(activity, job));
        }
        if (job.canRaise(true)) {
            // onClosed is passed to showCloseJobDialog as its refresh runnable.
            actions.put(App.getInstance().getString(StringRes.close_job), () -> closeVacancyFromMenu(activity, job, onClosed));
        }
        // With a callback given, only report whether any action is available instead of showing the menu
        if (setNonEmptyShareArrowVisible != null) {
            // No menu is shown in this mode; the consumer gets true when at least one entry was
            // added.
            setNonEmptyShareArrowVisible.accept(actions.isEmpty() == false);
        } else {
            final AlertDialog actionsDialog = new AlertDialog.Builder(activity)
                    .setTitle(StringRes.vacancy_settings)
                    .setItems(actions.keySet().toArray(new String[0]), (dialog, which) -> runSelectedAction(actions, dialog, which))
                    .create();
            actionsDialog.show();
        }
    }

    /**
     * Reopening goes through the edit screen with the job, a reopen flag and the source string as
     * extras, and its result returns to the launcher.
     */
    private static void launchReopenVacancy(ActivityResultLauncher<Intent> launcher, JobForRecruiter job, String from) {
        launcher.launch(new Intent(App.getInstance(), VacancyEditActivity.class)
                .putExtra("EXTRA_VACANCY_INPUT", job)
                .putExtra("EXTRA_VACANCY_REOPEN", true)
                .putExtra("EXTRA_SRC_ANL", from));
    }

    private static void openEditVacancy(BaseActivity activity, JobForRecruiter job, String from, ActivityResultLauncher<Intent> launcher) {
        VacancyEditActivity.loadVacancyThen(activity, job, from, launcher);
    }

    private static void openVacancyDetails(BaseActivity activity, JobForRecruiter job) {
        VacancyForRecruiterActivity.start(activity, job.jobId, job, null, null);
    }

    private static void closeVacancyFromMenu(BaseActivity activity, JobForRecruiter job, Runnable onRefreshRequested) {
        VacancyDialogs.showCloseJobDialog(activity, job, onRefreshRequested);
    }

    /**
     * Indexes the values array in insertion order, matching the keySet array that supplied the
     * list labels.
     */
    private static void runSelectedAction(LinkedHashMap<String, Runnable> actions, DialogInterface dialog, int which) {
        (actions.values().toArray(new Runnable[0])[which]).run();
    }

    /**
     * Reads title and description from job.rejectionReason without a null check, so callers must
     * pass a job that carries one. The toolbar close icon dismisses; the action button is wired to
     * onRejectionActionClicked.
     */
    public static void showRejectionReason(BaseActivity activity, JobForRecruiter job, ActivityResultLauncher<Intent> launcher, ActivityResultLauncher<Intent> fallbackLauncher) {
        final ContentDialog dialog = new ContentDialog(activity, LayoutRes.dialog_rejection_reason);
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        Toolbar toolbar = dialog.getContentView().findViewById(IdRes.v_toolbar);
        toolbar.setNavigationIcon(DrawableRes.ic_close);
        toolbar.setNavigationOnClickListener(view2 -> dismissOnToolbarBack(dialog, view2));
        final JobForRecruiter.RejectionReason rejectionReason = job.rejectionReason;
        TextView title = dialog.getContentView().findViewById(IdRes.v_title);
        TextView message = dialog.getContentView().findViewById(IdRes.v_message);
        View actionButton = dialog.getContentView().findViewById(IdRes.v_edit);
        actionButton.setOnClickListener(new DebouncedClickListener(view -> onRejectionActionClicked(dialog, job, launcher, activity, fallbackLauncher, view)));
        title.setText(rejectionReason.title);
        message.setText(rejectionReason.description);
    }

    private static void dismissOnToolbarBack(ContentDialog dialog, View view2) {
        dialog.dismiss();
    }

    /**
     * Inactive jobs reopen through the edit screen on launcher; others load the vacancy for
     * editing and report to fallbackLauncher. Both paths use moderation_reject_popup as the
     * source.
     */
    private static void onRejectionActionClicked(ContentDialog dialog, JobForRecruiter job, ActivityResultLauncher<Intent> launcher, BaseActivity activity, ActivityResultLauncher<Intent> fallbackLauncher, View view) {
        dialog.dismiss();
        if (job.isInactive()) {
            launcher.launch(new Intent(App.getInstance(), VacancyEditActivity.class)
                    .putExtra("EXTRA_VACANCY_INPUT", job)
                    .putExtra("EXTRA_VACANCY_REOPEN", true)
                    .putExtra("EXTRA_SRC_ANL", "moderation_reject_popup"));
        } else {
            VacancyEditActivity.loadVacancyThen(activity, job, "moderation_reject_popup", fallbackLauncher);
        }
    }

    /**
     * Dismisses the dialog without inspecting the response.
     */
    public static void dismissOnResult(ContentDialog dialog, RequestRunner.Response2 r) {
        dismissDialog(dialog, r);
    }

    /**
     * Forwards to onJobClosedSuccess; the response itself is not read.
     */
    public static void handleCloseJobResult(BaseActivity activity, Runnable onRefreshRequested, RequestRunner.Response2 r) {
        onJobClosedSuccess(activity, onRefreshRequested, r);
    }
}
