/*
 * Edit text that clamps cursor and span positions to the current text length and swallows any
 * exception from these calls, printing its stack trace. It also reports no autofill type on one
 * platform level.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;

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

    @Override
    protected void setCursorPosition_internal(int start, int end) {
        try {
            // For text of length 5, start 8 and end 10 become 5 and 5.
            start = Math.min(start, getText().length());
            end = Math.min(end, getText().length());
            Selection.setSelection(getText(), start, end);
        } catch (Exception e) {
            // On failure the selection is left unchanged and the caller sees no error.
            e.printStackTrace();
        }
    }

    @Override
    protected void setSpan_internal(Object span, int start, int end, int flags) {
        try {
            // Only end is clamped; a start past the text length can still fail here and is then
            // swallowed below.
            end = Math.min(end, getText().length());
            getText().setSpan(span, start, end, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAutofillType() {
        // Autofill is switched off on API 26 only
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
            return View.AUTOFILL_TYPE_NONE;
        } else {
            return super.getAutofillType();
        }
    }
}
