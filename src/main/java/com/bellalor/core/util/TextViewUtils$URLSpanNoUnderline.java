/*
 * Applies URLSpan's default link drawing first and then clears the underline. The protected
 * constructor gives the span a null URL.
 */
package com.bellalor.core.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Class TextViewUtils.URLSpanNoUnderline - убрать подчеркивание в TextView для span
 *
 */
class TextViewUtils$URLSpanNoUnderline extends URLSpan {
    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    protected TextViewUtils$URLSpanNoUnderline() {
        super((String) null);
    }
}
