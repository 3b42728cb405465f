/*
 * Extends TwoTextView with a divider under the text. The constructors read the divider color,
 * height and margin attributes and configure the object held in divider through the params
 * returned by divider.a(). The divider is attached with c.b(this, divider), and the bottom padding
 * grows by the divider height.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bellalor.android.StyleableAttrs;

import g.a.a.b;
import g.a.a.c;

public class TwoTextWithDvView extends TwoTextView {
    private ColorStateList dividerColor;
    private int dividerHeight;
    private int dividerMargin;
    g.a.a.a divider;


    public TwoTextWithDvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent's constructor has already run its own private init, so parent attributes are
        // read first; each class calls only its own private init.
        init(attrs);
    }

    public TwoTextWithDvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs){
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TwoTextWithDvView);

            try{
                if (typedArray.hasValue(0)) {
                    dividerColor = typedArray.getColorStateList(0);
                }

                // The fields are still 0 here, so a missing height or margin gives 0.
                dividerHeight = typedArray.getDimensionPixelSize(1, dividerHeight);
                dividerMargin = typedArray.getDimensionPixelSize(2, dividerMargin);
            } finally {
                typedArray.recycle();
            }
        }
        divider = new g.a.a.a();
        divider.d(dividerHeight);
        if (dividerColor != null) {
            divider.c(dividerColor.getDefaultColor());
        }
        b params = divider.a();
        params.m(0);
        params.j(8);
        params.k(dividerMargin);
        params.l(dividerMargin);

        c.b(this, divider);
        // Adds room for the divider once per construction; for example, a bottom padding of 8 with
        // a dividerHeight of 2 becomes 10.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + dividerHeight);
    }



    /**
     * Sets both margins through params.k and params.l to the same value, then calls divider.b().
     */
    public void setDvPadding(int padding) {
        b params = divider.a();
        params.k(padding);
        params.l(padding);
        divider.b();
    }
}
