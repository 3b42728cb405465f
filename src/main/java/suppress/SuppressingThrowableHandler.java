/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed when the
 * Android SDK level is known to be at least 19 or cannot be found, and otherwise hands off to the
 * ThrowableHandler base. The SDK level is read once by reflection and cached in a static field.
 */
package suppress;

import handlers.ThrowableHandler;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableHandler extends ThrowableHandler {

    private static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer num;
            new SdkVersion();
            try {
                // Reflection keeps this working where android.os.Build is not on the classpath:
                // any failure or non-Integer result leaves num null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // Only a positive value counts as a known SDK level
            sdkInt = num != null && num.intValue() > 0 ? num : null;
        }
    }

    /**
     * An unknown level (null) counts as new enough. With sdkInt 18, isAtLeastSdk(19) is false, and
     * with 19 or null it is true.
     */
    private final boolean isAtLeastSdk(int sdk) {
        Integer num = SdkVersion.sdkInt;
        return num == null || num.intValue() >= sdk;
    }

    @Override
    public void addSuppressed(Throwable originalThrowable, Throwable error) {
        Intrinsics.checkNotNullParameter(originalThrowable, "cause");
        Intrinsics.checkNotNullParameter(error, "exception");
        if (isAtLeastSdk(19)) {
            originalThrowable.addSuppressed(error);
        } else {
            super.addSuppressed(originalThrowable, error);
        }
    }
}
