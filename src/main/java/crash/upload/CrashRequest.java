/*
 * Carries one crash upload, with the annotated fields supplying the request headers, body and URL.
 * The constructor reads app-level ids from the configuration, fillFromEventBody then copies the
 * body and its per-event values, and setToken adds the token before CrashBackend sends it.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.https.annotation.Body;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import nb.d_2;
import nb.e_2;

public class CrashRequest {
    @Header("App-Id")
    private String appId;

    @Header("App-Ver")
    private String appVer;

    @Body
    private EventBody eventBody;

    @Header("Request-Id")
    private String requestId;

    @Header("Sdk-Ver")
    private String sdkVer;

    @Header("Sdk-Name")
    private String sdkName;

    @Header("Device-Type")
    private String deviceType;

    @Header("x-hasdk-token")
    private String token;

    @Header("x-hasdk-productid")
    private String productId;

    @Header("x-hasdk-resourceid")
    private String resourceId;

    @Header("x-hasdk-clientid")
    private String clientId;

    @Header("sdkVersion")
    private String sdkVersion = "1.6.4.300";

    @Header("sdkPlatform")
    private String sdkPlatform = "Android";

    /**
     * CrashBackend's interceptor swaps this scheme and host for https and a collector host before
     * sending, so only the path carries over.
     */
    @Url
    private String url = "https://localhost/v1/crashlogs";

    public CrashRequest(Context context) {
        e_2 appProfile = d_2.d().e();
        appId = appProfile.b("client/app_id");
        productId = appProfile.b("client/product_id");
        resourceId = appProfile.b("service/analytics/resource_id");
        clientId = appProfile.b("client/client_id");
        sdkName = "agconnect-crash";
    }

    public void fillFromEventBody(EventBody eventBody) {
        this.eventBody = eventBody;
        // eventBody, its header, its event and that event's device info must all be non-null, or
        // this throws a NullPointerException.
        requestId = eventBody.getHeader().getRequestid();
        DeviceInfo deviceInfo = eventBody.getEvent().getDeviceInfo();
        appVer = deviceInfo.getAppver();
        sdkVer = deviceInfo.getLibver();
        deviceType = deviceInfo.getModel();
    }

    public void setToken(String token) {
        this.token = token;
    }
}
