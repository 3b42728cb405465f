/*
 * Recruiter-side chat screen built on a shared base chat activity. Most overridden callbacks first
 * run the base handler, then add recruiter-only behaviour when the current role is recruiter:
 * opening the candidate profile or CV, launching a screen that picks a vacancy link to post, and
 * sending analytics events. Recruiter navigation stops early when recruiter actions are
 * restricted. Dialog meta updates drive contact-tracking analytics and, when a contact was bought,
 * a VAS price request whose result is shown as a toast.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import analytics2.RecruiterAnalytics;
import app.chat.ui.ChatScreenBinding;
import messages.ChatAdapter;
import adapter.RequestCallback;
import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.ui.widget.materialshowcaseview.ShowcaseBuilder;
import com.bellalor.core.ui.widget.materialshowcaseview.ShowcaseConfig;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import app.recruiter.RecruiterActions;
import com.bellalor.android.recruter.ui.activity.ChatCallback;
import recruiterres.StringRes;
import recruiter.RecruiterRequestHub;

public class ChatActivity extends BaseChatActivity {

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; results from the offers screen launched in onAttachClick
     * come back to onLinkMessageResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLinkMessageResult);

    @Override
    public void onRoleBound() {
        super.onRoleBound();
        // The intro walkthrough is shown only to recruiters who are not banned; its boolean result
        // is not used here.
        if (UserRole.isRecruiter() && !isBanned()) {
            showIntroShowcase();
        }
    }

    @Override
    protected ChatAdapter createAdapter() {
        return new RequestCallback();
    }

    @Override
    public void onAvatarClick() {
        super.onAvatarClick();
        if (UserRole.isRecruiter()) {
            // The base handler has already run, so a restricted recruiter gets only the base
            // behaviour.
            if (RecruiterActions.isRestricted()) return;
            Runnable openCvRequest = this::openCandidateCv;
            // When the candidate is not loaded yet, the CV opening is deferred until
            // refreshUserInfo completes; otherwise it runs at once.
            if (getCandidate() == null) refreshUserInfo(openCvRequest);
            else openCvRequest.run();
        }
    }

    @Override
    public void onAttachClick() {
        super.onAttachClick();
        if (UserRole.isRecruiter()) {
            if (RecruiterActions.isRestricted()) return;
            // Opens the offers screen for the chat partner in post-link mode; the picked link
            // message is handled in onLinkMessageResult.
            resultLauncher.launch(new Intent(App.getInstance(), OffersForCandidateActivity.class).putExtra("EXTRA_CANDIDATE_ID", getChatUserId()).putExtra("EXTRA_POST_LINK", true));
        }
    }

    @Override
    public void onToolbarTapped() {
        // Unlike the other callbacks this one does not call the base handler, so a tap does
        // nothing for non-recruiters, for restricted recruiters, while the candidate is still
        // null, or when the candidate is blocked.
        if (UserRole.isRecruiter()) {
            if (RecruiterActions.isRestricted()) return;
            if (getCandidate() != null) {
                if (RecruiterActions.isBlocked(getCandidate())) return;
                CandidateActivity.start(this, getCandidate().candidateId, getCandidate(), null, null, true, false, "chat", null);
            }
        }
    }

    @Override
    public void onActionableEvent(Message message) {
        super.onActionableEvent(message);
        if (UserRole.isRecruiter() && message.application != null && message.application.candidate != null) {
            // Opens the candidate by id and application id taken from the message, with no
            // candidate object passed, because the message only carries the application.
            CandidateActivity.start(this, message.application.candidate.id, null, message.application.applicationId, null, false, true, "chat", null);
        }
    }

    @Override
    public void onChatOpened(String id, String linkRef, String href) {
        super.onChatOpened(id, linkRef, href);
        if (UserRole.isRecruiter()) {
            RecruiterAnalytics.fetchPlaceCall(this, id, false, false, null, true, getIntent().getStringExtra("EXTRA_OPEN_FROM"), "chat", null);
        }
    }

    @Override
    public void onMetaUpdated(DialogsResponse.Meta meta) {
        super.onMetaUpdated(meta);
        // A null meta still reaches the base handler but skips all recruiter tracking.
        if (meta == null) return;
        if (UserRole.isRecruiter()) {
            // contactUsed takes precedence over alreadyContacted, so at most one contact event is
            // tracked per update; in the first case the fourth argument is true only when the
            // contact was not bought.
            if (meta.contactUsed) {
                RecruiterAnalytics.trackCvContact(getChatUserId(), true, true, !meta.contactBought, true, getIntent().getStringExtra("EXTRA_ANL_CV_SEARCH_ID"), "chat");
            } else if (meta.alreadyContacted) {
                RecruiterAnalytics.trackCvContact(getChatUserId(), true, false, false, true, getIntent().getStringExtra("EXTRA_ANL_CV_SEARCH_ID"), "chat");
            }
            // This check is independent of the branches above, so a bought contact both tracks the
            // event and loads the price.
            if (meta.contactBought) {
                // Loads the VAS prices to show what viewing a contact costs
                executeRequest(null, this::showContactViewPrice, RecruiterRequestHub.getInstance2().getVasPricesRequest(null), false, false, null, false, false, null);
            }
        }
    }

    @Override
    public void onVacancyClick(JobForCandidate job, VacancyStat stat) {
        super.onVacancyClick(job, stat);
        // Not limited by role: any user tapping a vacancy opens the recruiter vacancy screen.
        VacancyForRecruiterActivity.start(this, job.id, null, stat,null);
    }

    private void showContactViewPrice(RequestRunner.Response2<RecruiterVasPrices> response) {
        // Takes the base price of the "contact_view" service and formats it from cents before
        // placing it in the localized format string.
        ViewUtils.showToastText(this, String.format(getString(StringRes.contactViewPriceFormat), TextHelper.formatCents(response.body.getBasePrice(null, null, "contact_view"))));
    }

    /**
     * Builds a two-step walkthrough keyed "intro_chat", covering the send button and then the
     * attach button. It waits 500 ms and is not marked single-use in the config. The visibility
     * flag passed for each step is whether that button is currently visible.
     */
    private boolean showIntroShowcase() {
        final ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L);
        config.setSingleUse(false);
        ShowcaseBuilder builder = new ShowcaseBuilder(this, "intro_chat");
        builder.setConfig(config);

        ChatScreenBinding binding = getBinding();
        builder.addSequenceItem(
                binding.sendButton,
                getString(StringRes.chatIntroSendText),
                0,
                getString(StringRes.chatIntroSendHint),
                getString(StringRes.chatIntroSendDismiss).toUpperCase(),
                false,
                binding.sendButton.getVisibility() == View.VISIBLE,
                true);
        builder.addSequenceItem(
                binding.attachButton,
                getString(StringRes.chatIntroAttachText),
                0,
                getString(StringRes.chatIntroAttachHint),
                getString(StringRes.chatIntroAttachDismiss).toUpperCase(),
                false,
                binding.attachButton.getVisibility() == View.VISIBLE,
                true);

        return builder.show();
    }

    private void openCandidateCv() {
        RecruiterActions.callCandidate(this, null, getCandidate(), false, getIntent().getStringExtra("EXTRA_ANL_CV_SEARCH_ID"), "chat", "chat");
    }

    private void onLinkMessageResult(ActivityResult o) {
        // Anything other than RESULT_OK with a non-null o.getData() is ignored, as is a missing
        // EXTRA_LINK_MESSAGE_OUTPUT parcelable. Only a link that opens an empty chat is tracked.
        // The job id is passed as null when the message carries no job.
        if (o.getResultCode() == RESULT_OK && o.getData() != null) {
            Message message = o.getData().getParcelableExtra("EXTRA_LINK_MESSAGE_OUTPUT");
            if (message != null && getChatAdapter().isDataEmpty()) {
                JobForCandidate job = message.job;
                RecruiterAnalytics.fetchPlaceCall(this, getChatUserId(), false, true, job != null ? job.id : null, false, "chat", "chat", null);
            }
        }
    }

    /**
     * Static entry point for ChatCallback.
     */
    public static void onContactViewPriceLoaded(ChatActivity activity, RequestRunner.Response2 response) {
        // Delegates to the private price toast so code outside this class can show it for a given
        // activity.
        activity.showContactViewPrice(response);
    }
}
