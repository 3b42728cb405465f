package stats;

import com.bellalor.core.util.Logger2;

/**
 * Records the bridge methods an open mini app calls, by method name, in the statistics log.
 */
public final class MethodCallTracker {
    private static final String TAG = "MethodCallTracker";

    public void trackMethodCall(String methodName) {
        Logger2.debug(TAG, methodName);
    }
}
