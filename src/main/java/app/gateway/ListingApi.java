/*
 * Declares two Single calls: one fetches info by an int code, the other sends an item id with a
 * checked flag.
 */
package app.gateway;

import confirm.ConfirmationResult;
import confirm.InstantAuthByNotifyInfo;
import io.reactivex.rxjava3.core.Single;

public interface ListingApi {

    Single<InstantAuthByNotifyInfo> getListing(int code);

    Single<ConfirmationResult> getListingPage(int itemId, boolean checked);
}
