package app.gateway;

import app.launch.AppPermissions;
import app.permissions.GetDevicePermissionsRequest;
import app.permissions.UpdatePermissionRequest;

import api.ApiRequest;

public class ProfileApiImpl implements ProfileApi {
    @Override
    public u00.m_2<Boolean> setProfileName(long appId, String name) {
        d20.h_2.f(name, "name");
        // Only appId and name come from the caller. The remaining request arguments are always
        // false, 4 and null.
        return ApiRequest.toObservable(new UpdatePermissionRequest(appId, name, false, 4, null), null, 1, null);
    }

    @Override
    public u00.m_2<AppPermissions> getProfile(long appId) {
        return ApiRequest.toObservable(new GetDevicePermissionsRequest(appId), null, 1, null);
    }
}
