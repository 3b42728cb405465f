/*
 * A singleton bridge that forwards session clearing and event sending to VerifyInitializer with
 * the given context.
 */
package verification2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import ru.pelraro.libverify.api.VerifyInitializer;


import java.util.Map;

public final class VerifyBridge {

    public static final VerifyBridge instance = new VerifyBridge();

    private VerifyBridge() {
    }

    public final void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any Throwable from the call is caught and dropped, so this method always returns
        // normally.
        try {
            VerifyInitializer.clearSession(context);
        } catch (Throwable th) {
        }
    }

    public final void sendEvent(Context context, String event, Map<String, String> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        // A null event is passed through unchecked, and only context and data are null-checked.
        try {
            VerifyInitializer.sendEvent(context, event, data);
        } catch (Throwable th) {
        }
    }
}
