/*
 * Vertical, centered container that shows one state at a time: a caller's view, a message with an
 * optional top icon, a progress spinner, or a message with a retry button. Each show method first
 * removes all children, so calls replace the current state rather than stack on it. The text
 * states share one builder that makes a padded, centered TextView with clickable links.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.R;
import com.bellalor.android.util.DimenUtils;

public class ItemLoaderView extends LinearLayout {


    public ItemLoaderView(Context context) {
        super(context);
        init();
    }

    public ItemLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Returns the view now shown so callers can keep a handle on it. With content null a new
     * TextView is built from textValue and textDrawable; otherwise the given view is moved in as
     * is, with no layout params supplied here.
     */
    private View addContent(View content, CharSequence textValue, Drawable textDrawable) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (content == null) {
            TextView tv = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // 16 dp of padding on every side, converted to pixels.
            tv.setPadding(DimenUtils.dpToPx(16), DimenUtils.dpToPx(16), DimenUtils.dpToPx(16), DimenUtils.dpToPx(16));
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextSize(16);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan_text6));
            if (textDrawable != null) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, textDrawable, null, null);
            }
            tv.setText(textValue);
            // Auto-linking every Linkify pattern makes URLs and similar text in messages
            // clickable; any exception here is only printed, and the TextView is still added.
            try {
                tv.setAutoLinkMask(Linkify.ALL);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            addView(tv, params);
            return tv;
        } else {
            // A view can have only one parent and addView throws if it already has one, so it is
            // detached first; a view that was a child here already lost its parent in
            // removeAllViews above.
            ViewParent parent = content.getParent();
            if (parent == null) {
                addView(content);
            } else {
                ((ViewGroup) parent).removeView(content);
                addView(content);
            }
            return content;
        }
    }

    private void init() {
        // Fills the parent by default and centers every child both ways.
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
    }


    public View setContentView(View content) {
        return addContent(content, null, null);
    }


    public View showText(CharSequence textValue) {
        return addContent(null, textValue, null);
    }


    public View showTextWithIcon(CharSequence textValue, Drawable textDrawable) {
        return addContent(null, textValue, textDrawable);
    }

    public void showProgress() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        MyProgressBar progressBar = new MyProgressBar(getContext());
        // A 40 dp square spinner with 8 dp of space above and below.
        LayoutParams lp = new LayoutParams(DimenUtils.dpToPx(40), DimenUtils.dpToPx(40));
        lp.topMargin = DimenUtils.dpToPx(8);
        lp.bottomMargin = DimenUtils.dpToPx(8);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);
    }

    public void showRetry(final String textValue, OnClickListener onClickRetry) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // showText adds the message, then the button is appended below it, leaving two children in
        // vertical order.
        showText(textValue);
        Button buttonRetry = new MaterialButton(getContext());
        LayoutParams lpBtn = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpBtn.bottomMargin = DimenUtils.dpToPx(16);
        lpBtn.gravity = Gravity.CENTER_HORIZONTAL;
        buttonRetry.setText(getContext().getText(R.string.retry));
        buttonRetry.setOnClickListener(onClickRetry);
        addView(buttonRetry, lpBtn);
    }
}
