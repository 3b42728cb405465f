/*
 * Shows an inflated layout in a dialog using the app's dialog style, with optional full-screen
 * display. Callers must set full screen before show, because onCreate reads the flag when the
 * window is first created. In that mode onCreate stretches the window, makes the status bar
 * translucent on API 21 and up, and styles it through StatusBarHelper using the activity found by
 * unwrapping the context.
 */
package com.bellalor.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.c;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellalor.android.R;
import com.bellalor.android.util.ui.StatusBarHelper;

public class ContentDialog extends c {
    private boolean fullScreen;
    private boolean animated = true;
    private View contentView;

    public ContentDialog(Context context, int contentLayout) {
        super(context, R.style.Dialog);
        contentView = View.inflate(getContext(), contentLayout, null);
        a(contentView);
    }

    /**
     * Walks base contexts until it finds an Activity. The Activity check must come first, because
     * an Activity is itself a ContextWrapper and would otherwise be unwrapped past. Returns null
     * for a null context or a chain with no Activity.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Default size is full width and content height; full screen mode replaces it below.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (animated) {
            getWindow().setWindowAnimations(R.style.FadeDialogAnimation);
        }

        Window window = getWindow();

        if (fullScreen && window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            new StatusBarHelper(getActivity(getContext()), window)
                    .applyStyle(ContextCompat.c(getContext(), R.color.light_status_bar), false, false);

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void setFullScreen() {
        fullScreen = true;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (this.isShowing()) {
            super.dismiss();
        }
    }

}
