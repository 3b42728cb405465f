/*
 * Shows a candidate's active invitations or active requests on one page. The
 * "EXTRA_IS_INVITES_MODE" flag picks the toolbar title and is passed, with "EXTRA_CANDIDATE_ID",
 * to InvitesAndResponsesPageView.load, which does the loading.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.R;
import com.bellalor.android.ui.view.InvitesAndResponsesPageView;
import com.bellalor.android.util.DrawableUtils;

public class WorkerActiveJobApplicationsActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected InvitesAndResponsesPageView invitesAndResponsesView;

    boolean invitesMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the layout is set because both the title and the load call depend on it.
        invitesMode = getIntent().getBooleanExtra("EXTRA_IS_INVITES_MODE", false);

        setContentView(R.layout.activity_worker_active_job_applications);

        bindViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar setup and icon tint are skipped when no support action bar exists.
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        // The close icon finishes the screen directly.
        toolbar.setNavigationOnClickListener(v -> finish());

        toolbar.setTitle(invitesMode ? R.string.active_invitations : R.string.active_requests);

        invitesAndResponsesView.load(getIntent().getStringExtra("EXTRA_CANDIDATE_ID"), invitesMode);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        invitesAndResponsesView = findViewById(R.id.invites_and_responses_view);
    }
}
