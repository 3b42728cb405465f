package app.gateway;

import io.reactivex.rxjava3.core.Observable;

/**
 * All three calls take an app id and yield Observable<Boolean>.
 */
public interface StatusApi {
    Observable<Boolean> isPremium(long appId);

    Observable<Boolean> isServiceEnabled(long appId);

    Observable<Boolean> isVerified(long appId);
}
