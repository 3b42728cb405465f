/*
 * Text view that draws a horizontal divider through a LayoutDrawable configured from XML
 * attributes and reserves its thickness as extra bottom padding. The constructor reads color,
 * height and side padding, builds the drawable from them, hands it to Dividers.applyDividers, then
 * grows the bottom padding. setDvPadding later adjusts only the drawable's side margins.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.divider.Dividers;
import ui.divider.LayoutDrawable;

import app.resources3.StyleableResources;

import com.bellalor.core.util.ViewUtils;

public class TextViewWithDvView extends MyTextView {
    private LayoutDrawable dividers;
    private ColorStateList dvColor;
    private int dvHeight;
    private int dvPadding;

    public TextViewWithDvView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public TextViewWithDvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        // Attributes must be read first because the drawable's stroke width, color and margins
        // come from the fields they fill.
        readAttributes(attributeSet);
        (dividers = new LayoutDrawable())
                .setStrokeWidth(dvHeight);
        if (dvColor != null) {
            dividers.setColor(dvColor.getDefaultColor());
        }
        dividers.getLayout()
                .setOrientation(LinearLayout.HORIZONTAL)
                .setAlign(8)
                .setMarginLeft(dvPadding)
                .setMarginRight(dvPadding);
        updateDividers();

        // Adds dvHeight to the existing bottom padding; for example 8px of padding and a 3px
        // divider become 11px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + dvHeight);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Without attributes every field keeps its Java default, so dvHeight is 0 rather than the
        // 1dp fallback, dvPadding is 0 and dvColor stays null.
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableResources.textViewWithDvViewAttrs);

            try {
                if (a.hasValue(StyleableResources.dvColorIndex)) {
                    dvColor = a.getColorStateList(StyleableResources.dvColorIndex);
                }
                dvHeight = a.getDimensionPixelSize(StyleableResources.dvHeightIndex, ViewUtils.dpToPx(1));
                // The default is the field's current value, so a missing padding attribute gives
                // 0.
                dvPadding = a.getDimensionPixelSize(StyleableResources.dvPaddingIndex, dvPadding);
            } finally {
                a.recycle();
            }
        }
    }


    public void updateDividers() {
        // Called once by init after the drawable is configured, and public so callers can apply
        // the dividers again.
        Dividers.applyDividers(this, dividers);
    }

    /**
     * The parameter shadows the field, so the stored dvPadding keeps its attribute value and only
     * the drawable's margins change.
     */
    public void setDvPadding(int dvPadding) {
        dividers.getLayout()
                .setMarginLeft(dvPadding)
                .setMarginRight(dvPadding);
        dividers.invalidateLayout();
    }
}
