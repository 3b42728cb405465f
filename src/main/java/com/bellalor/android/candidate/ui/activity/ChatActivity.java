/*
 * Candidate side of the chat screen, built on the base chat activity with a MessageAdapter. A
 * toolbar tap opens the recruiter's company page, but not for a recruiter user, when no recruiter
 * is known, or when the recruiter is blocked. A vacancy tap runs the base handling first, then
 * opens the vacancy screen with the job and its stats.
 */
package com.bellalor.android.candidate.ui.activity;

import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;

import app.adapter.MessageAdapter;
import app.popup.ChatNavigation;
import messages.ChatAdapter;

public class ChatActivity extends BaseChatActivity {

    @Override
    public void onToolbarTapped() {
        if (UserRole.isRecruiter()) {
            return;
        }
        RecruiterForCandidate recruiter = getRecruiter();
        if (recruiter != null) {
            if (ChatNavigation.isBlocked(recruiter)) {
                return;
            }
            // The company page is opened with the recruiter's company path, name and id, and
            // "chat" as the source.
            CompanyInfoActivity.start(this, recruiter.companyPath, recruiter.companyName, recruiter.id, null, false, "chat");
        }
    }

    @Override
    protected ChatAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    public void onVacancyClick(JobForCandidate jobForCandidate, VacancyStat vacancyStat) {
        super.onVacancyClick(jobForCandidate, vacancyStat);
        // The job's id and the job object are both passed, together with the vacancy stats from
        // the tap.
        VacancyForCandidateActivity.start(this, jobForCandidate.id, jobForCandidate, null, null, null, false, vacancyStat, null);

    }
}
