package com.bellalor.core.ui.widget.spinnerdatepicker;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

class NumberPickers {

    /**
     * The text field inside a NumberPicker, or null when it has none.
     */
    static EditText findEditText(NumberPicker picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
