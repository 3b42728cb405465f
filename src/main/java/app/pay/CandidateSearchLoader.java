/*
 * Loads a recruiter's candidate search results one page at a time. Each load first requests the
 * recruiter's status, then the balance, then the VAS prices, and only then sends the search built
 * from the settings model. The fields page, loadedCount, hasMore, loading and generation hold the
 * paging state between calls. A load with isFirst set starts again from page 1 and raises
 * generation, so a search chain that is still running from before is dropped. Each batch of
 * results is added to LocalCache.candidatesForRecruiter and passed to the callback along with
 * whether more pages remain.
 */
package app.pay;

import app.callback.ListResultCallback;
import app.resources3.LimitConstants;
import analytics2.RecruiterAnalytics;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidatesForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import recruiter.RecruiterRequestHub;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CandidateSearchLoader {
    /**
     * Next page to request. It is set to 1 by reset and advances only when a response carries a
     * non-null candidate list.
     */
    public int page = 1;
    /**
     * Running count of candidates received since the last reset. It is compared with meta.total to
     * decide hasMore.
     */
    public int loadedCount;
    private boolean hasMore = true;
    /**
     * Set while a load chain is running, so calls to load that overlap it return early.
     */
    private boolean loading;
    /**
     * The search call in flight, kept so that reset or the next page can cancel it.
     */
    private Call call;
    /**
     * Raised by each reset. A success callback that captured an older value returns without
     * touching state.
     */
    private int generation;
    /**
     * Replaced with a new random value before each search page. createCall sends it and analytics
     * records it.
     */
    public String requestId;

    /**
     * Clears loading and sets hasMore back to true even when there is no call to cancel, so a
     * fresh load is never blocked by stale flags.
     */
    private void cancelCall(Call call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        loading = false;
        hasMore = true;
    }

    private void reset() {
        // Raised before the cancel, so a success callback from the cancelled chain sees a mismatch
        // and is ignored.
        generation++;
        page = 1;
        loadedCount = 0;
        cancelCall(call);
        LocalCache.candidatesForRecruiter.clear();
    }

    /**
     * Builds the search from the model and the current page and requestId, which must be set
     * first. Latitude and longitude are null without a location. A gender of 0 sends null, 1 sends
     * "Male" and any other value "Female". Boolean filters go through booleanToOneOrNull.
     */
    private Call<CandidatesForRecruiterResponse> createCall(CandidatesSearchSettingsModel model) {
        return ApiServiceProvider.getService().getCandidatesForRecruiter(
                model.getQuery(),
                model.hasLatLng() ? model.getLatLng().latitude : null,
                model.hasLatLng() ? model.getLatLng().longitude : null,
                model.getDistance(),
                model.getMonthsOfExperience(),
                TextHelper.booleanToOneOrNull(model.isOnlyOnline()),
                model.getGender() == 0 ? null : model.getGender() == 1 ? "Male" : "Female",
                model.getNationality() != null ? String.valueOf(model.getNationality().id) : null,
                model.getAgeFrom(), model.getAgeTo(),
                TextHelper.booleanToOneOrNull(model.isHasPhoto()),
                TextHelper.booleanToOneOrNull(model.isHasVideoResume()),
                TextHelper.booleanToOneOrNull(model.isHasMedicalRecord()),
                TextHelper.booleanToOneOrNull(model.isHasComment()),
                TextHelper.booleanToOneOrNull(model.isShowBought()),
                model.getDrivingLicenseCategories(), requestId, page, LimitConstants.defaultLimit);
    }

    public void load(final BaseActivity activity, final CandidatesSearchSettingsModel model,
                     boolean isFirst, final ListResultCallback<CandidateForRecruiter> callback) {
        // Reset runs before the guard below, so a new search starts even while a previous page is
        // still loading.
        if (isFirst) {
            reset();
        }
        if (loading || !hasMore) {
            return;
        }

        loading = true;
        final int loadGeneration = generation;
        // Tells the callback that loading has begun: no items, no error, and the current hasMore,
        // before any request is sent.
        callback.onListResult(null, hasMore, null);
        // Status, balance and VAS prices are requested in turn before the candidate search itself
        activity.executeRequest(null, new RequestRunner.ResponseListener<RecruiterStatusResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterStatusResponse> call) {
                loading = false;
                callback.onListResult(null, hasMore, errorResult);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
                activity.executeRequest(null, new RequestRunner.ResponseListener<RecruiterBalance>() {
                    @Override
                    public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterBalance> call) {
                        loading = false;
                        callback.onListResult(null, hasMore, errorResult);
                    }

                    @Override
                    public void onSuccess(RequestRunner.Response2<RecruiterBalance> response) {
                        activity.executeRequest(null, new RequestRunner.ResponseListener<RecruiterVasPrices>() {
                            @Override
                            public void onFailure(RequestRunner.ErrorResult errorResult, Call<RecruiterVasPrices> call) {
                                loading = false;
                                callback.onListResult(null, hasMore, errorResult);
                            }

                            @Override
                            public void onSuccess(final RequestRunner.Response2<RecruiterVasPrices> response2) {
                                // If a reset happened while the status, balance and price requests
                                // ran, this chain ends here and does not start a search.
                                if (loadGeneration != generation) {
                                    return;
                                }
                                if (call != null) {
                                    call.cancel();
                                }
                                final CandidatesSearchSettingsModel requestModel = model;
                                // A fresh requestId for each page, created before createCall reads
                                // it.
                                requestId = UUID.randomUUID().toString();
                                RecruiterAnalytics.trackCvSearchStart(page, requestId);
                                call = createCall(model);
                                activity.executeWithProgress(call, new RequestRunner.ResponseListener<CandidatesForRecruiterResponse>() {
                                    @Override
                                    public void onSuccess(RequestRunner.Response2<CandidatesForRecruiterResponse> response) {
                                        if (loadGeneration != generation) {
                                            return;
                                        }
                                        loading = false;
                                        List<CandidateForRecruiter> candidates = response.body.candidates;

                                        List<CandidateForRecruiter> newItems = new ArrayList<>();
                                        if (candidates != null) {
                                            // Suppose meta.total is 45 and pages return 20, 20 and
                                            // 5 items. loadedCount becomes 20, 40, then 45, and
                                            // hasMore turns false after the third page because 45
                                            // > 45 fails. An empty page also ends paging.
                                            page++;
                                            loadedCount += candidates.size();
                                            hasMore = !candidates.isEmpty() && response.body.meta.total > loadedCount;

                                            for (CandidateForRecruiter item : candidates) {
                                                // loadedAt receives the base price that the VAS
                                                // prices response gives for contact_view.
                                                item.loadedAt = response2.body.getBasePrice(null, null, "contact_view");
                                                newItems.add(item);
                                            }
                                        }
                                        // With a null candidate list, newItems is empty: the
                                        // cache, page and hasMore stay the same, and the callback
                                        // gets an empty list.
                                        LocalCache.candidatesForRecruiter.addAll(newItems);
                                        callback.onListResult(newItems, hasMore, null);
                                    }

                                    @Override
                                    public void onFailure(RequestRunner.ErrorResult errorResult, Call<CandidatesForRecruiterResponse> call) {
                                        // Page and loadedCount are left unchanged, so the next
                                        // load asks for the same page again.
                                        loading = false;
                                        callback.onListResult(null, hasMore, errorResult);
                                    }
                                });
                            }
                        }, RecruiterRequestHub.getInstance2().getVasPricesRequest(null), false, true, null, false, false, null);
                    }
                }, RecruiterRequestHub.getInstance2().balanceRequest, false, true, null, false, false, null);
            }
        }, RecruiterRequestHub.getInstance2().statusRequest, false, true, null, false, false, null);
    }
}
