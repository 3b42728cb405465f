/*
 * Holds a listener interface reporting an edit's resulting text, plus start index, length and
 * cursor position.
 */
package com.bellalor.android.ui.widget.vcedittext;

public interface VcEditText {
    interface TextChangeListener {
        void afterTextChanged(CharSequence resultText);
        void onTextChanged(CharSequence resultText, int lastCharStartIndex, int textLength, int cursorIndex);
    }
}
