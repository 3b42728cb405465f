/*
 * A centered vertical container that shows one state at a time: a caller's view, a linkified
 * message with an optional top icon, a progress indicator, or a message with a retry button. Each
 * show method first removes all children, so a new state fully replaces the old one. setContent
 * builds or adopts the content view and returns it so callers can adjust it further.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.StringRes;

// view that can display "progress", "retry" buttons or "text"
public class ItemLoaderView extends LinearLayout {

    public ItemLoaderView(@NonNull Context context) {
        super(context);
        setupLayout();
    }

    public ItemLoaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    private void setupLayout() {
        setOrientation(VERTICAL);
        // Requests filling the parent in both directions and centers the children.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        setLayoutParams(lp);
    }

    private View setContent(View v, CharSequence text, Drawable drawable) {
        if (getChildCount() > 0) removeAllViews();

        View resultingView;
        // A given view is detached from any current parent first, because adding a view that still
        // has a parent throws; the text and drawable arguments are then ignored.
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(v);
                resultingView = v;
                addView(v);
            } else {
                resultingView = v;
                addView(v);
            }
        } else {
            final TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // The generated message gets 16 dp padding on every side, 16 sp horizontally centered
            // text and the color resource ColorRes.itemLoaderText.
            tv.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextSize(16);
            tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes.itemLoaderText));

            if (drawable != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }

            tv.setText(text);
            // Links in the text matching Linkify.ALL patterns become clickable and are routed to
            // handleLink; a failure here is printed, and the plain text is still added.
            try {
                me.saket.bettermovementmethod.BetterLinkMovementMethod.linkify(Linkify.ALL, tv).setOnLinkClickListener((view, url) -> ItemLoaderView.handleLink(tv, view, url));
            } catch (Exception e) {
                e.printStackTrace();
            }

            resultingView = tv;
            addView(tv, lp);
        }
        return resultingView;
    }

    /**
     * Opens the clicked URL with IntentUtils.openInBrowser, using the message view's context, and
     * returns true to report the click as handled.
     */
    private static boolean handleLink(TextView textView, TextView view, String url) {
        IntentUtils.openInBrowser(textView.getContext(), url);
        return true;
    }

    public View showView(View v) {
        return setContent(v, null, null);
    }

    public View showText(CharSequence text) {
        return setContent(null, text, null);
    }
    public View showTextWithDrawable(CharSequence text, Drawable drawable) {
        return setContent(null, text, drawable);
    }

    public void showProgress() {
        if (getChildCount() > 0) removeAllViews();

        MyProgressBar progressBar = new MyProgressBar(getContext());
        // The progress view is a centered 40 dp square with 8 dp of margin above and below.
        LayoutParams lp = new LayoutParams(ViewUtils.dpToPx(40), ViewUtils.dpToPx(40));
        lp.topMargin = lp.bottomMargin = ViewUtils.dpToPx(8);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);
    }

    public void showRetry(final String retryText, OnClickListener retryBtnClickListener) {
        if (getChildCount() > 0) removeAllViews();

        // The message is added first and the button after it, so the vertical order is text then
        // button; showText clears again, but nothing is left to remove at that point.
        showText(retryText);

        final Button btnRetry = new MaterialButton(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = ViewUtils.dpToPx(16);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        btnRetry.setText(getContext().getText(StringRes.retry));
        btnRetry.setOnClickListener(retryBtnClickListener);
        addView(btnRetry, lp);
    }
}
