/*
 * Context extensions. showToast shows a short toast for a string resource. findActivity walks
 * ContextWrapper base contexts to reach the hosting Activity.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ContextUtilsKt {
    public static final void showToast(Context context, int stringRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    // Unwraps context wrappers until an activity is found, or returns null
    public static final Activity findActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Context ctx = context;
        // Stops at the first Activity. An application context unwraps to a base that is not a
        // ContextWrapper, so it yields null.
        while (!(ctx instanceof Activity)) {
            if (ctx instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) ctx).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "context.baseContext");
                ctx = baseContext;
            } else {
                return null;
            }
        }
        return (Activity) ctx;
    }
}
