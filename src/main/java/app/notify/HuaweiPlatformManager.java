/*
 * Adapts Huawei Mobile Services to the PlatformManager contract. It checks HMS availability, reads
 * the HMS advertising ID, reads the project ID from the AppGallery Connect config, requests an HCM
 * token on the calling thread and changes the enabled setting of the HcmMessageHandlerService
 * component. The single lazily created instance keeps no state of its own, so every call queries
 * the Huawei libraries afresh.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.io.IOException;

import app.huawei.HuaweiConfig;
import app.platform.PlatformConfig;
import ru.pelraro.libnotify.api.HcmMessageHandlerService;
import ru.pelraro.libnotify.service.IdException;

public class HuaweiPlatformManager implements PlatformManager {
    private static HuaweiPlatformManager instance;

    private HuaweiPlatformManager() {
    }

    private static int getAvailabilityCode(Context context) {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
    }

    private static boolean isAvailabilityError(int availabilityCode) {
        // Uses the same rule as the Firebase manager: codes 1, 3 and 9 mean unavailable, and any
        // other code counts as available.
        return availabilityCode == 1 || availabilityCode == 3 || availabilityCode == 9;
    }

    public static HuaweiPlatformManager getInstance() {
        if (instance == null) {
            synchronized (HuaweiPlatformManager.class) {
                if (instance == null) {
                    instance = new HuaweiPlatformManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getErrorMessage(Context context) {
        return HuaweiApiAvailability.getInstance().getErrorString(getAvailabilityCode(context));
    }

    @Override
    public boolean isAvailable(Context context) {
        return !isAvailabilityError(getAvailabilityCode(context));
    }

    @Override
    public String getAdvertisingId(Context context) throws IOException {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        // Returns null when the info is missing, ad tracking is limited, the ID is empty or the ID
        // equals the all-zero string compared here; otherwise it returns the ID itself.
        return (info == null || info.isLimitAdTrackingEnabled() || TextUtils.isEmpty(info.getId()) || "00000000-0000-0000-0000-000000000000".equals(info.getId())) ? null : info.getId();
    }

    @Override
    public String getPushToken(Context context) {
        try {
            // Returns the client/project_id value from the AppGallery Connect config, not a token;
            // a null or empty value, or any throwable while reading, gives null.
            String projectId = AGConnectServicesConfig.fromContext(context).getString("client/project_id");
            if (projectId != null && !TextUtils.isEmpty(projectId)) {
                return projectId;
            }
        } catch (Throwable e) {
            Log.e("HuaweiPlatformManager", "Error getId", e);
        }
        return null;
    }

    @Override
    public void requestPushToken(Context context, String str, PlatformManager.ResultCallback<String> resultCallback) {
        try {
            // Runs getToken on the calling thread, so on success the callback fires before this
            // method returns; str is the first getToken argument and "HCM" the second. An
            // ApiException is wrapped in IdException for onFailure, and other exceptions propagate
            // to the caller.
            resultCallback.onSuccess(HmsInstanceId.getInstance(context).getToken(str, "HCM"));
        } catch (ApiException e) {
            resultCallback.onFailure(new IdException(e));
        }
    }

    @Override
    public void enableMessageService(Context context) {
        Log.d("HuaweiPlatformManager", "Enable GcmMessageHandlerService");
        ComponentName componentName = new ComponentName(context, HcmMessageHandlerService.class);
        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
    }

    @Override
    public PlatformConfig getConfig() {
        return new HuaweiConfig();
    }

    @Override
    public String getName() {
        return "huawei";
    }
}
