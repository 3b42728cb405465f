package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import d20.h_2;

public final class ContextUtilsKt {
    public static final void showToast(Context context, int stringRes) {
        h_2.f(context, "<this>");
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, stringRes, 0).show();
    }

    // Unwraps context wrappers until an activity is found, or returns null
    public static final Activity findActivity(Context context) {
        h_2.f(context, "<this>");
        Context ctx = context;
        while (!(ctx instanceof Activity)) {
            if (ctx instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) ctx).getBaseContext();
                h_2.e(baseContext, "context.baseContext");
                ctx = baseContext;
            } else {
                // A context that is neither an Activity nor a wrapper ends the search; an
                // application context unwraps down to such a base.
                return null;
            }
        }
        return (Activity) ctx;
    }
}
