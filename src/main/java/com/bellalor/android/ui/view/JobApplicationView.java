/*
 * Shows a job's application status as a 32 dp icon plus either a hint text or chat and call
 * buttons. bind takes the status from job.application when present, else from
 * job.applicationStatus, and hides the whole view for an empty status. With no limit, an attached
 * application and an active status, the text is cleared and each button is shown by its own rule;
 * otherwise the hint appears and both buttons are hidden. Each button carries its Application as
 * the view tag, which its click handler reads back.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.R;
import com.bellalor.android.core.helper.ActionGuard;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

public class JobApplicationView extends LinearLayout {

    TextView statusTextView;
    MaterialButton goToChatButton;
    MaterialButton callButton;

    public JobApplicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_job_application, this);
        setOrientation(HORIZONTAL);
        // 8 dp of padding on the left and right only.
        setPadding(ViewUtils.dp(8), 0, ViewUtils.dp(8), 0);
        if (isInEditMode()) return;

        statusTextView = findViewById(R.id.application_status_textView);
        goToChatButton = findViewById(R.id.go_to_chat_button);
        callButton = findViewById(R.id.call_button);
    }

    public void setStatusTextColor(int color) {
        statusTextView.setTextColor(color);
    }

    public void bind(Job job, boolean limit) {
        String applicationStatus = job.application != null ? job.application.status : job.applicationStatus;
        if (StringUtils.isEmpty(applicationStatus)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), Application.getStatusIcon(applicationStatus));
            if (mDrawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to a 32 dp
                // square first.
                mDrawable.setBounds(0, 0, ViewUtils.dp(32), ViewUtils.dp(32));
                statusTextView.setCompoundDrawables(mDrawable, null, null, null);
            }
            // All three conditions are needed for buttons; a limited bind always shows the hint.
            if (!limit && job.application != null && Application.isActiveStatus(applicationStatus)) {
                statusTextView.setText(null);
                if (Application.isActiveWithoutFlag(applicationStatus, job.flagged)) {
                    showChatButton(job.application);
                } else {
                    goToChatButton.setVisibility(GONE);
                }
                // Chat and call are decided separately, so both, one or neither button can show.
                if (job.canCall() || Application.isActiveWithFlag(applicationStatus, job.flagged)) {
                    showCallButton(job.application);
                } else {
                    callButton.setVisibility(GONE);
                }
            } else {
                statusTextView.setText(Application.getStatusHint(applicationStatus, limit));
                goToChatButton.setVisibility(GONE);
                callButton.setVisibility(GONE);
            }
        }
    }

    private void showChatButton(Application application) {
        goToChatButton.setVisibility(VISIBLE);
        goToChatButton.setText(ActionGuard.getChatLabel());
        // The handler reads the application from the tag, and each bind replaces both tag and
        // listener.
        goToChatButton.setTag(application);
        goToChatButton.setOnClickListener(v -> ((BaseActivity2) getContext()).openChat(((Application) v.getTag()).job.getChatId()));
    }

    private void showCallButton(Application application) {
        callButton.setVisibility(VISIBLE);
        callButton.setTag(application);
        callButton.setOnClickListener(v -> ActionGuard.startCall((BaseActivity2) getContext(), ((Application) v.getTag()).job.phone));
    }
}
