/*
 * Highlights the candidate's resume once. A settings flag gates the request, and the response
 * updates the cached candidate's highlight expiry and clears the flag. A dialog then reports the
 * time left. Control runs highlightResume, then requestHighlight, then ResumeHighlightCallback,
 * then applyHighlightResponse.
 */
package app.lists;

import androidx.core.content.ContextCompat;

import app.candidate.ui.PopUpHost;
import app.dialogs.DialogHelper;
import app.resources3.IconIds;
import coreres.CoreStrings;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ResumeHighlightRequest;
import com.bellalor.core.data.remote.model.response.ResumeHighlightResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TimeUtils;

public class ResumeHighlighter {

    public void highlightResume(BaseActivity act, Runnable onSuccess, PopUpHost popUpHost) {
        // When the flag is false, the popup host is told it is finished and no request runs; on
        // the request path the host is not notified here.
        if (!App.getSettings().getBoolean("CAN_HIGHLIGHT_RESUME_BLOCK")) {
            if (popUpHost != null) {
                popUpHost.onFinished();
            }
            return;
        }
        requestHighlight(act, onSuccess);
    }

    /**
     * Skips the flag check, so calling it directly always sends the request.
     */
    public void requestHighlight(BaseActivity act, Runnable onSuccess) {
        ResumeHighlightRequest request = new ResumeHighlightRequest();
        request.reason = "profile_uprise";

        act.executeWithProgress(ApiServiceProvider.getService().highlightResume(request),
                new ResumeHighlightCallback(act, onSuccess));
    }

    static void handleHighlightResponse(BaseActivity act, Runnable onSuccess, RequestRunner.Response2<ResumeHighlightResponse> response) {
        applyHighlightResponse(act, onSuccess, response);
    }

    private static void applyHighlightResponse(BaseActivity act, Runnable onSuccess,
                                               RequestRunner.Response2<ResumeHighlightResponse> response) {
        // The expiry is read before and after the update so the dialog can tell a new highlight
        // from one already in place.
        long beforeExp = LocalCache.getCandidate() == null ? 0L : LocalCache.getCandidate().getHighlightedTillSeconds();

        if (LocalCache.getCandidate() != null) {
            LocalCache.getCandidate().highlightedTill = response.body.highlightedTill;
            UserSession.saveUserSession(null, LocalCache.getCandidate(), null);
        }
        long afterExp = LocalCache.getCandidate() == null ? 0L : LocalCache.getCandidate().getHighlightedTillSeconds();

        // Cleared after each successful response, so later highlightResume calls stop at the flag
        // check.
        App.getSettings().putBoolean("CAN_HIGHLIGHT_RESUME_BLOCK", false);

        // With no cached candidate or no expiry, afterExp is 0 and no dialog appears, so onSuccess
        // is never handed on.
        if (afterExp > 0L) {
            // Seconds left against NTP time: an expiry of 5000 and a current time of 1400 give
            // 3600, which is cast to int for formatDuration.
            long diffSeconds = afterExp - TimeUtils.getNtpTimeSeconds();
            String timeText = String.format(act.getString(CoreStrings.highlightTimeLeft),
                    DateTimeUtils.formatDuration((int) diffSeconds, false));

            // An unchanged expiry selects the already-highlighted title instead; both dialogs
            // receive onSuccess and the same time text.
            if (beforeExp != afterExp) {
                DialogHelper.showToolbarDialog(act, true, true, true,
                        ContextCompat.getDrawable(act, IconIds.highlightIcon),
                        null,
                        act.getString(CoreStrings.resumeHighlighted),
                        timeText,
                        act.getString(CoreStrings.ok),
                        onSuccess,
                        null);
            } else {
                DialogHelper.showToolbarDialog(act, true, true, true,
                        ContextCompat.getDrawable(act, IconIds.highlightIcon),
                        null,
                        act.getString(CoreStrings.resumeAlreadyHighlighted),
                        timeText,
                        act.getString(CoreStrings.ok),
                        onSuccess,
                        null);
            }
        }
    }
}
