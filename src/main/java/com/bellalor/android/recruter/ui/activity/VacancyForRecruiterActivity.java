/*
 * Shows one vacancy to a recruiter. createIntent and start put the full job into the static
 * jobCache and pass only its id, the stats and the Source in the intent. onCreate looks the job up
 * by that id and hands everything to VacancyForRecruiterScreenView. Lifecycle calls reach that
 * view only while it is attached, and a push listener refreshes the job on each push.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.callback.Consumer;
import coreres.StringRes;

import analytics2.RecruiterAnalytics;

import com.bellalor.android.recruter.ui.view.VacancyForRecruiterScreenView;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PushModel;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.ShareUtils;

public class VacancyForRecruiterActivity extends BaseActivity {
	public static final String EXTRA_JOB_ID = "EXTRA_JOB_ID";
	public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

	/**
	 * Кеш вакансий, с которыми работает активити, по их id.
	 */
	public static final androidx.collection.LruCache<String, JobForRecruiter> jobCache = new androidx.collection.LruCache<>(16);

	JobForRecruiter job;
	String jobId;
	VacancyForRecruiterScreenView screenView;
	VacancyStat vacancyStat = new VacancyStat();
	Source source = Source.UNKNOWN;

	public static Intent createIntent(String jobId, JobForRecruiter job, VacancyStat vacancyStat, Source source) {
		// When a job is given, its own jobId serves as both the cache key and the extra, and the
		// jobId argument is ignored.
		if (job != null)
			jobCache.put(job.jobId, job);
		return new Intent(App.getInstance(), VacancyForRecruiterActivity.class)
				.putExtra(EXTRA_JOB_ID, job != null ? job.jobId : jobId)
				.putExtra("EXTRA_VACANCY_STAT", vacancyStat)
				.putExtra(EXTRA_SOURCE, (Parcelable) source);
	}

	public static void shareVacancy(final BaseActivity activity, JobForRecruiter job, VacancyStat vacancyStat) {
		// Analytics is tracked first. The shared text is the title, the vacancy_in word and the
		// company name, then ", address" if one exists, then a new line with the vacancy URL
		// followed by hashId.
		RecruiterAnalytics.trackVacancySharing(vacancyStat, job);
		String title = job.title + " " + activity.getString(StringRes.vacancy_in) + " " + job.recruiter.companyName;
		if (!TextUtils.isEmpty(job.address)) {
			title = title + ", " + job.address;
		}
		title = title + "\n" + ApiConfig.getVacancyUrl() + job.hashId;
		new ShareUtils.Builder(activity)
				.setText(title)
				.setChooserTitle(0)
				.build()
				.start();

	}

	public static void start(Context context, String jobId, JobForRecruiter job, VacancyStat vacancyStat, Source source) {
		context.startActivity(createIntent(jobId, job, vacancyStat, source));
	}

	// Listeners
	Consumer<PushModel> pushListener = (pushModel) -> onPushReceived(pushModel);
	private void onPushReceived(PushModel pushModel) {
		if (screenView != null && screenView.isAttached()) {
			screenView.refreshJob();
		}
	}

	/**
	 * Parceled as its ordinal and read back through values(), so the order of constants must stay
	 * fixed while parcels may be in flight.
	 */
	public enum Source implements Parcelable {
		UNKNOWN, FEED, PUSH;
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.ordinal());
		}
		public static final Creator<Source> CREATOR = new Creator<Source>() {
			public Source createFromParcel(Parcel in) {
				return Source.values()[in.readInt()];
			}
			public Source[] newArray(int size) {
				return new Source[size];
			}
		};
	}

	// Overrides
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(screenView = new VacancyForRecruiterScreenView(this));
		lightStatusBar = true;

		jobId = getIntent().getStringExtra(EXTRA_JOB_ID);
		// A missing stats extra gives an empty VacancyStat, and a missing source gives UNKNOWN.
		vacancyStat = getIntent().getParcelableExtra("EXTRA_VACANCY_STAT") == null ? new VacancyStat() : getIntent().getParcelableExtra("EXTRA_VACANCY_STAT");
		source = getIntent().getParcelableExtra(EXTRA_SOURCE) == null ? Source.UNKNOWN : getIntent().getParcelableExtra(EXTRA_SOURCE);
		if (jobId != null) {
			// The cache holds 16 entries and is cleared on destroy, so the job may be gone; job
			// then stays null and the view gets only the id.
			job = jobCache.get(jobId);
		}
		screenView.initialize(job, jobId, vacancyStat, source);
		PushManager.pushListeners.add(pushListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (screenView != null && screenView.isAttached()) {
			screenView.onDestroy();
		}
		// Clears every cached job, not only this screen's.
		jobCache.evictAll();
		PushManager.pushListeners.remove(pushListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (screenView != null && screenView.isAttached()) {
			// Polling of stats stops while the screen is paused and the job is force-refreshed on
			// resume.
			screenView.stopStatsPolling();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (screenView != null && screenView.isAttached()) {
			screenView.forceRefresh();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the search settings of the current LocalCache slot under "searchSettingsModel".
		outState.putParcelable("searchSettingsModel", LocalCache.searchSlots.get(LocalCache.currentSlot).searchSettings);
	}
}
