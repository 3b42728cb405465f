/*
 * Implements StatusApi with three methods, each building one request from the notification request
 * classes and returning it through ApiRequest.toObservable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import api.ApiRequest;
import app.api.notifications.AllowNotificationsRequest;
import app.api.notifications.DenyNotificationsRequest;
import app.api.IsNotificationsAllowedRequest;

public class StatusApiImpl implements StatusApi {
    @Override
    public Observable<Boolean> isServiceEnabled(long offset) {
        // Each method here passes its long argument unchanged as the sole constructor argument,
        // and emits that request's Boolean result.
        return ApiRequest.toObservable(new AllowNotificationsRequest(offset), null, 1, null);
    }

    @Override
    public Observable<Boolean> isPremium(long offset) {
        return ApiRequest.toObservable(new DenyNotificationsRequest(offset), null, 1, null);
    }

    @Override
    public Observable<Boolean> isVerified(long offset) {
        return ApiRequest.toObservable(new IsNotificationsAllowedRequest(offset), null, 1, null);
    }
}
