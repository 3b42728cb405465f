/*
 * Text view that clamps cursor and span positions to the text length and recovers from failures
 * while setting text. Text setting retries without auto-linking and adds the links afterwards; if
 * that also fails, it sets the current text again as a plain string.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

public class MyTextView extends JellyBeanSpanFixTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context) {
        super(context);
    }



    @Override
    protected void setCursorPosition_internal(int start, int end) {
        int len = getText().length();
        start = Math.min(start, len);
        end = Math.min(end, len);
        // Casts the text to Editable, so this only works while the text buffer is editable.
        Selection.setSelection((Editable) getText(), start, end);
    }

    @Override
    protected void setSpan_internal(Object span, int start, int end, int flags) {
        int len = getText().length();
        // Only end is clamped; start is passed on unchanged.
        end = Math.min(end, len);
        ((Editable) getText()).setSpan(span, start, end, flags);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                // The mask is saved and cleared so the retry sets text without auto-linking, then
                // links are added with the saved mask.
                int mask = getAutoLinkMask();
                setAutoLinkMask(0);
                super.setText(text, type);
                LinkifyCompat.addLinks(MyTextView.this, mask);
            } catch (Throwable e) {
                e.printStackTrace();
                if (getText() != null) {
                    // Last resort: sets the current text again as a plain String through this same
                    // method.
                    setText(getText().toString());
                }
            }
        }
    }
}
