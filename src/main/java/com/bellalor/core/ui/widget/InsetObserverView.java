/*
 * Observes system window insets. The API 21 subclass copies each dispatched inset set into a
 * shared Rect, hands that Rect to the listener and serves its sides through the getters. The view
 * draws nothing, and fitSystemWindows returns false, leaving the insets unconsumed for other
 * views. Until insets arrive, every getter returns 0.
 */
package com.bellalor.core.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;

public class InsetObserverView extends View {

    OnInsetsChangedListener insetListener;
    protected Rect insets = new Rect();

    public InsetObserverView(Context context) {
        super(context);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
    }

    public int getSystemWindowInsetsBottom() {
        return insets.bottom;
    }

    public int getSystemWindowInsetsLeft() {
        return insets.left;
    }

    public int getSystemWindowInsetsRight() {
        return insets.right;
    }

    public int getSystemWindowInsetsTop() {
        return insets.top;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        return false;
    }

    public interface OnInsetsChangedListener {
        void onInsetsChanged(Rect insets);
    }


    @TargetApi(VERSION_CODES.LOLLIPOP)
    private static class InsetObserverViewApi21 extends InsetObserverView {
        InsetObserverViewApi21(Context context) {
            super(context);
        }

        @Override
        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            this.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());

            // The listener is called without a null check, so it must be assigned before insets
            // are dispatched; it receives the same Rect that the getters read.
            insetListener.onInsetsChanged(this.insets);

            return insets;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Requests an inset pass on attach so that onApplyWindowInsets runs for the newly
            // attached view.
            ViewCompat.requestApplyInsets(this);
        }
    }
}
