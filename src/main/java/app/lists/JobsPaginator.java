/*
 * Each loadNextPage call requests the next page of related jobs near the filter location. It
 * appends the page to two lists: loadedJobs counts server jobs only, and jobs is the display list.
 * It then passes the promoted jobs and positions kept from page one to insertCandidates. Inserted
 * jobs are flagged selected, and adjustIndex uses that flag to shift a server position past
 * promoted jobs already placed earlier in jobs. The loading and hasMore flags gate requests; page
 * starts at 1 and grows after each non-null page.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.callback.ValueCallback2;
import app.resources3.LimitConstants;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner.ErrorResult;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.RequestRunner.ResponseListener;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.LatLng;

import androidx.core.util.Pair;

/**
 * Pages the jobs related to a vacancy. It also inserts promoted jobs from the first page into the list at
 * positions given by the server.
 */
public class JobsPaginator {
    /**
     * Next page to request; page 1 also decides empty detection and when promoted jobs are
     * captured.
     */
    public int page;
    private boolean loading;
    private boolean hasMore;
    /**
     * Server jobs only; its size is compared with totalCount to set hasMore and to decide where
     * out-of-range promoted jobs may go.
     */
    private final List<JobForCandidate> loadedJobs;
    /**
     * Display list of server jobs plus inserted promoted jobs, in the order reported to the
     * callbacks.
     */
    private final List<JobForCandidate> jobs;
    private int totalCount;

    /**
     * Captured from page one and passed to insertCandidates after every later page as well.
     */
    private List<JobForCandidate> pendingJobs;
    private Integer[] positions;

    public JobsPaginator() {
        page = 1;
        hasMore = true;
        loadedJobs = new ArrayList<>();
        jobs = new ArrayList<>();
    }

    // Inserts the extra jobs into the list at the positions given by the server
    private void insertCandidates(final List<JobForCandidate> candidates, final Integer[] candidatePositions, ValueCallback2<Pair<JobForCandidate, Integer>> insertedCallback) {
        // Nothing happens unless both inputs are present; a candidate beyond the end of the
        // positions array is skipped by the length check below.
        if (candidates != null && !candidates.isEmpty() && candidatePositions != null) {
            int index = 0;

            for(int size = candidates.size(); index < size; ++index) {
                JobForCandidate candidate = candidates.get(index);
                if (candidate != null && index < candidatePositions.length) {
                    candidate.selected = true;
                    // Example: server position 3, with one selected job among indices 0 to 3,
                    // becomes 4.
                    int position = this.adjustIndex(candidatePositions[index]);
                    boolean inRange = position >= 0 && position < this.jobs.size();
                    if (!inRange) {
                        // An out-of-range position falls back to the last element only so it can
                        // be read; the insert below then uses the list end instead.
                        position = this.jobs.size() - 1;
                    }

                    JobForCandidate existing = this.jobs.get(position);
                    // A candidate is skipped when the job already at an in-range target is itself
                    // selected.
                    if (!inRange || existing != null && !existing.selected) {
                        // Once all server jobs are loaded, an out-of-range candidate is appended
                        // at the end; while more remain, only in-range candidates go in and the
                        // rest wait for a later page. Example: totalCount 50 with 20 loaded and
                        // target 30 inserts nothing now.
                        if (this.totalCount <= this.loadedJobs.size()) {
                            // The callback gets the index before the add, and that index is where
                            // the add places the job.
                            insertedCallback.accept(new Pair<>(candidate, inRange ? position : this.jobs.size()));
                            this.jobs.add(inRange ? position : this.jobs.size(), candidate);
                        } else if (inRange) {
                            insertedCallback.accept(new Pair<>(candidate, position));
                            this.jobs.add(position, candidate);
                        }
                    }
                }
            }
        }

    }

    // Shifts the position past the jobs already inserted before it
    private int adjustIndex(int position) {
        List<JobForCandidate> list = this.jobs;
        int size = list.size();
        // The bound is recomputed each pass from the growing position, so every selected job
        // before the shifted target is counted, but never past the list size.
        for (int i = 0; i < Math.min(position, size); i++) {
            JobForCandidate job = list.get(i);
            if (job != null && job.selected) {
                position++;
            }
        }

        return position;
    }

    public void loadNextPage(BaseActivity baseActivity, String vacancyId, Runnable emptyCallback, ListResultCallback<JobForCandidate> listCallback, ValueCallback2<Pair<JobForCandidate, Integer>> candidatesCallback) {
        // The call is ignored while a page is loading or once hasMore is false.
        if (!loading && hasMore) {
            LatLng loc = LocalCache.getFilterLocation();
            // Without a filter location no request is sent and the empty callback runs; loading is
            // not set.
            if (loc == null) {
                emptyCallback.run();
                return;
            }

            loading = true;
            // A null list with no error tells the listener that loading began.
            listCallback.onListResult(null, hasMore, null);
            baseActivity.executeSilently(ApiServiceProvider.getService().getRelatedJobs(vacancyId, loc.latitude, loc.longitude, page, LimitConstants.defaultLimit), new ResponseListener<JobsForCandidateResponse>() {
                public void onSuccess(Response2<JobsForCandidateResponse> response) {
                    loading = false;
                    List<JobForCandidate> jobs = response.body.jobs;
                    // An empty first page runs emptyCallback and skips the list callback; an empty
                    // later page is reported normally.
                    if (page == 1 && (jobs == null || jobs.isEmpty())) {
                        emptyCallback.run();
                    } else {
                        if (response.body.meta != null) {
                            totalCount = response.body.meta.total;
                            if (page == 1) {
                                // Captured only from page one; the meta of later pages only
                                // updates totalCount.
                                pendingJobs = response.body.meta.elevatedPlusJobs;
                                positions = response.body.meta.elevatedPlusPositions;
                            }
                        }

                        if (jobs != null) {
                            ++page;
                            loadedJobs.addAll(jobs);
                            JobsPaginator.this.jobs.addAll(jobs);
                            // With meta, paging continues while the page is non-empty and total
                            // exceeds the server jobs loaded; without meta, any non-empty page
                            // keeps paging. Example: total 45 and 40 loaded after the add gives
                            // true. A null list leaves hasMore unchanged.
                            hasMore = !jobs.isEmpty() && response.body.meta != null && response.body.meta.total > loadedJobs.size() || !jobs.isEmpty() && response.body.meta == null;
                        }

                        // The list callback runs before insertion, so the listener sees server
                        // jobs first and promoted jobs afterwards through candidatesCallback.
                        listCallback.onListResult(jobs, hasMore, null);
                        insertCandidates(pendingJobs, positions, candidatesCallback);
                    }

                }

                public void onFailure(ErrorResult error, retrofit2.Call<JobsForCandidateResponse> call) {
                    loading = false;
                    // Page is unchanged, so the same page is requested again on the next call.
                    hasMore = true;
                    listCallback.onListResult(null, hasMore, error);
                }

                @Override
                public void showProgress(Object tag, boolean animate) {
                    RequestCallbacks.showProgressDefault(this, tag, animate);
                }

                @Override
                public void hideProgress(Object tag, boolean animate) {
                    RequestCallbacks.hideProgressDefault(this, tag, animate);
                }

                public boolean isCanceled() {
                    return RequestCallbacks.shouldIgnore(this);
                }
            });
        }
    }
}
