/*
 * Displays a title, an optional badge and an optional subtitle as one styled text built with
 * SpanTextBuilder. The setText override turns any text set on the view into the title and shows
 * the built result instead, so each setter stores its value and then calls setText with the stored
 * title to rebuild. Styling for each part, such as size, color, caps, weight, font family and
 * spacing, comes from XML attributes read once at construction. When no color is given, the badge
 * and subtitle use the view's default text color.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.resources3.StyleableResources;

import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.SpanTextBuilder;

public class TwoTextView extends MyTextView {
    private CharSequence title;
    private CharSequence badgeText;
    private CharSequence subTitle;
    private ColorStateList subTitleColor;
    private ColorStateList badgeColor;
    /**
     * Subtitle text size in pixels; stays 0 unless the attribute is set.
     */
    private float subTitleSize;
    /**
     * Space between title and subtitle in pixels; 0 means it is derived from half the subtitle
     * size.
     */
    private int gap;
    private int subTitleSpacing;
    private boolean allCapsTitle;
    private boolean allCapsSubTitle;
    private boolean boldTitle;
    private boolean boldSubTitle;
    private boolean boldBadge;
    private String titleFontFamily;
    private String subTitleFontFamily;


    public TwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        readAttributes(attributeSet);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.twoTextViewAttrs);
            try {
                subTitle = a.getText(StyleableResources.subTitleIndex);
                badgeText = a.getText(StyleableResources.badgeTextIndex);
                if (a.hasValue(StyleableResources.subTitleColorIndex)) {
                    subTitleColor = a.getColorStateList(StyleableResources.subTitleColorIndex);
                }
                if (a.hasValue(StyleableResources.badgeColorIndex)) {
                    badgeColor = a.getColorStateList(StyleableResources.badgeColorIndex);
                }
                if (a.hasValue(StyleableResources.subTitleSizeIndex)) {
                    subTitleSize = a.getDimension(StyleableResources.subTitleSizeIndex, subTitleSize);
                }
                if (a.hasValue(StyleableResources.gapIndex)) {
                    gap = a.getDimensionPixelSize(StyleableResources.gapIndex, gap);
                }
                if (a.hasValue(StyleableResources.subTitleSpacingIndex)) {
                    subTitleSpacing = a.getDimensionPixelSize(StyleableResources.subTitleSpacingIndex, subTitleSpacing);
                }
                allCapsTitle = a.getBoolean(StyleableResources.allCapsTitleIndex, false);
                allCapsSubTitle = a.getBoolean(StyleableResources.allCapsSubTitleIndex, false);

                boldTitle = a.getBoolean(StyleableResources.boldTitleIndex, false);
                boldSubTitle = a.getBoolean(StyleableResources.boldSubTitleIndex, false);
                boldBadge = a.getBoolean(StyleableResources.boldBadgeIndex, false);

                titleFontFamily = a.getString(StyleableResources.titleFontFamilyIndex);
                subTitleFontFamily = a.getString(StyleableResources.subTitleFontFamilyIndex);
            } finally {
                a.recycle();
            }
        }
        // Text set before these attributes were read was built without them. Feeding getText back
        // through setText makes it the title and rebuilds it with the subtitle, badge and styles
        // just read.
        setText(getText());
    }


    /**
     * Parts are appended in the order title, badge, blank-line separator, subtitle; the separator
     * appears only when both title and subtitle exist.
     */
    public CharSequence buildText() {
        CharSequence t = title;

        SpanTextBuilder spanTextBuilder = SpanTextBuilder.create();
        if (t != null) {
            // toString drops any spans the title carried, and upper-casing uses the default
            // locale.
            String t2 = allCapsTitle ? t.toString().toUpperCase() : t.toString();
            // Typeface.create with a null family falls back to the default family in the requested
            // style.
            spanTextBuilder.appendStruckText(t2, boldTitle, ViewUtils.pxToSp(getTextSize()),
                    getTextColors().getDefaultColor(), false, 0, Typeface.create(titleFontFamily, boldTitle ? Typeface.BOLD : Typeface.NORMAL));
        }
        if (badgeText != null){
            // A plain space keeps the badge apart from the title.
            spanTextBuilder.appendStyledText(" ", false, 12.0f, 0);
            spanTextBuilder.appendBoldBadge(getContext(), badgeText.toString(), (int) ViewUtils.pxToSp(getTextSize()), 0, badgeColor == null ? getTextColors().getDefaultColor() : badgeColor.getDefaultColor(), boldBadge,
                    ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1),
                    ViewUtils.dpToPx(5), ViewUtils.dpToPx(1));
        }


        if (t != null && subTitle != null)
        spanTextBuilder
                .appendStyledText("\n\n", false, gap == 0 ? ViewUtils.pxToSp(subTitleSize / 2.0f) : ViewUtils.pxToDp(gap), 0);
        if (subTitle != null) {
            String st = allCapsSubTitle ? subTitle.toString().toUpperCase() : subTitle.toString();
            spanTextBuilder.appendSpannedText(st, boldSubTitle, ViewUtils.pxToSp(subTitleSize), subTitleColor == null ? getTextColors().getDefaultColor() : subTitleColor.getDefaultColor(), false, 0, Typeface.create(subTitleFontFamily, boldSubTitle ? Typeface.BOLD : Typeface.NORMAL), subTitleSpacing);
        }

        return spanTextBuilder.build();
    }

    /**
     * Shows the text as given without building. title is not updated, so the next rebuild still
     * uses the previous title.
     */
    public void setTextWithoutBuild(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setTitles(CharSequence title, CharSequence subTitle) {
        this.title = title;
        this.subTitle = subTitle;

        // setText(CharSequence) reaches the override below, which stores the title again and
        // rebuilds.
        setText(this.title);
    }

    public void setBadgeText(CharSequence badgeText) {
        this.badgeText = badgeText;

        setText(this.title);
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;

        setText(this.title);
    }

    public void setSubTitleTextColor(int c){
        subTitleColor = ColorStateList.valueOf(c);

        setText(this.title);
    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        title = text;

        super.setText(buildText(), type);
    }
}
