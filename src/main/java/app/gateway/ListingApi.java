package app.gateway;

import confirm.ConfirmationResult;
import confirm.InstantAuthByNotifyInfo;
import reactive.AsyncResult;

/**
 * Both calls return one async result instead of a stream.
 */
public interface ListingApi {

    AsyncResult<InstantAuthByNotifyInfo> getListing(int code);

    AsyncResult<ConfirmationResult> getListingPage(int itemId, boolean checked);
}
