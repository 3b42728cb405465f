package ru.pelraro.libverify.platform.firebase;

import android.content.Context;

import java.util.Map;

import platformapi.InternalFactory;
import platformapi.PlatformLog;

/**
 * Firebase side of libverify's platform, written from its caller GcmMessageHandlerService: the
 * log and the factory that push messages go to. The tree's verify core is a stand-in that sets
 * neither, so messages and token refreshes are logged to nothing and dropped.
 */
public class FirebaseCoreService {

    static final PlatformLog noOpLog = new PlatformLog() {
        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
        }

        @Override
        public void warning(String tag, String message) {
        }

        @Override
        public void critical(String tag, String message) {
        }
    };

    static final InternalFactory noOpInternalFactory = new InternalFactory() {
        @Override
        public void onTokenRefresh(Context context) {
        }

        @Override
        public void onMessageReceived(Context context, String sender, Map<String, String> data) {
        }
    };

    public static PlatformLog getLog() {
        return noOpLog;
    }

    public static InternalFactory getInternalFactory() {
        return noOpInternalFactory;
    }
}
