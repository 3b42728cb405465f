/*
 * Singleton that starts the libverify library with an Android Context. Any Throwable thrown during
 * setup is logged with its stack trace and swallowed, so callers never see the failure.
 */
package com.vk.auth.verification.libverify;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Log;

public final class LibverifyInitializer {

    public static final LibverifyInitializer INSTANCE = new LibverifyInitializer();

    private LibverifyInitializer() {
    }

    public final void initialize(Context context) {
        // The context is required; a null one fails here, outside the try, so that failure is not
        // swallowed.
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            ru.pelraro.libverify.api.VerifyInitializer.initialize(context);
        } catch (Throwable e) {
            // Initialization errors are logged so later verification failures have a cause.
            Log.e("LibverifyInitializer", "libverify initialization failed", e);
        }
    }
}
