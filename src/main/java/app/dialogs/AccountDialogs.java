/*
 * Builds the account-management dialogs shown from settings: switching between recruiter and
 * candidate roles, deleting the account, and an email step before a support action. Each dialog
 * inflates its own binding into a ContentDialog, goes edge-to-edge with a white window background,
 * is shown, and only then gets its texts and click listeners. Role checks read UserRole when each
 * method runs, and analytics events go through EventTracker with the source "settings". Account
 * deletion always ends in ComplainActivity with the deletion complaint type, started with the
 * result launcher the caller passes in.
 */
package app.dialogs;

import analytics.EventTracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.activity.result.ActivityResultLauncher;

import com.bellalor.core.App;
import com.bellalor.core.actions.SupportTicketAction;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.util.LifecycleTaskQueue;

import app.resources3.StringRes;
import app.ui.binding2.ChangeRoleDialogBinding;
import app.ui.binding2.DescButtonsBinding;
import app.ui.binding2.NextStepBinding;

public class AccountDialogs {

    public static void showChangeRoleDialog(BaseActivity activity) {
        // The role is read once here, and every listener below uses this snapshot, so the texts,
        // the ticket that is built and the role written after logout all agree even if UserRole
        // changes while the dialog is open.
        final boolean isRecruiter = UserRole.isRecruiter();
        EventTracker.trackManageAccountAction("Select_action", "Change_role", "continue", "settings");
        ChangeRoleDialogBinding binding = ChangeRoleDialogBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();

        binding.titleTextView.setText(isRecruiter ? StringRes.change_role_title_recruiter : StringRes.change_role_title_candidate);
        binding.descTextView.setText(isRecruiter ? StringRes.change_role_desc_recruiter : StringRes.change_role_desc_candidate);
        binding.cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        binding.changeRoleButton.setText(isRecruiter ? StringRes.change_role_button_recruiter : StringRes.change_role_button_candidate);
        binding.changeRoleButton.setOnClickListener(v -> {
            // The request describes the role being left: a recruiter files it with the "recruiter"
            // label and a candidate with "candidate", each with its own fixed topic id and
            // description text.
            final SupportTicketRequest supportTicketRequest;
            if (isRecruiter) {
                supportTicketRequest = new SupportTicketRequest(
                        "38",
                        "recruiter",
                        "Помогите стать соискателем"
                );
            } else {
                supportTicketRequest = new SupportTicketRequest(
                        "2",
                        "candidate",
                        "Помогите стать работодателем"
                );
            }
            // The ticket description doubles as the analytics label, so editing the texts above
            // also changes the tracked value.
            EventTracker.trackManageAccountClick("Onboarding", "Change_role", supportTicketRequest.description, "settings");

            // The queue is taken from the activity on the click, before the asynchronous confirm
            // flow starts, so the deferred step below runs through this activity's queue.
            LifecycleTaskQueue lifecycleTaskQueue = activity.getProgressRunner();

            // confirmRequest gets a success action and dialog::dismiss as its other action; only
            // the success path logs out and switches the role.
            new SupportTicketAction().confirmRequest(activity, supportTicketRequest, () -> {
                App.getBackgroundExecutor().execute(() -> {
                    dialog.dismiss();
                    // Logout comes before the role flip and the navigation, so the start screen
                    // opens after the session has been cleared.
                    UserSession.logout(false);

                    lifecycleTaskQueue.executeWhenAttached(() -> {
                        // The new role is the opposite of the snapshot: a recruiter (isRecruiter
                        // true) is stored as a candidate (false), and the reverse.
                        UserRole.setRecruiter(!isRecruiter);
                        App.getInstance().getNavigator().openStartScreen(activity, VacancyActionContext.COMMON, false, true, null, "settings");
                    });
                });
            }, dialog::dismiss, "settings");
        });
        // For a standard Dialog this fires on back press or an outside touch but not on dismiss(),
        // so only leaving without a button is logged as "close".
        dialog.setOnCancelListener(dialog1 -> {
            EventTracker.trackManageAccountAction("Onboarding", "Change_role", "close", "settings");
        });
    }

    public static void showDeleteAccountDialog(BaseActivity activity, Runnable deleteResumeRunnable, ActivityResultLauncher<Intent> refreshProfileFromComplainResultLauncher) {
        // Candidates whose cached profile has no resume skip the hide-resume choice and go
        // straight to the final confirmation; if no candidate is cached, this check is false and
        // the full dialog below is shown.
        if (!UserRole.isRecruiter() && LocalCache.getCandidate() != null && !LocalCache.getCandidate().hasResume) {
            showDeleteAccountConfirm(activity, refreshProfileFromComplainResultLauncher);
            return;
        }
        EventTracker.trackManageAccountAction("Select_action", "Delete_account", "continue", "settings");
        DescButtonsBinding binding = DescButtonsBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        binding.descTextView.setText(UserRole.isRecruiter() ? StringRes.delete_account_desc_recruiter : StringRes.delete_account_desc_candidate);
        // Recruiters get cancel and delete; candidates get delete, which opens a second
        // confirmation, and hide resume, which hands off to the caller's runnable.
        if (UserRole.isRecruiter()) {
            binding.firstButton.setText(StringRes.cancel);
            binding.firstButton.setOnClickListener(v -> {
                EventTracker.trackManageAccountAction("Onboarding", "Delete_account", "close", "settings");
                dialog.dismiss();
            });
            binding.secondButton.setText(StringRes.delete_account);
            binding.secondButton.setOnClickListener(v -> {
                dialog.dismiss();
                EventTracker.trackManageAccountAction("Onboarding", "Delete_account", "continue", "settings");
                // Recruiters reach the complaint screen directly, without the confirmation step
                // that candidates pass through.
                ComplainActivity.start(activity, null, "settings", null, null, null, ComplainActivity.ComplainType.DELETION_COMPLAINT, refreshProfileFromComplainResultLauncher);
            });
        } else {
            binding.firstButton.setText(StringRes.delete_account);
            binding.firstButton.setOnClickListener(v -> {
                dialog.dismiss();
                showDeleteAccountConfirm(activity, refreshProfileFromComplainResultLauncher);
            });
            binding.secondButton.setText(StringRes.hide_resume);
            binding.secondButton.setOnClickListener(v -> {
                dialog.dismiss();
                deleteResumeRunnable.run();
            });
        }
        // Leaving by back or an outside touch is logged as "back", kept apart from the "close"
        // logged by the recruiter's cancel button.
        dialog.setOnCancelListener(dialog1 -> {
            EventTracker.trackManageAccountAction("Onboarding", "Delete_account", "back", "settings");
        });
    }

    /**
     * Last step before deletion for candidates: cancel only closes, and delete opens
     * ComplainActivity as a deletion complaint with the caller's launcher; no analytics events are
     * sent from this dialog.
     */
    private static void showDeleteAccountConfirm(BaseActivity activity, ActivityResultLauncher<Intent> refreshProfileFromComplainResultLauncher) {
        DescButtonsBinding binding = DescButtonsBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        binding.descTextView.setText(StringRes.delete_account_confirm_desc);
        binding.firstButton.setText(StringRes.cancel);
        binding.firstButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        binding.secondButton.setText(StringRes.delete_account);
        binding.secondButton.setOnClickListener(v -> {
            dialog.dismiss();
            ComplainActivity.start(activity, null, "settings", null, null, null, ComplainActivity.ComplainType.DELETION_COMPLAINT, refreshProfileFromComplainResultLauncher);
        });
    }

    /**
     * Verified users see the next-step dialog at once; others get EmailDialog with
     * support-specific texts, a submit callback that is sendSupportTicket bound to this request
     * and source, and the same showDialogRunnable among its arguments.
     */
    public static void runWithAuth(BaseActivity activity, Runnable actionAfterSubmit, SupportTicketRequest supportTicketRequest, String source) {
        Runnable showDialogRunnable = () -> showInfoDialog(activity, actionAfterSubmit);
        if (UserSession.isCurrentUserVerified()) {
            showDialogRunnable.run();
        } else {
            EmailDialog.show(activity, null, false, false, new EmailDialog.EmailDialogTexts() {
                @Override
                public String description(String currentPhone) {
                    // The format placeholder in the description is filled with the phone number
                    // stored in the session.
                    return String.format(App.getInstance().getString(StringRes.support_email_description), UserSession.getCurrentUserPhone());
                }

                @Override
                public String title() {
                    return App.getInstance().getString(StringRes.support_email_title);
                }

                @Override
                public String successTitle() {
                    return App.getInstance().getString(StringRes.support_email_hint);
                }

                @Override
                public String successButtonText() {
                    return App.getInstance().getString(StringRes.support_email_submit);
                }

                @Override
                public String continueButtonText() {
                    // The last three texts fall back to the EmailDialogTextsKt defaults, each
                    // given this texts object.
                    return EmailDialogTextsKt.defaultContinueText(this);
                }

                @Override
                public String toolbarTitle() {
                    return EmailDialogTextsKt.defaultToolbarTitle(this);
                }

                @Override
                public String linkText() {
                    return EmailDialogTextsKt.defaultLinkText(this);
                }
            }, true, (email, nationality) -> sendSupportTicket(supportTicketRequest, source, email, nationality), null, showDialogRunnable, null, false, null, null);
        }
    }

    private static void showInfoDialog(BaseActivity activity, Runnable actionAfterSubmit) {
        showCloseDialog(activity, actionAfterSubmit);
    }

    /**
     * The next-step dialog's button dismisses first and then runs actionAfterSubmit; a null action
     * is skipped.
     */
    private static void showCloseDialog(BaseActivity activity, Runnable actionAfterSubmit) {
        NextStepBinding binding = NextStepBinding.inflate(activity.getLayoutInflater());
        ContentDialog dialog = new ContentDialog(activity, binding.getRoot());
        dialog.enableEdgeToEdge();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        binding.nextButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (actionAfterSubmit != null) actionAfterSubmit.run();
        });
    }

    private static void sendSupportTicket(SupportTicketRequest supportTicketRequest, String source, String enteredEmail, Nationalities.Nationality nationality) {
        // Records the request's topic id and description, the session phone and the source through
        // EventTracker.
        EventTracker.trackSupportEmailEntry(supportTicketRequest.topicId, supportTicketRequest.description, UserSession.getCurrentUserPhone(), source);
    }
}
