/*
 * Shows the invites and responses list for one candidate under a toolbar whose back arrow finishes
 * the activity. The candidate id comes from the "EXTRA_CANDIDATE_ID" intent extra.
 */
package com.bellalor.android.recruter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import recruiterres.DrawableRes;
import recruiterres.IdRes;
import recruiterres.LayoutRes;
import recruiterres.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.candidate.ui.view.InvitesAndResponsesPageView;
import com.bellalor.core.ui.activity.BaseActivity;

public class WorkerActiveJobApplicationsActivity extends BaseActivity {

	protected InvitesAndResponsesPageView invitesView;
	protected Toolbar toolbar;

	/**
	 * Must run after setContentView, since the views are looked up in the inflated layout.
	 */
	private void findViews() {
		toolbar = findViewById(IdRes.toolbar);
		AppBarLayout appBarLayout = findViewById(IdRes.app_bar_layout);
		invitesView = findViewById(IdRes.invites_and_responses_view);
	}

	private void onBackClicked(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_worker_active_job_applications);
		findViews();

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(DrawableRes.ic_back);
		}
		toolbar.setNavigationOnClickListener(this::onBackClicked);
		// The title is set on the toolbar after it has become the support action bar.
		toolbar.setTitle(StringRes.active_applications_title);

		// A missing extra passes null to the view.
		invitesView.setCandidateId(getIntent().getStringExtra("EXTRA_CANDIDATE_ID"));
	}
}
