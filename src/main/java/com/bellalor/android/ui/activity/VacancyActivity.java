/*
 * Shows one or more vacancies as full-screen pages in a ViewPager, each page a VacancyScreen view
 * picked by whether the user is a recruiter. Opened from a feed, it pages through the jobs
 * CandidateStore already holds (the current search page or a cached similar-jobs list), starting
 * at the tapped job. When the user reaches the end, it fetches further pages from the API and uses
 * a null job as a loader page. Otherwise it shows the single job passed in. Push events, activity
 * results and resume and destroy calls go to the current page's screen once that screen reports
 * ready.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.MyViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.ApiConstants;
import com.bellalor.android.App;
import com.bellalor.android.AppLinks;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.ui.dialog.SwipeTipDialog;
import com.bellalor.android.ui.view.VacancyForCandidateScreenView;
import com.bellalor.android.ui.view.VacancyForRecruiterScreenView;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.ShareDialog;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import f.e.e_2;
import f.g.l.c0;
import f.g.l.u;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class VacancyActivity extends BaseActivity {
	VacancyPagerAdapter adapter;
	ViewPager viewPager;
	String jobId;
	Job job;
	String applicationId;
	Application application;
	VacancyStat stat;
	/**
	 * Chooses between paging mode, where getCurrentScreen follows the pager, and single-job mode,
	 * where the only page is at index 0.
	 */
	boolean fromFeed;
	boolean fromFavoriteFeed;
	boolean fromPush;
	String parentVacancyId;
	/**
	 * Non-null when the feed is a similar-jobs list. Its jobs, page and currentJob are then used
	 * in place of those of the current search page.
	 */
	CandidateStore.CachedSearch parentVacancy;
	/**
	 * Set while a jobs request is in flight so that loadJobs cannot start a second one. Both
	 * callbacks clear it.
	 */
	boolean loading = false;

	/**
	 * Static, so every instance shares them. onCreate looks up the opened job and application here
	 * by the ids from the intent.
	 */
	public static final e_2<String, Job> JOB_CACHE = new e_2<>(16);
	public static final e_2<String, Application> APPLICATION_CACHE = new e_2<>(16);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViewPager();
		hasCustomContent = true;

		jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
		applicationId = getIntent().getStringExtra("EXTRA_APPLICATION_ID");
		// Falls back to an empty VacancyStat, so the screens and event calls get a non-null stat.
		stat = getIntent().getParcelableExtra("EXTRA_VACANCY_STAT") == null ? new VacancyStat() : (VacancyStat) getIntent().getParcelableExtra("EXTRA_VACANCY_STAT");
		fromFeed = getIntent().getBooleanExtra("EXTRA_FROM_FEED", false);
		fromFavoriteFeed = getIntent().getBooleanExtra("EXTRA_FROM_FAVORITE_FEED", false);
		fromPush = getIntent().getBooleanExtra("EXTRA_FROM_PUSH", false);
		parentVacancyId = getIntent().getStringExtra("EXTRA_PARENT_VACANCY_ID");
		parentVacancy = CandidateStore.cachedSearches.get(parentVacancyId);
		if (jobId != null) job = JOB_CACHE.d(jobId);
		if (applicationId != null) application = APPLICATION_CACHE.d(applicationId);

		adapter = new VacancyPagerAdapter();
		viewPager.setAdapter(adapter);
		// Looked up once. The page listener, the feed setup below and the request callbacks all
		// work on this same SearchPage object.
		final CandidateStore.SearchPage searchPage = CandidateStore.searchPages.get(CandidateStore.currentSearchKey);
		viewPager.c(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Records the shown job on whichever list the pager was built from.
				if (parentVacancy == null) searchPage.currentJob = adapter.jobs.get(arg0);
				else parentVacancy.currentJob = adapter.jobs.get(arg0);
				// reaching the last page loads the next one
				if (adapter.getCount() > 1  && adapter.getCount() - 1 == viewPager.getCurrentItem()) loadJobs();
			}
		});

		final boolean isRecruiter = UserSession.isRecruiter();

		if (fromFeed) {
			List<Job> list = searchPage.getJobs();
			if (list.isEmpty()) {
				// When the store holds no jobs, the saved search settings are put back before
				// loadJobs so the request uses the same filters.
				if (savedInstanceState != null) searchPage.settings = savedInstanceState.getParcelable("searchSettingsModel");
				loadJobs();
			}
			// The similar-jobs list wins over the search page's jobs only when it is non-empty.
			if (parentVacancy != null && !parentVacancy.jobs.isEmpty()) list = parentVacancy.jobs;
			int position = list.indexOf(job);
			// Starts the pager at the opened job. With the job at index 3 of 10, the pager gets
			// the 7 jobs from it onward. If the job is not in the list, the whole list is used.
			if (position >= 0) list = list.subList(position, list.size());
			// The sublist is copied, so later appends to adapter.jobs, including the null loader
			// entry, do not touch the store's list.
			adapter.jobs = new ArrayList<>(list);
			adapter.notifyDataSetChanged();
			if (searchPage.hasMore) {
				addLoadingItem();
			}

		} else {
			// In single-job mode the screen is built and bound here, with the ids and application
			// from the intent, rather than lazily in instantiateItem. It is registered at index 0.
			adapter.jobs.add(job);
			final VacancyScreen screen;
			if (isRecruiter) {
				screen = new VacancyForRecruiterScreenView(this);
			} else {
				screen = new VacancyForCandidateScreenView(this);
			}
			screen.bind(job, jobId, application, applicationId, stat, fromPush, fromFeed, fromFavoriteFeed, false);
			adapter.views.add((View) screen);
			adapter.notifyDataSetChanged();
		}


		// The swipe hint goes only to candidates in a feed with more than one job, and only while
		// the preference flag is unset. The flag is written before the dialog shows.
		if (!isRecruiter && fromFeed && searchPage.jobCount() > 1 && !App.getPreferences().getBoolean("SHOWN_VACANCIES_CAN_SWIPE")) {
			App.getPreferences().putBoolean("SHOWN_VACANCIES_CAN_SWIPE", true);
			final SwipeTipDialog dialog = new SwipeTipDialog(this, R.layout.dialog_swipe_vacancies);
			final View cView = dialog.getContentView();
			dialog.show();
			final View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			};
			// Both the next button and the close icon just dismiss the hint.
			cView.findViewById(R.id.next_button).setOnClickListener(clickListener);
			cView.findViewById(R.id.close_imageView).setOnClickListener(clickListener);
		}
	}

	@Override
	public void onEvent(PushModel pushModel) {
		super.onEvent(pushModel);
		final VacancyScreen screen = getCurrentScreen();
		// Forwarded only to the screen on the current page, and only once that screen reports
		// ready.
		if (screen != null && screen.isReady()) screen.refresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final VacancyScreen screen = getCurrentScreen();
		if (screen != null && screen.isReady()) screen.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		final VacancyScreen screen = getCurrentScreen();
		if (screen != null && screen.isReady()) screen.onDestroy();
		JOB_CACHE.c();
		APPLICATION_CACHE.c();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Releases the oldest page views and keeps the last 15. With 20 views, min(17, 5) = 5, so
		// views 0 to 4 are set to null and destroyed. With 15 or fewer, nothing happens.
		// instantiateItem rebuilds a nulled slot if the user swipes back to it.
		for (int i = 0; i < Math.max(0, Math.min(adapter.views.size() - 3, adapter.views.size() - 15)); ++i) {
			View view = adapter.views.set(i, null);
			if (view instanceof VacancyScreen) ((VacancyScreen) view).onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final VacancyScreen screen = getCurrentScreen();
		if (screen != null && screen.isReady()) screen.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the rebuilt activity finds the search page empty.
		outState.putParcelable("searchSettingsModel", CandidateStore.searchPages.get(CandidateStore.currentSearchKey).settings);
	}

	public static void shareVacancy(BaseActivity activity, Job job, VacancyStat stat) {
		VacancyStat.sendEvent(stat, job, UserSession.isRecruiter() ? "R: Vacancy Sharing" : "С: Vacancy Sharing");
		VacancyStat.sendEventWithParams(stat, job, App.getInstance().getString(UserSession.isRecruiter() ?
						R.string.track_adjust_event_vacancy_sharing_recruiter : R.string.track_adjust_event_vacancy_sharing_candidate), UserSession.isRecruiter() ? "Vacancy_Sharing_Recruiter" : "Vacancy_Sharing_Candidate",
				CandidateStore.getSearchSource());

		// The text is the title, the localized "in" string and the company name, plus ", salary"
		// when the job has one. The vacancy link, built from the URL prefix and publicId, goes on
		// the next line.
		String text = job.getTitle() + " " + activity.getString(R.string.in) + " " + job.company.name;
		if (job.hasSalary()) {
			text += ", " + job.getSalary();
		}
		ShareDialog.Params.ShareBuilder builder = new ShareDialog.Params.ShareBuilder(activity);
		builder.setText(text + "\n" + AppLinks.getVacancyUrlPrefix() + job.publicId);
		builder.setTitleStyle(0);
		builder.build().show();
	}

	public VacancyScreen getCurrentScreen() {
		// In single-job mode the pager has one page, so index 0 is used.
		final int position = fromFeed ? viewPager.getCurrentItem() : 0;
		final View view = adapter.getViewAt(position);
		// Out-of-range positions, released slots and the loader view all give null here.
		if (view instanceof VacancyScreen) return (VacancyScreen) view;
		return null;
	}

	private void setupViewPager() {
		// The pager is the whole content view; no layout resource is inflated.
		viewPager = new MyViewPager(this);
		viewPager.setFitsSystemWindows(true);
		viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(viewPager);

		// pass window insets on to every page
		u.u0(viewPager, (v, insets) -> {
			c0 result = u.T(v, insets);
			if (result.g()) {
				return result;
			}

			boolean iConsumedNow = false;
			int count = viewPager.getChildCount();
			for (int i = 0; i < count; ++i) {
				u.f(viewPager.getChildAt(i), result);
				if (result.g()) {
					iConsumedNow = true;
				}
			}

			if (iConsumedNow) {
				return result.a();
			}
			return result;
		});
	}

	private void loadJobs() {
		CandidateStore.SearchPage searchPage = CandidateStore.searchPages.get(CandidateStore.currentSearchKey);
		// The guard reads the current search page's hasMore even when paging a similar-jobs list,
		// because onSuccess writes hasMore to that page in both cases.
		if (loading || !searchPage.hasMore) return;
		loading = true;
		// The page number goes up before the request. onError and an empty result lower it again,
		// so the next attempt asks for the same page.
		if (parentVacancy == null) searchPage.page++;
		else parentVacancy.page++;
		final LatLng location = CandidateStore.getLocation();
		SearchModel model = searchPage.settings;
		final Call<JobsResponse> call;
		// The location is sent only when the settings hold one with valid coordinates.
		boolean isLocationAvailable = model.location != null && LocationUtils.isValid(model.location.latitude, model.location.longitude);
		if (parentVacancy == null) {
			// A category without an id is sent by name; one with an id is sent by id only.
			call = ApiClient.getService().searchJobs(
					model.category == null || !TextUtils.isEmpty(model.category.getId()) ? null : model.category.getName(),
					model.category == null ? null : model.category.getId(),
					model.query,
					model.salary,
					model.salaryPeriod,
					StringUtils.join(model.employmentTypes),
					StringUtils.joinIds(model.workSchedules),
					StringUtils.join(model.experienceLevels),
					StringUtils.join(model.educationLevels),
					StringUtils.join(model.shifts),
					StringUtils.join(model.languages),
					StringUtils.join(model.benefits),
					model.sortOrder,
					model.publishedWithinDays <= 0 ? null : model.publishedWithinDays,
					model.excludedJobIds,
					model.companyIds,
					!isLocationAvailable ? null : model.location.latitude,
					!isLocationAvailable ? null : model.location.longitude,
					StringUtils.join(model.getMetroStationIds()),
					model.onlyVerified,
					null, null, null,
					null, null, null, null,
					searchPage.limit,
					searchPage.page,
					ApiConstants.API_VERSION
			);

		} else {
			// Similar jobs are searched around the location from CandidateStore, not the one in
			// the search settings, and no call is built when that location is null.
			if (location == null) call = null;
			else call = ApiClient.getService().getSimilarJobs(
					parentVacancy.parentJob.id,
					location.latitude,
					location.longitude,
					parentVacancy.page,
					ApiConstants.API_VERSION
			);
		}

		request(call, new ApiCallbacks.ApiCallback<JobsResponse>() {
			@Override
			public void onSuccess(ApiCallbacks.ApiResponse<JobsResponse> response) {
				// Strips the loader before appending. Its view is the only non-null view that is
				// not a VacancyScreen, and its job is the null entry. Null views left by
				// onLowMemory are kept, so the remaining views keep their positions.
				loading = false;
				final Iterator it = adapter.views.iterator();
				while (it.hasNext()) {
					final Object view = it.next();
					if (view != null && !(view instanceof VacancyScreen)) it.remove();
				}
				Iterator<?> it2 = adapter.jobs.iterator();
				while (it2.hasNext()) {
					Object next = it2.next();
					if (next == null) it2.remove();
				}
				adapter.notifyDataSetChanged();
				List<Job> list = response.body.jobs;
				if (list != null) {
					adapter.jobs.addAll(list);
					adapter.notifyDataSetChanged();
					final int listSize;
					if (parentVacancy == null) {
						searchPage.addJobs(list);
						listSize = searchPage.jobCount();
					} else {
						parentVacancy.jobs.addAll(list);
						listSize = parentVacancy.jobs.size();
					}
					// listSize is read after the new jobs are added, so it counts every page held.
					// With total 50 and 50 held, hasMore turns false. An empty page always ends
					// paging.
					searchPage.hasMore = !list.isEmpty() && response.body.meta.total > listSize;
					if (searchPage.hasMore) {
						addLoadingItem();
					}
					// An empty page does not count as fetched, so the page number is put back.
					if (list.isEmpty()) {
						if (parentVacancy == null) searchPage.page--;
						else parentVacancy.page--;
					}
				}
				// The search id and filters are updated only for the main search, not for similar
				// jobs.
				if (parentVacancy == null) {
					CandidateStore.updateSearchId(response.body.meta.searchId);
					searchPage.updateFilters(response.body.meta.appliedFilters, response.body.meta.availableFilters);
				}
			}

			@Override
			public void onError(ApiCallbacks.ApiError error, Call<JobsResponse> call_) {
				loading = false;
				if (parentVacancy == null) searchPage.page--;
				else parentVacancy.page--;
				adapter.showError(error.message);
				// retryButton exists only once a loader view has been inflated.
				if (adapter.retryButton != null) {
					adapter.retryButton.setOnClickListener(v -> {
						adapter.showLoading();
						// Redoes the bookkeeping of loadJobs by hand, since onError lowered the
						// page. A Retrofit Call can run only once, so a clone is sent with this
						// same callback.
						loading = true;
						if (parentVacancy == null) searchPage.page++;
						else parentVacancy.page++;
						request(call.clone(), this, false, true, null);
					});
				}
			}
		}, false, true, null);
	}

	// a null job stands for the loader page at the end
	private void addLoadingItem() {
		adapter.jobs.add(null);
		adapter.notifyDataSetChanged();
		adapter.showLoading();
	}

	/**
	 * jobs sets the page count, with a null entry for the loader. views holds the view built for
	 * each position, filled lazily and null where none is built or a view was released. The three
	 * widget fields point into the single loader view.
	 */
	private final class VacancyPagerAdapter extends PagerAdapter {
		List<View> views = new ArrayList<>();
		List<Job> jobs = new ArrayList<>();

		TextView statusText;
		View progressBar;
		Button retryButton;

		/**
		 * Starts at -1 so the first setPrimaryItem always fires onSelected.
		 */
		int currentPosition = -1;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions that already have a view reuse it. Only missing or released ones are
			// built.
			View view = views.size() <= position ? null : views.get(position);
			if (view == null) {
				final Job job = jobs.get(position);
				if (job == null) {
					// Only one loader view may exist: any non-null view that is not a
					// VacancyScreen counts as the loader.
					boolean hasLoader = false;
					for (View view_ : adapter.views) {
						hasLoader = view_ != null && !(view_ instanceof VacancyScreen);
						if (hasLoader) {
							break;
						}
					}
					if (!hasLoader) {
						view = createLoaderView();
						showLoading();
						adapter.views.add(view);
					}
				} else {
					final VacancyScreen screen;
					if (UserSession.isRecruiter()) {
						VacancyForRecruiterScreenView vacancyForRecruiterScreenView = new VacancyForRecruiterScreenView(container.getContext());
						screen = vacancyForRecruiterScreenView;
						view = vacancyForRecruiterScreenView;
					} else {
						VacancyForCandidateScreenView vacancyForCandidateScreenView = new VacancyForCandidateScreenView(container.getContext());
						screen = vacancyForCandidateScreenView;
						view = vacancyForCandidateScreenView;
					}
					// Feed pages get no ids or application. The last argument is true for every
					// page but the first.
					screen.bind(job, null, null, null, stat, fromPush, fromFeed, fromFavoriteFeed, position > 0);
					if (position < views.size()) views.set(position, view);
					else views.add(view);
				}
			}
			// A reused view may still be attached to the pager, and adding a view that already has
			// a parent throws.
			if (view != null && view.getParent() == null) {
				container.addView(view);
			}
			// A screen gets onResume each time its page is instantiated, including
			// re-instantiation after notifyDataSetChanged.
			if (view instanceof VacancyScreen) {
				((VacancyScreen) view).onResume();
			}
			return view;
		}

		private View createLoaderView() {
			View loaderView = ViewUtils.inflate(VacancyActivity.this, R.layout.item_loader);
			loaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			statusText = (TextView) loaderView.findViewById(R.id.textView);
			retryButton = (Button) loaderView.findViewById(R.id.buttonRetry);
			progressBar = loaderView.findViewById(R.id.progressBar);
			return loaderView;
		}

		private void showError(String error) {
			// Before the loader view is inflated, the widget fields are null and this call does
			// nothing. showLoading has the same guard.
			if (statusText == null) return;
			retryButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(error);
		}

		private void showLoading() {
			if (progressBar == null) return;
			progressBar.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.loading);
			retryButton.setVisibility(View.GONE);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// onSelected fires once per change of page. currentPosition moves only on screens, so
			// going from a screen to the loader and back to the same screen does not fire it
			// again.
			if (currentPosition != position) {
				final View view = views.size() <= position ? null : views.get(position);
				if (view instanceof VacancyScreen) {
					((VacancyScreen) view).onSelected();
					currentPosition = position;
				}
			}
		}

		@Override
		public int getCount() {
			return jobs.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE. Each notifyDataSetChanged therefore makes the
			// pager destroy and re-instantiate the shown pages, which instantiateItem serves from
			// views.
			return -2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the page view itself, as returned by instantiateItem.
			return view.equals(object);
		}

		public View getViewAt(int position) {
			return views.size() <= position ? null : views.get(position);
		}
	}

	/**
	 * Implemented by both screen views. bind is called once before the view is shown, and the
	 * activity and adapter route the other calls to the current page.
	 */
	public interface VacancyScreen {
		void bind(Job job, String jobId, Application application, String applicationId, VacancyStat stat, boolean fromPush, boolean fromFeed, boolean fromFavoriteFeed, boolean canMakeCardOppa);
		void onSelected();
		boolean isReady();
		void refresh();
		void onResume();
		void handleActivityResult(int requestCode, int resultCode, Intent data);
		void onDestroy();
	}

}
