/*
 * Title-and-subtitle view with a horizontal divider drawn by a LayoutDrawable configured from XML
 * attributes, whose thickness is added to the bottom padding. TwoTextView builds the text during
 * construction before this class reads its divider attributes and hands the drawable to
 * Dividers.applyDividers. setDvPadding later changes only the drawable's side margins.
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

public class TwoTextWithDvView extends TwoTextView {
    private LayoutDrawable dividers;
    private ColorStateList dvColor;
    private int dvHeight;
    private int dvPadding;

    public TwoTextWithDvView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public TwoTextWithDvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    /**
     * Runs after TwoTextView has built its text, and reads attributes before configuring the
     * drawable from the fields they fill.
     */
    private void init(AttributeSet attributeSet) {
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

        // Bottom padding grows by dvHeight; for example 8px plus a 2px divider gives 10px.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + dvHeight);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // With null attributes dvHeight stays 0 rather than 1dp, dvPadding stays 0 and dvColor
        // stays null.
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableResources.twoTextWithDvViewAttrs);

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
        Dividers.applyDividers(this, dividers);
    }

    /**
     * The parameter shadows the field, so the stored dvPadding keeps its attribute value while the
     * drawable's margins change.
     */
    public void setDvPadding(int dvPadding) {
        dividers.getLayout()
                .setMarginLeft(dvPadding)
                .setMarginRight(dvPadding);
        dividers.invalidateLayout();
    }
}
