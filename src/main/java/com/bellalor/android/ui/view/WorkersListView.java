/*
 * Shows a paged, pull-to-refresh list of candidates fetched from the API with the current
 * SearchSettings filter. onItemAdded takes a new filter, sets the header text and calls reload,
 * which resets paging and clears the adapter before loadCandidates asks for page one. Scroll
 * pagination calls loadCandidates for later pages. The loading and hasMore flags gate
 * loadCandidates, so only one request runs at a time and none is sent once paging has ended.
 * Tapping a candidate opens CandidateActivity.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.AppConstants;
import com.bellalor.android.R;
import com.bellalor.android.data.local.SearchSettings;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Candidate;
import com.bellalor.android.data.remote.model.response.CandidatesResponse;
import com.bellalor.android.data.remote.Callback;
import com.bellalor.android.data.remote.ErrorResult;
import com.bellalor.android.data.remote.Result;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.CandidateActivity;
import com.bellalor.android.ui.adapter.LoadingListAdapter;
import com.bellalor.android.ui.adapter.WorkerAdapter2;
import com.bellalor.android.ui.listener.ActivityEventListener;
import com.bellalor.android.ui.listener.ItemActionListener;
import com.bellalor.android.ui.listener.TabsListener;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.ScrollPagination;

import java.util.List;

public class WorkersListView extends SwipeRefreshLayout implements ActivityEventListener, ItemActionListener {

	WorkerAdapter2 adapter;
	/**
	 * Next page to request; it starts at 1 and grows only after a successful response with a
	 * non-null list.
	 */
	int page = 1;
	/**
	 * loading blocks overlapping requests; hasMore turns false when a response brings an empty
	 * list or the loaded count reaches meta.total.
	 */
	boolean loading = false, hasMore = true;
	/**
	 * Replaced in onItemAdded, where a null item becomes a fresh SearchSettings, so the query
	 * builder in loadCandidates never reads a null filter.
	 */
	SearchSettings filter = new SearchSettings();
	/**
	 * Latest request, kept so the next load can cancel it before replacing it.
	 */
	retrofit2.Call<CandidatesResponse> candidatesCall;

	public WorkersListView(Context context) {
		super(context);
		init();
	}

	/**
	 * The adapter is built here but bound to the RecyclerView only in onAttachedToWindow; the
	 * layout editor's edit mode skips both.
	 */
	void init() {
		inflate(getContext(), R.layout.page_main_workers, this);
		if (!isInEditMode()) {
			adapter = new WorkerAdapter2();
			adapter.setHeaderText(getContext().getString(R.string.suitable_workers));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!isInEditMode()) {
			RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
			final NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
			rv.setLayoutManager(layoutManager);
			rv.setAdapter(adapter);
			rv.setHasFixedSize(true);
			// Both the end-of-list and the refresh callbacks only call loadCandidates, whose flags
			// decide whether a request actually goes out.
			ScrollPagination.setupPagination(rv, adapter, new ScrollPagination.PaginationCallback() {
				@Override
				public void onLoadMore() {
					loadCandidates();
				}

				@Override
				public void onRefresh() {
					loadCandidates();
				}
			});
			adapter.setOnItemClickListener(new LoadingListAdapter.OnItemClickListener<Candidate>() {
				@Override
				public void onItemClick(Candidate item) {
					getContext().startActivity(new Intent(App.getInstance(), CandidateActivity.class).putExtra("EXTRA_CANDIDATE", item).putExtra("EXTRA_SHOW_PROFILE", true));
				}
			});
			// Pull-to-refresh goes through reload, which also resets page and hasMore, unlike the
			// pagination refresh callback above.
			setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh() {
					reload();
				}
			});
			// The host context must implement TabsListener, or this cast throws; the header takes
			// the bottom container's height as measured at attach time.
			adapter.setHeaderHeight(((TabsListener) getContext()).getBottomContainer().getHeight());
		}
	}

	/**
	 * Clearing loading lets a new request start even while an older one is in flight;
	 * loadCandidates then cancels the older call.
	 */
	private void reload() {
		this.page = 1;
		this.loading = false;
		this.hasMore = true;
		this.adapter.clearItems();
		loadCandidates();
	}

	private void loadCandidates() {
		if (!loading && hasMore) {
			loading = true;
			adapter.showFooterLoading();
			if (candidatesCall != null) candidatesCall.cancel();
			// A missing location is sent as null latitude and longitude, and the online filter as
			// the string 1 only when it is set.
			candidatesCall = ApiClient.getApiService().getCandidates(filter.query, filter.latLng == null ? null : filter.latLng.latitude, filter.latLng == null ? null : filter.latLng.longitude, filter.monthsOfExperience, filter.isOnlyOnline ? "1" : null, page, AppConstants.maxRetries);
			((BaseActivity) getContext()).enqueueRequestSilently(candidatesCall, new Callback<CandidatesResponse>() {
				@Override
				public void onSuccess(Result<CandidatesResponse> result) {
					setRefreshing(false);
					adapter.hideFooterLoading();
					loading = false;

					final List<Candidate> items = result.data.candidates;
					if (items != null) {
						// The page advances only for a non-null list; a null list clears loading
						// but leaves page, hasMore and the items unchanged.
						page++;
						adapter.addItems(items);
						final int currentItemCount = adapter.getDataCount();

						// Example with pages of 20 and total 45: after two pages 40 is below 45,
						// so hasMore stays true; the third page brings the count to 45 and ends
						// paging. An empty page ends paging whatever total says.
						if (!items.isEmpty() && result.data.meta.total > currentItemCount) {
							adapter.showFooterLoading();
							hasMore = true;
						} else hasMore = false;

						if (items.isEmpty()) {
							adapter.setNotFoundText(App.getInstance().getString(R.string.search_workers_not_found));
							adapter.showEmptyView(null);
						}
					}
				}

				@Override
				public void onError(ErrorResult error, retrofit2.Call call) {
					setRefreshing(false);
					loading = false;
					// hasMore and page are left unchanged, so the next scroll or refresh asks for
					// the same page again.
					adapter.showError(error.message);
				}
			});
		}
	}

	@Override
	public void onLoaded() {
		App.getTrackingManager().trackScreen(R.string.track_screen_main_workers);
	}

	@Override
	public void onNavigate() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDataChanged() {
		// Empties the list, hides the header and shows an empty view with no message; page,
		// hasMore and the filter are left as they are.
		adapter.clearItems();
		adapter.setHasHeader(false);
		adapter.setNotFoundText((String) null);
		adapter.showEmptyView(null);
	}

	@Override
	public void onSelectionCleared() {
		adapter.clearItems();
		adapter.setHasHeader(false);
		adapter.setNotFoundText((String) null);
		adapter.showEmptyView(null);
	}

	@Override
	public void onItemAdded(SearchSettings item) {
		filter = item;
		if (filter == null) {
			filter = new SearchSettings();
		}
		adapter.setHasHeader(true);
		// The first branch wins when a location is set without a query, so location plus
		// online-only still gets the suitable header; found is used only for a query, online-only
		// or experience filter without that case.
		if (filter.latLng != null && filter.query == null) {
			adapter.setHeaderText(getContext().getString(R.string.suitable_workers));
		} else if (filter.query != null || filter.isOnlyOnline || filter.monthsOfExperience != null) {
			adapter.setHeaderText(getContext().getString(R.string.found_workers));
		} else {
			adapter.setHeaderText(getContext().getString(R.string.suitable_workers));
		}

		// reload runs after the header update, so the new filter is used from page one.
		reload();
	}

	@Override
	public void onItemRemoved(SearchSettings item) {
	}
}
