/*
 * A text input field that reports no autofill on API 26 only. It also clamps cursor and span
 * positions to the text length, printing any exception from those two steps instead of throwing
 * it.
 */
package com.bellalor.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Selection;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MyEditText extends TextInputEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    @Override
    public int getAutofillType() {
        // Other API levels keep the inherited autofill type.
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
            return AUTOFILL_TYPE_NONE;
        }

        return super.getAutofillType();
    }

    @Override
    protected void setCursorPosition_internal(int start, int end) {
        try {
            final int len = getText().length();
            // E.g. with 5 characters, a request for 3 to 9 selects 3 to 5.
            Selection.setSelection(getText(), Math.min(start, len), Math.min(end, len));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setSpan_internal(Object what, int start, int end, int flags) {
        try {
            final int len = getText().length();
            // Only the end is clamped; the start is passed through unchanged.
            getText().setSpan(what, start, Math.min(end, len), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
