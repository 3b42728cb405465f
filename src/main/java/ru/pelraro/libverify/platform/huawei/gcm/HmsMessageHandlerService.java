/*
 * Receives Huawei push callbacks and passes each one, after an info log line, to the
 * InternalFactory of HuaweiCoreService with this service as Context; until setInternalFactory
 * stores a factory, the no-op fallback swallows them.
 */
package ru.pelraro.libverify.platform.huawei.gcm;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public class HmsMessageHandlerService extends HmsMessageService {

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        final String from = message.getFrom();
        final Map<String, String> data = message.getDataOfMap();
        HuaweiCoreService.getLog().info("HmsMessageHandlerService", String.format(Locale.US, "message received from %s with data %s", from, data));
        HuaweiCoreService.getInternalFactory().onMessageReceived(this, from, data);
    }

    @Override
    public void onNewToken(final String s) {
        // The token string is only logged; onTokenRefresh gets just the Context.
        HuaweiCoreService.getLog().info("HmsMessageHandlerService", String.format(Locale.US, "token refresh. onNewToken: %s", s));
        HuaweiCoreService.getInternalFactory().onTokenRefresh(this);
    }
}
