/*
 * Implements ProfileApi with two permission requests wrapped by ApiRequest.toObservable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import app.launch.AppPermissions;
import app.permissions.GetDevicePermissionsRequest;
import app.permissions.UpdatePermissionRequest;

import api.ApiRequest;

public class ProfileApiImpl implements ProfileApi {
    @Override
    public Observable<Boolean> setProfileName(long appId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // UpdatePermissionRequest gets appId and name plus the fixed values false, 4 and null;
        // only the first two come from the caller.
        return ApiRequest.toObservable(new UpdatePermissionRequest(appId, name, false, 4, null), null, 1, null);
    }

    @Override
    public Observable<AppPermissions> getProfile(long appId) {
        return ApiRequest.toObservable(new GetDevicePermissionsRequest(appId), null, 1, null);
    }
}
