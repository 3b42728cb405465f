/*
 * TextView helpers for setting a start drawable, showing text or hiding the view when there is
 * none, setting the text size in raw pixels, and wrapping text changes as an observable.
 * setStartDrawable routes through setCompoundDrawables.
 */
package com.vk.core.extensions;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.events.TextChangeData;
import app.events.TextChangeObservable;
import app.events.ViewValueObservable;

/** @noinspection ALL*/
public final class TextViewExtKt {
    /**
     * Relative placement puts start on the left in LTR layouts and on the right in RTL layouts.
     * Top and bottom are always cleared, and intrinsic bounds spare callers a setBounds call.
     */
    private static final void setCompoundDrawables(TextView view, Drawable start, Drawable end) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null);
    }

    /**
     * Passing null as end also removes any existing end drawable.
     */
    public static final void setStartDrawable(TextView view, Drawable drawable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        setCompoundDrawables(view, drawable, null);
    }

    /**
     * TextUtils.isEmpty is true for both null and "".
     */
    public static final void setTextOrHide(TextView view, CharSequence text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        if (TextUtils.isEmpty(text)) {
            // Hiding keeps the previous text.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }

    }

    public static final void setTextSizePx(TextView view, float px) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        // px is used without scaling.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * Each call returns a new TextChangeObservable wrapping this view.
     */
    public static final ViewValueObservable<TextChangeData> textChanges(TextView view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        return new TextChangeObservable(view);
    }
}
