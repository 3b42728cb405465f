/*
 * Requests two kinds of slot content for candidate-only users and keeps the latest reply of each
 * in a field. Both loaders build a parameter map, clear their stored reply and send through
 * ActivityRequestManager with an RbSlotCallback. The reply is stored before the caller's callback
 * runs, so the getters already return it inside that callback. For any other role both loaders
 * return without sending or clearing anything.
 */
package app.lists;

import app.ads.AdsHelper;
import app.callback.ValueCallback2;
import app.candidate.ui.ActivityRequestManager;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.RbApiService;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;

import java.util.HashMap;
import java.util.Map;

public final class RbSlotRequester {
    private RbSlotResponse generalResponse;
    private RbSlotResponse categoryResponse;

    private void requestRbSlots(ActivityRequestManager requestsLoader, final String slotId, Map<String, String> params, ValueCallback2<RbSlotResponse> responseCallback)  {
        // Each call builds a new RbSlotCallback with the slot id, which writes that id onto the
        // reply.
        requestsLoader.executeCall(
                0L,
                RbApiService.Companion.getService().fetchRbSlots(slotId, params),
                new RbSlotCallback(slotId, responseCallback),
                false, false, null, null);
    }

    public void loadCategorySlots(ActivityRequestManager requestsLoader, String categoryId, ValueCallback2<RbSlotResponse> responseRunnable) {
        if (!UserRole.isCandidateOnly()) {
            return;
        }
        final String categorySlotId = "949175";
        Map<String, String> params = new HashMap<>();
        // category_id and user_id are sent only when present; user_type always goes in, as the
        // role name or its default.
        if (categoryId != null) {
            params.put("category_id", categoryId);
        }
        if (LocalCache.getUserId() != null) {
            params.put("user_id", LocalCache.getUserId());
        }
        params.put("user_type", UserRole.getRoleNameOrDefault());
        // The AdsHelper values are added last, so they replace any key above with the same name.
        params.putAll(AdsHelper.collectInfo(App.getInstance()));
        // Cleared before sending, so getCategoryResponse returns null while the request is pending
        // and after a failure, since RbSlotCallback does not call back on failure.
        this.categoryResponse = null;
        this.requestRbSlots(
                requestsLoader,
                categorySlotId,
                params,

                response -> {
                    setCategoryResponse(response);
                    if (response != null) {
                        // The category id is set on the reply before the caller sees it.
                        response.setCategoryIdForAnl(categoryId);
                    }
                    // responseRunnable must be non-null here and receives null when the body was
                    // empty.
                    responseRunnable.accept(response);
                }
        );
    }

    public void loadGeneralSlots(ActivityRequestManager requestsLoader, ValueCallback2<RbSlotResponse> callback) {
        if (!UserRole.isCandidateOnly()) {
            return;
        }
        final String slotId = "969301";
        Map<String, String> params = new HashMap<>();
        // The general request sends only the AdsHelper info, with no user or category fields.
        params.putAll(AdsHelper.collectInfo(App.getInstance()));
        this.generalResponse = null;
        requestRbSlots(
                requestsLoader,
                slotId,
                params,
                response -> {
                    setGeneralResponse(response);
                    // The callback is optional here; the reply is stored either way.
                    if (callback != null) {
                        callback.accept(response);
                    }
                }
        );
    }

    public final RbSlotResponse getGeneralResponse() {
        return this.generalResponse;
    }

    public final RbSlotResponse getCategoryResponse() {
        return this.categoryResponse;
    }

    public final void setGeneralResponse(RbSlotResponse generalResponse) {
        this.generalResponse = generalResponse;
    }

    public final void setCategoryResponse(RbSlotResponse categoryResponse) {
        this.categoryResponse = categoryResponse;
    }


}
