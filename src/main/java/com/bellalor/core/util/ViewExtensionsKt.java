/*
 * Static helpers that hide a view with GONE, which takes no layout space, or make it visible.
 */
package com.bellalor.core.util;

import android.view.View;

public final class ViewExtensionsKt {
    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
