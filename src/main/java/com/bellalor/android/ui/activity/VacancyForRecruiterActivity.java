/*
 * Shows one recruiter-side vacancy in a single VacancyForRecruiterScreenView, and forwards push,
 * pause, resume and destroy to it once the view reports isReady. createIntent hands the job object
 * to the static jobCache keyed by jobId and sends only the id, stat and source as extras; onCreate
 * reads these back, looks the job up and then calls load.
 */
package com.bellalor.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import c.e.e_2;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.UrlUtils;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.model.response.JobForRecruiter;
import com.bellalor.android.ui.view.VacancyForRecruiterScreenView;
import com.bellalor.android.util.MessageDialog;
import com.bellalor.android.util.AnalyticsEvents;

public class VacancyForRecruiterActivity extends BaseActivity {

    /**
     * Parceled by ordinal and separate from the candidate Source: PUSH is 2 here but 3 there, so
     * the two cannot be swapped through a Parcel.
     */
    public enum Source implements Parcelable {UNKNOWN, FEED, PUSH;
        public static final Creator<Source> CREATOR = new Creator<Source>() {
            public Source createFromParcel(Parcel source) {
                return Source.values()[source.readInt()];
            }

            public Source[] newArray(int size) {
                return new Source[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    VacancyForRecruiterScreenView screenView;

    /**
     * Static and shared with createIntent, which calls e() with each passed job under its jobId;
     * onCreate calls d() with the id extra and onDestroy calls c().
     */
    public static final e_2<String, JobForRecruiter> jobCache = new e_2<>(16);

    String jobId;
    JobForRecruiter job;
    VacancyStat vacancyStat = new VacancyStat();
    Source source = Source.UNKNOWN;

    public static void start(Context context, final String jobId, final JobForRecruiter job, final VacancyStat vacancyStat, Source source) {
        context.startActivity(createIntent(jobId, job, vacancyStat, source));
    }

    /**
     * The id extra prefers job.jobId over the passed id, so it matches the cache key; the cast
     * picks the Parcelable overload of putExtra over the Serializable one.
     */
    public static Intent createIntent(final String jobId, final JobForRecruiter job, final VacancyStat vacancyStat, Source source) {
        if (job != null) {
            jobCache.e(job.jobId, job);
        }
        return new Intent(App.getContext(), VacancyForRecruiterActivity.class)
                .putExtra("EXTRA_JOB_ID", job != null ? job.jobId : jobId)
                .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                .putExtra("EXTRA_SOURCE", (Parcelable) source);
    }

    public static void showShareDialog(BaseActivity activity, final JobForRecruiter job, final VacancyStat vacancyStat) {
        AnalyticsEvents.logRecruiterVacancyShare(vacancyStat, job);
        // Needs job and job.myRecruiter to be non-null; the text is the profession, the "in"
        // string and the name, the salary after a comma when present, and then the base URL joined
        // to hashId.
        String s = job.getDisplayProfession() + " " + activity.getString(R.string.in) + " " + job.myRecruiter.name;
        if (job.hasSalary()) {
            s += ", " + job.getSalaryText();
        }
        s += "\n" + UrlUtils.getBaseUrl() + job.hashId;

        new MessageDialog.Builder(activity)
                .setText(s)
                .setDuration(0)
                .setCancelable()
                .show();
    }

    @Override
    public void onPushReceived(PushModel pushModel) {
        super.onPushReceived(pushModel);
        final VacancyForRecruiterScreenView vacancyScreen = screenView;
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.handlePush();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is created before the extras are read, and load gets jobId even when the cache
        // had no job for it.
        screenView = new VacancyForRecruiterScreenView(this);
        setContentView(screenView);
        statusBarWhite = true;

        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        vacancyStat = getIntent().getParcelableExtra("EXTRA_VACANCY_STAT") == null ? new VacancyStat() : getIntent().getParcelableExtra("EXTRA_VACANCY_STAT");
        source = getIntent().getParcelableExtra("EXTRA_SOURCE") == null ? Source.UNKNOWN : getIntent().getParcelableExtra("EXTRA_SOURCE");
        if (jobId != null) {
            job = jobCache.d(jobId);
        }
        screenView.load(job, jobId, vacancyStat, source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final VacancyForRecruiterScreenView vacancyScreen = screenView;
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.onDestroy();
        }
        jobCache.c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        final VacancyForRecruiterScreenView vacancyScreen = screenView;
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final VacancyForRecruiterScreenView vacancyScreen = screenView;
        if (vacancyScreen != null && vacancyScreen.isReady()) {
            vacancyScreen.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current search's settings under the same key that the candidate activity
        // restores from.
        outState.putParcelable("searchSettingsModel", PublicationSettings.searchStates.get(PublicationSettings.currentSearchKey).settings);
    }
}
