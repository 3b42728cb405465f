package com.bellalor.core.util;

import android.view.View;

public final class ViewExtensionsKt {
    public static final void hide(View view) {
        // 8 is View.GONE.
        view.setVisibility(8);
    }

    public static final void show(View view) {
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }
}
