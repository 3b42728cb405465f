/*
 * Implements ListingApi with ApiRequest.toAsync, which returns a Single directly.
 */
package app.gateway;

import api.ApiRequest;
import app.restore.ConfirmInstantAuthByNotify;
import app.restore.GetInstantAuthByNotifyInfo;
import confirm.ConfirmationResult;
import confirm.InstantAuthByNotifyInfo;
import io.reactivex.rxjava3.core.Single;

public class ListingApiImpl implements ListingApi {
    @Override
    public Single<InstantAuthByNotifyInfo> getListing(int code) {
        // code is passed unchanged into GetInstantAuthByNotifyInfo.
        return ApiRequest.toAsync$default(new GetInstantAuthByNotifyInfo(code), null, 1, null);
    }

    @Override
    public Single<ConfirmationResult> getListingPage(int itemId, boolean checked) {
        // itemId and checked go into ConfirmInstantAuthByNotify in that order.
        return ApiRequest.toAsync$default(new ConfirmInstantAuthByNotify(itemId, checked), null, 1, null);
    }
}
