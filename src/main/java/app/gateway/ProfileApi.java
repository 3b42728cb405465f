/*
 * Declares two per-app calls: one emits AppPermissions, the other takes a name string and emits a
 * Boolean.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import app.launch.AppPermissions;

public interface ProfileApi {
    Observable<AppPermissions> getProfile(long appId);

    Observable<Boolean> setProfileName(long appId, String name);
}
