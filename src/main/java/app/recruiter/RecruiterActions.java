/*
 * Static helpers behind a recruiter's actions on candidates and applications: badges and summaries
 * for candidate rows, block checks, comment editing, contacting a candidate and changing an
 * application's status. Contacting runs as a chain: callCandidate checks the candidate, optionally
 * goes through a contact purchase, then requests call data through
 * RecruiterAnalytics.fetchPlaceCall with a RecruiterCandidateCallback. Its success returns to
 * processCallResponse, which updates cached balances, logs analytics, may fetch prices for a toast
 * and dials the phone. Status changes go from showStatusDialog to changeApplicationStatus, whose
 * ApplicationStatusCallback reports back through applyApplicationResult.
 */
package app.recruiter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.callback.ApplicationPairListener;
import app.callback.ValueCallback2;
import app.pay.ContactsPurchaseFlow;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IntegerRes;
import app.resources.PluralRes;
import app.resources.StringRes;

import analytics2.RecruiterAnalytics;
import recruiter.RecruiterRequestHub;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.ApplicationStatusRequest;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.PlaceCallResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.EditTextActivity;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.LinkedHashMap;

public class RecruiterActions {
    /**
     * Gives listener the old and the new application; with a null listener the response is
     * ignored.
     */
    public static void applyApplicationResult(ApplicationPairListener listener, ApplicationForRecruiter application, Response2<ApplicationForRecruiterResponse> response) {
        if (listener != null) {
            listener.onApplicationChanged(application, response.body.application);
        }
    }

    /**
     * Shows an online or offline dot and either the "online" text or the formatted last-online
     * time; a candidate without lastOnlineTime hides the view entirely.
     */
    public static void bindStatusBadge(TextView view, CandidateForRecruiter data) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), data.online ? DrawableRes.dotOnline : DrawableRes.dotOffline);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are fixed at 9dp
            // square here; a missing drawable leaves the text without a dot.
            drawable.setBounds(0, 0, ViewUtils.dpToPx(9), ViewUtils.dpToPx(9));
        }
        view.setCompoundDrawablePadding(ViewUtils.dpToPx(6));
        view.setCompoundDrawables(TextUtils.isEmpty(data.lastOnlineTime) ? null : drawable, null, null, null);
        view.setVisibility(TextUtils.isEmpty(data.lastOnlineTime) ? View.GONE : View.VISIBLE);
        if (data.online) {
            view.setText(StringRes.online);
        } else {
            view.setText(DateTimeUtils.formatLastOnline(data.lastOnlineTime, false));
        }
    }

    /**
     * Shows the blocked toast whenever it returns true; a null candidate counts as not blocked.
     */
    public static boolean isBlocked(CandidateForRecruiter data) {
        if (data != null && data.banned) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.candidateBlocked);
            return true;
        }
        return false;
    }

    /**
     * Opens EditTextActivity through pickLauncher with the candidate and its current comment, or
     * an empty string when there is none; the edited text returns to whoever registered the
     * launcher. Null or blocked candidates open nothing.
     */
    public static void editComment(BaseActivity activity, CandidateForRecruiter data, ActivityResultLauncher<Intent> pickLauncher) {
        if (data == null) return;

        if (isBlocked(data)) return;

        pickLauncher.launch(
                new Intent(activity, EditTextActivity.class)
                        .putExtra("EXTRA_OBJECT", data)
                        .putExtra("EXTRA_TITLE", App.getInstance().getString(StringRes.commentTitle))
                        .putExtra("EXTRA_HINT", App.getInstance().getString(StringRes.commentHint))
                        .putExtra("EXTRA_TEXT", data.comment != null ? data.comment.comment : "")
                        .putExtra("EXTRA_NEED_ARROW", true)
                        .putExtra("EXTRA_LIMIT", activity.getResources().getInteger(IntegerRes.commentMaxLength))
        );
    }

    /**
     * Only a user with the recruiter role whose cached profile is banned is restricted, and then
     * the blocked toast is shown too; a missing cached recruiter counts as not restricted.
     */
    public static boolean isRestricted() {
        MyRecruiter recruiter = LocalCache.getRecruiter();
        if (UserRole.isRecruiter() && recruiter != null && recruiter.banned) {
            ViewUtils.showToastResId(App.getInstance(), StringRes.recruiterBlocked);
            return true;
        }
        return false;
    }

    /**
     * Checks in order: a null candidate shows a toast and logs an exception, a blocked one stops
     * after isBlocked's toast, an inactive one only gets a toast. For an active candidate the call
     * request is made at once, or only once purchaseFlow calls back when needPurchase is true.
     */
    public static void callCandidate(
            BaseActivity activity,
            ContactsPurchaseFlow purchaseFlow,
            CandidateForRecruiter singleCandidate,
            boolean needPurchase,
            String jobId,
            String candidateId,
            String action
    ) {
        if (singleCandidate == null) {
            ViewUtils.showToastResId(activity, StringRes.candidateMissing);
            Logger2.logException(new Exception("callToCandidate candidate == null"));
            return;
        }

        if (isBlocked(singleCandidate)) return;

        if (singleCandidate.activeCandidate) {
            // Shared by both paths; in the purchase path it runs with whatever candidate the flow
            // passes to it.
            ValueCallback2<CandidateForRecruiter> makeIntent = candidate -> openCandidateDetails(activity, candidateId, action, jobId, candidate);
            if (needPurchase) {
                purchaseFlow.openContacts(activity, singleCandidate, action, false, makeIntent);
            } else {
                makeIntent.accept(singleCandidate);
            }
        } else {
            ViewUtils.showToastResId(activity, StringRes.candidateInactive);
        }
    }

    public static void showVasDialog(BaseActivity activity, Response2<RecruiterVasPrices> response) {
        showVasPrice(activity, response);
    }

    /**
     * Returns null for a null candidate. Otherwise line one joins age and experience with a
     * bullet, line two gives citizenship, and a third line holds the comment only when it is
     * non-empty; in each the value part is bold in the highlight colour.
     */
    public static Spannable buildCandidateSummary(Context context, CandidateForRecruiter data) {
        if (data == null) return null;

        String salary;
        String age;
        String unknown = "-";

        int experienceSeconds = data.totalExperiencesDuration;

        int ageRaw = data.getAge();

        // Without a total, sum up the single experiences.
        if (experienceSeconds == 0 && data.experiences != null) {
            experienceSeconds = 0;
            for (Experience item : data.experiences) {
                experienceSeconds += item.duration;
            }
        }

        // A missing nationality shows "-".
        String citizenship = data.nationality == null ? unknown : data.nationality.name;

        SpannableStringBuilder summaryText = new SpannableStringBuilder();

        // An age of 30 yields the plural years string for 30; zero or less gives the not-specified
        // text. salary holds the highlighted value and age the full labelled phrase, first for age
        // and then for experience.
        salary = ageRaw > 0 ? App.getInstance().getResources().getQuantityString(PluralRes.years, ageRaw, ageRaw) : App.getInstance().getString(StringRes.ageNotSpecified);
        age = App.getInstance().getString(StringRes.ageLabel) + " " + salary;
        summaryText.append(TextHelper.highlightSpansBold(age, salary, ContextCompat.getColor(context, ColorRes.highlight), false));

        summaryText.append("  \u2022  ");

        // Example: a total of 0 with experiences of 100 and 200 seconds gives 300 seconds,
        // formatted in years and months; a result of 0 gives the no-experience text.
        if (experienceSeconds > 0) {
            salary = Experience.formatYearsAndMonths(experienceSeconds);
            age = App.getInstance().getString(StringRes.experienceLabel).toLowerCase() + " " + salary;
            summaryText.append(TextHelper.highlightSpansBold(age, salary, ContextCompat.getColor(context, ColorRes.highlight), false));
        } else {
            summaryText.append(App.getInstance().getString(StringRes.noExperience));
        }

        summaryText.append("\n").append(TextHelper.highlightSpansBold(App.getInstance().getString(StringRes.citizenshipLabel) + " " + citizenship, citizenship, ContextCompat.getColor(context, ColorRes.highlight), false));

        if (data.comment != null && !TextUtils.isEmpty(data.comment.comment)) {
            summaryText.append("\n").append(TextHelper.highlightSpansBold(App.getInstance().getString(StringRes.commentLabel) + " " + data.comment.comment, data.comment.comment, ContextCompat.getColor(context, ColorRes.highlight), false));
        }

        return summaryText;
    }

    /**
     * Reads the base price of "contact_view" with null for the other two arguments, formats it as
     * cents into the activity's format string and shows it as a toast.
     */
    private static void showVasPrice(BaseActivity activity, Response2<RecruiterVasPrices> response) {
        ViewUtils.showToastText(activity, String.format(activity.getString(StringRes.contactPriceFormat), TextHelper.formatCents(response.body.getBasePrice(null, null, "contact_view"))));
    }

    /**
     * Without meta in the body nothing happens, so no phone call is placed. With meta it merges
     * balances and the access group into LocalCache, logs a used or an already-contacted contact,
     * requests prices when a contact was bought, and finally dials meta.phone.
     */
    private static void handlePlaceCall(CandidateForRecruiter data, String jobId, String candidateId, BaseActivity activity, Response2<PlaceCallResponse> response) {
        if (response.body.meta != null) {
            LocalCache.mergeBalanceItems(response.body.meta.categoriesBalance);
            LocalCache.setRecruiterBalanceGroup(response.body.meta.lastViewAccessGroupPacket);
            if (response.body.meta.contactUsed) {
                // For a used contact, the fourth analytics flag is the negation of contactBought.
                RecruiterAnalytics.trackCvContact(data.candidateId, true, true, !response.body.meta.contactBought, false, jobId, candidateId);
            } else if (response.body.meta.alreadyContacted) {
                RecruiterAnalytics.trackCvContact(data.candidateId, true, false, false, false, jobId, candidateId);
            }
            if (response.body.meta.contactBought) {
                // The price response goes to ActivityCallback, which shows the contact price
                // toast.
                activity.executeRequest(null, new ActivityCallback(activity), RecruiterRequestHub.getInstance2().getVasPricesRequest(null), false, false, null, false, false, null);
            }
            activity.callPhone(response.body.meta.phone);
        }
    }

    /**
     * Entry point used by RecruiterCandidateCallback.onSuccess.
     */
    public static void processCallResponse(CandidateForRecruiter data, String jobId, String candidateId, BaseActivity activity, Response2<PlaceCallResponse> response) {
        handlePlaceCall(data, jobId, candidateId, activity, response);
    }

    private static void openCandidateDetails(BaseActivity activity, String candidateId, String action, String jobId, CandidateForRecruiter candidate) {
        // The callback keeps the candidate, jobId, action and activity so processCallResponse can
        // finish the call once the data arrives.
        RecruiterAnalytics.fetchPlaceCall(activity, candidate.candidateId, true, false, null, false, candidateId, action, new RecruiterCandidateCallback(candidate, jobId, action, activity));
    }

    /**
     * Offers each status from a fixed list of six except the application's current one, so the
     * dialog shows five items when the current status is among them and six otherwise.
     */
    public static void showStatusDialog(BaseActivity activity, ApplicationForRecruiter application, ApplicationPairListener listener, boolean isCloseBadgeVisible) {
        final LinkedHashMap<String, String> statuses = new LinkedHashMap<>();
        
        if (!"invited".equals(application.status)) {
            statuses.put("invited", App.getInstance().getString(StringRes.statusInvited));
        }
        
        if (!"selected".equals(application.status)) {
            statuses.put("selected",  App.getInstance().getString(StringRes.statusSelected));
        }
        
        if (!"improper".equals(application.status)) {
            statuses.put("improper", App.getInstance().getString(StringRes.statusImproper));
        }

        if (!"reserved".equals(application.status)) {
            statuses.put("reserved", App.getInstance().getString(StringRes.statusReserved));
        }

        if (!"missed".equals(application.status)) {
            statuses.put("missed", App.getInstance().getString(StringRes.statusMissed));
        }

        if (!"out_of_reach".equals(application.status)) {
            statuses.put("out_of_reach", App.getInstance().getString(StringRes.statusOutOfReach));
        }


        // LinkedHashMap keeps insertion order, so the clicked index picks the matching key; with
        // status "selected", index 1 is "improper".
        new AlertDialog.Builder(activity)
                .setTitle(StringRes.changeStatusTitle)
                .setItems(statuses.values().toArray(new String[0]), (dialog, index) -> changeApplicationStatus(activity, application, statuses.keySet().toArray(new String[0])[index], listener, isCloseBadgeVisible))
                .create()
                .show();
    }

    /**
     * Sends only the new status, with the activity's progress display; ApplicationStatusCallback
     * gets the original application so the listener can pair it with the updated one.
     */
    public static void changeApplicationStatus(BaseActivity activity, ApplicationForRecruiter application, String newStatus, ApplicationPairListener listener, boolean isCloseBadgeVisible) {
        final ApplicationStatusRequest request = new ApplicationStatusRequest();
        request.status = newStatus;
        activity.executeWithProgress(ApiServiceProvider.getService().updateApplicationStatus(application.applicationId, request), new ApplicationStatusCallback( listener, application));
    }
}
