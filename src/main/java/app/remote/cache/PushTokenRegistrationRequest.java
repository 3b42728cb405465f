/*
 * Registers the push token for a device with no signed-in user and stores what the server returns
 * about that device. Requests are never cached. createCall builds the body from the token, device
 * type and role name, and storeResponse updates the push manager, the experiments and the saved
 * device id.
 */
package app.remote.cache;

import app.experiments.ExperimentManager;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.Device;
import com.bellalor.core.data.remote.model.request.PushTokenWithTypeRequest;
import com.bellalor.core.data.remote.model.request.RegDeviceRequest;
import com.bellalor.core.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.Logger2;

public class PushTokenRegistrationRequest extends CachedRequest<RegDeviceRequest, UnregisteredDeviceResponse> {
    private boolean isLoggedOut() {
        return !UserSession.isLoggedIn();
    }

    @Override
    protected RequestRunner.Response2<UnregisteredDeviceResponse> getCachedResponse(RegDeviceRequest request) {
        // No caching
        return null;
    }

    /**
     * Returning false means a second request made during a running call joins it instead of
     * cancelling it.
     */
    @Override
    protected boolean isDelayed() {
        return false;
    }

    @Override
    protected retrofit2.Call<UnregisteredDeviceResponse> createCall(RegDeviceRequest request, boolean allowConcurrency) {
        // A signed-in user makes this throw; the base catches the exception, logs it and reports
        // it to listeners through onFailure with the exception as the error.
        if (!isLoggedOut()) {
            throw new IllegalStateException("Isn't valid");
        }

        PushTokenWithTypeRequest requestModel = new PushTokenWithTypeRequest();
        requestModel.pushToken = request.token;
        requestModel.deviceType = Device.createDevice().type;
        requestModel.userType = UserRole.getRoleNameOrDefault();
        return ApiServiceProvider.getService().registerPushToken(requestModel);
    }

    @Override
    protected void storeResponse(UnregisteredDeviceResponse response, int statusCode) {
        // All three updates need unregisteredDevice; a body without it is only logged as an
        // exception, and listeners still get onSuccess.
        if (response != null && response.unregisteredDevice != null) {
            PushManager.getInstance().markTokenRegistered(response.unregisteredDevice.pushToken);
            ExperimentManager.getInstance().setUnregisteredExperiments(response.unregisteredDevice.experiments);
            App.getSettings().putString("UNREGISTERED_DEVICE_ID", response.unregisteredDevice.deviceId);
        } else {
            Logger2.logException(new Exception("response.unregisteredDevice==null"));
        }
    }

    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<UnregisteredDeviceResponse> call) {
        super.onFailure(result, call);
    }
}
