/*
 * URLSpan that keeps the parent's link styling but turns the underline off after it is applied;
 * its constructor passes a null URL.
 */
package com.bellalor.android.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

class TextViewUtils$URLSpanNoUnderline extends URLSpan {
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        protected TextViewUtils$URLSpanNoUnderline() {
            super((String) null);
        }
}
