/*
 * Small View helpers. detachFromParent removes a view from its ViewGroup parent and returns
 * whether it had one. setEnabledAlpha shows full opacity when enabled and 40% when disabled.
 */
package ui.extensions;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final boolean detachFromParent(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewParent parent = view.getParent();
        if (parent == null) {
            return false;
        }
        ((ViewGroup) parent).removeView(view);
        return true;
    }

    public static final void setEnabledAlpha(View view, boolean enabled) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setAlpha(enabled ? 1.0f : 0.4f);
    }
}
