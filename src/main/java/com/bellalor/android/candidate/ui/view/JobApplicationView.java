/*
 * Shows the status of the candidate's application for one job as an icon with text, plus optional
 * chat and call buttons. bind chooses between three layouts: hidden when there is no status, text
 * only for a call-button context or an inactive status, and buttons only for an active status.
 * Each button keeps its data in the view tag, and its click handler reads it back.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.TextHelper;

import app.candidate.ui.CandidateViewHelper;

import app.popup.ChatNavigation;

import app.res.LayoutIds2;
import app.res.ViewIds;

//   Показывает информацию о статусе отклика на вакансию
public class JobApplicationView extends LinearLayout {

    public JobApplicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    TextView statusText;
    MaterialButton recruiterButton;
    MaterialButton jobButton;
    
    void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds2.jobApplicationLayout, this);
        this.setOrientation(HORIZONTAL);
        this.setPadding(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0);
        if (this.isInEditMode()) return;
        statusText = findViewById(ViewIds.statusText);
        recruiterButton = findViewById(ViewIds.recruiterButton);
        jobButton = findViewById(ViewIds.jobButton);
    }

    public void bind(JobForCandidate jobData, boolean showCallButton) {
        // The status from the nested application takes priority over the job's own
        // applicationStatus. An empty status hides the whole view.
        final String status = jobData.application != null ? jobData.application.status : jobData.applicationStatus;
        if (TextHelper.isEmpty2(status)) {
            this.setVisibility(GONE);
            return;
        } else this.setVisibility(VISIBLE);

        // The status group is used directly as a drawable resource id for the icon.
        final int statusGroup = ApplicationForCandidate.getStatusGroup(status);

        final Drawable icon = ContextCompat.getDrawable(getContext(), statusGroup);
        if (icon != null) {
            // setCompoundDrawables uses the drawable's bounds, so a 32dp square is set first. A
            // null icon leaves the previous one in place.
            icon.setBounds(0, 0, ViewUtils.dpToPx(32), ViewUtils.dpToPx(32));
            statusText.setCompoundDrawables(icon, null, null, null);
        }
     
        // In a call-button context, or when the status is not active, only the status text shows
        // and both buttons are hidden.
        if (showCallButton || !ApplicationForCandidate.isStatusActive(jobData, status)) {
            statusText.setText(ApplicationForCandidate.getStatusText(status, showCallButton));
            recruiterButton.setVisibility(GONE);
            jobButton.setVisibility(GONE);
            return;
        }

        // For an active status the text is cleared, and the two checks below decide which buttons
        // appear.
        statusText.setText(null);

        if (ApplicationForCandidate.isClosedStatus(jobData, status))
            bindRecruiterButton(jobData.recruiter);
        else recruiterButton.setVisibility(GONE);

        if (jobData.canContact() || ApplicationForCandidate.isOpenStatus(jobData, status))
            bindJobButton(jobData);
        else jobButton.setVisibility(GONE);
    }

    private void bindJobButton(JobForCandidate job) {
        jobButton.setVisibility(VISIBLE);
        // The tag carries the job to onJobClick, so no field has to hold it.
        jobButton.setTag(job);
        jobButton.setOnClickListener(this::onJobClick);
    }

    private void onJobClick(View view) {
        JobForCandidate job = (JobForCandidate) view.getTag();
        ((BaseActivity)getContext()).callPhone(job.getContactPhone());
    }

    private void bindRecruiterButton(RecruiterForCandidate recruiterForCandidate) {
        recruiterButton.setVisibility(VISIBLE);
        recruiterButton.setText(CandidateViewHelper.getActionTitle());
        recruiterButton.setTag(recruiterForCandidate);
        recruiterButton.setOnClickListener(this::onRecruiterClick);
    }

    private void onRecruiterClick(View view) {
        final RecruiterForCandidate recruiterForCandidate = (RecruiterForCandidate) view.getTag();
        // Opens the chat for the recruiter stored in the button tag; the host context must be a
        // BaseActivity.
        ChatNavigation.openChat((BaseActivity) getContext(), recruiterForCandidate);
    }

    /**
     * The value goes straight to setTextColor, which takes a packed ARGB color.
     */
    public void setStatusTextColor(int colorId) {
        statusText.setTextColor(colorId);
    }
}
