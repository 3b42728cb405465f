package platformapi;

import android.content.Context;

import java.util.Map;

/**
 * libverify's receiver of push messages and token refreshes, written from its callers
 * (GcmMessageHandlerService, HuaweiCoreService).
 */
public interface InternalFactory {

    void onTokenRefresh(Context context);

    void onMessageReceived(Context context, String sender, Map<String, String> data);
}
