package com.bellalor.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.util.LinkifyCompat;

/**
 * Text view that retries setText when it throws: first with the links added once through
 * LinkifyCompat, then as plain text.
 */
public class MyTextView extends AppCompatTextView {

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
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        } catch (Throwable t) {
            t.printStackTrace();
            // The retry adds links once through LinkifyCompat and clears the autolink mask, so the
            // second setText does no autolinking.
            try {
                int mask = getAutoLinkMask();
                setAutoLinkMask(0);
                super.setText(text, type);
                LinkifyCompat.addLinks(MyTextView.this, mask);
            } catch (Throwable e) {
                e.printStackTrace();
                // As a last resort, the new text is set as a plain string through this
                // override, so any spans are lost.
                if (text != null) {
                    setText(text.toString());
                }
            }
        }
    }
}
