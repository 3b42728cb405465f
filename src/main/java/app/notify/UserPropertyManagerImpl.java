/*
 * Sends user properties through a request built by DeviceIdentity2 and maps the response onto the
 * callback.
 */
package app.notify;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import logging.Logger2;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.libnotify.requests.response.NotifyUserPropertiesResponse;
import ru.pelraro.notify.core.requests.RequestExecutor;

public class UserPropertyManagerImpl implements UserPropertyManager {

    public final Provider<DeviceIdentity2> userPropertyProvider;

    static {
        TimeUnit.SECONDS.toMillis(10L);
    }

    public UserPropertyManagerImpl(Provider<RequestExecutor> requestExecutor, Provider<DeviceIdentity2> userPropertyProvider2) {
        this.userPropertyProvider = userPropertyProvider2;
    }

    @Override
    public void setUserProperties(List<UserProperty> userPropertyList, UserPropertyCallback callback) {
        try {
            // The request is sent and its response awaited on the calling thread, which from
            // NotifyApiImpl is the handler of NOTIFY_API_SET_USER_PROPERTY.
            NotifyUserPropertiesResponse response = (NotifyUserPropertiesResponse) this.userPropertyProvider.get().createUserPropertiesRequest(userPropertyList).sendRequest();
            if (response.isSuccessful()) {
                callback.onSuccess();
                return;
            }
            // An unsuccessful response becomes an exception whose message holds the status, the
            // detail status and the description.
            callback.onFailure(new Exception(String.format("Status: %s, DetailStatus: %s, Description: %s", response.getStatus(), response.getDetailStatus(), response.description)));
        } catch (Throwable e) {
            // Any throwable, including a failed cast of the response, is logged and handed to
            // onFailure instead of propagating.
            Logger2.error("UserPropertyManager", "Failed setUserProperty", e);
            callback.onFailure(e);
        }
    }
}
