/*
 * Loads candidate views from the API one page at a time and turns each page into a flat record
 * list in which a date record comes before each run of items sharing a viewYear. loadNextPage
 * sends a start signal through the callback, then requests the current page at the default limit.
 * On success it appends the page to views, advances page and recomputes hasMore from the server
 * total. reset clears the stored views and rewinds page so the next call starts from page one,
 * while cancelLoading only drops the in-flight call and resets the flags.
 */
package app.lists;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import com.bellalor.core.data.local.DateRecord;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateView;
import com.bellalor.core.data.remote.model.response.ViewsResponse;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CandidateViewsLoader {
    /**
     * Set to false only after a successful page, and cancelLoading forces it back to true, so a
     * failed request leaves paging open for a retry.
     */
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Every view loaded so far, in server order. Its last element is the neighbour used to decide
     * whether the next page opens with a new date record.
     */
    public List<CandidateView> views = new ArrayList<>();
    private retrofit2.Call<ViewsResponse> call;
    private int page = 1;

    public void cancelLoading() {
        if (call != null && !call.isCanceled()) call.cancel();
        loading = false;
        hasMore = true;
        call = null;
    }

    public void reset() {
        cancelLoading();
        page = 1;
        views.clear();
    }

    public void loadNextPage(final BaseActivity activity, final ListResultCallback<LocalRecord> callback) {
        // Repeat calls are ignored while a request is in flight or after the server total has been
        // reached.
        if (loading || !hasMore) return;
        cancelLoading();
        loading = true;
        // A null list with a null error marks the start of a load, before any data exists.
        callback.onListResult(null, hasMore, null);
        call = ApiServiceProvider.getService().getViews(page, LimitConstants.defaultLimit);
        activity.executeSilently(call, new RequestRunner.ResponseListener<ViewsResponse>() {
            @Override
            public void showProgress(Object type, boolean def) {
                RequestCallbacks.showProgressDefault(this, type, def);
            }

            @Override
            public void hideProgress(Object type, boolean def) {
                RequestCallbacks.hideProgressDefault(this, type, def);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<ViewsResponse> response) {
                cancelLoading();
                final List<LocalRecord> localRecords = new ArrayList<>();
                List<CandidateView> list = response.body.views;
                if (list != null) {
                    // Taken before addAll so that the first item of this page is compared with the
                    // last item of the previous page, not with itself.
                    CandidateView lastElement = null;
                    if (!views.isEmpty()) {
                        lastElement = views.get(views.size() - 1);
                    }
                    page++;
                    views.addAll(list);
                    // Example: total 45, 40 views held, a page of 5 arrives; views becomes 45, so
                    // hasMore is false. An empty page also ends paging whatever the total says.
                    hasMore = !list.isEmpty() && response.body.meta.total > views.size();
                    int n = list.size();

                    for (int i = 0; i < n; i++) {
                        CandidateView prev;
                        if (i > 0)
                            prev = list.get(i - 1);
                        else {
                            // Null only on the first page after a reset, which forces a date
                            // record before the first item.
                            prev = lastElement;
                        }
                        final CandidateView candidateView = list.get(i);
                        // Insert a date header whenever the date changes from the previous item
                        if(prev == null || !candidateView.viewYear.equals(prev.viewYear)) {
                            DateRecord dateRecord = new DateRecord();
                            dateRecord.setDate(candidateView.viewYear);
                            localRecords.add(dateRecord);
                        }
                        // Only the page's last item is touched: it is flagged true when no further
                        // page remains and false otherwise.
                        if(list.size() - 1 == i) {
                            candidateView.flagged = !hasMore;
                        }
                        localRecords.add(candidateView);
                    }
                }
                // When the response list is null, an empty record list goes out, page is unchanged
                // and hasMore stays true from cancelLoading.
                callback.onListResult(localRecords, hasMore, null);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call call) {
                cancelLoading();
                // hasMore here is the value cancelLoading has just restored, which is true.
                callback.onListResult(null, hasMore, errorResult);
            }
        });
    }
}
