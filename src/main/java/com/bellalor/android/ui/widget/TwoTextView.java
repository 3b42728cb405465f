/*
 * A text view that shows a title, an optional badge and an optional subtitle as one built
 * spannable. Every setText call stores the raw title in the text field and shows the result of
 * buildSpannable instead. The badge, subtitle and color setters rebuild by calling setText with
 * that stored title. Styled attributes are read once, in the constructor, after the super
 * constructor has already shown the XML text.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.bellalor.android.StyleableAttrs;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.ViewUtils;

public class TwoTextView extends MyTextView {

    private ColorStateList badgeTextColor;
    private CharSequence subTitle;
    private CharSequence badgeText;
    /**
     * The raw title from the last setText, kept apart from the shown spannable so that setters can
     * rebuild from it.
     */
    private CharSequence text;
    private ColorStateList subTitleColors;
    private boolean allCaps;
    private boolean subTitleAllCaps;
    private boolean boldTitle;
    private boolean boldSubTitle;
    private boolean badgeBold = false;
    private String titleFontFamily;
    private String subTitleFontFamily;

    /**
     * Pixel values from the attributes; 0 when absent. A subtitleSize of 0 gives a subtitle size
     * of 0.
     */
    private int subTitleSize;
    private int subTitleMargin;


    public TwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs){
        if (attrs != null) {
            // The numeric indices are positions in StyleableAttrs.TwoTextView; each is read into
            // the field it is assigned to.
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TwoTextView);

            try{
                subTitle = typedArray.getText(4);
                badgeText = typedArray.getText(0);
                if (typedArray.hasValue(7)) {
                    subTitleColors = typedArray.getColorStateList(7);
                }
                if (typedArray.hasValue(2)) {
                    badgeTextColor = typedArray.getColorStateList(2);
                }
                if (typedArray.hasValue(8)) {
                    subTitleSize = typedArray.getDimensionPixelSize(8, subTitleSize);
                }
                if (typedArray.hasValue(3)) {
                    subTitleMargin = typedArray.getDimensionPixelSize(3, subTitleMargin);
                }
                allCaps = typedArray.getBoolean(11, false);
                subTitleAllCaps = typedArray.getBoolean(6, false);
                boldTitle = typedArray.getBoolean(10, false);
                boldSubTitle = typedArray.getBoolean(5, false);
                badgeBold = typedArray.getBoolean(1, false);
                titleFontFamily = typedArray.getString(12);
                subTitleFontFamily = typedArray.getString(9);
            } finally {
                typedArray.recycle();
            }
        }
        // getText() returns the text shown now, which is stored again as the title and rebuilt
        // with the attributes just read.
        setText(getText());
    }

    /**
     * Sizes are converted from px to sp with integer truncation: a 42 px text size at
     * scaledDensity 3.0 gives 14. The badge uses the title size and falls back to the title's
     * default color when badgeTextColor is null.
     */
    public CharSequence buildSpannable(){
        CharSequence tempText = this.text;
        SpannableBuilder spannableBuilder = SpannableBuilder.create();

        // title text builder
        if (tempText != null) {
            spannableBuilder.appendStyled(allCaps ? tempText.toString().toUpperCase() : tempText.toString(), boldTitle, (int)(getTextSize() / getResources().getDisplayMetrics().scaledDensity),getTextColors().getDefaultColor(), false, 0, Typeface.create(titleFontFamily, boldTitle ? Typeface.BOLD : Typeface.NORMAL));
        }

        // badge text builder
        if (badgeText != null) {
            // The spacer goes in only when a badge follows.
            spannableBuilder.append(" ", false, 12, 0);
            spannableBuilder.appendBadge(getContext(), badgeText.toString(), (int)(getTextSize() / getResources().getDisplayMetrics().scaledDensity), 0, badgeTextColor == null? getTextColors().getDefaultColor() : badgeTextColor.getDefaultColor(), badgeBold, ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1));
        }
        // line break between title and subtitle
        if (tempText != null && subTitle != null) {
            // Present only when both title and subtitle exist. It uses subTitleMargin when
            // nonzero; otherwise it takes the subtitle size in sp divided by 3. For example, 36 px
            // at scaledDensity 3.0 gives 12, then 4.
            spannableBuilder.append("\n\n", false, subTitleMargin == 0?(int)(subTitleSize / getResources().getDisplayMetrics().scaledDensity) / 3 : subTitleMargin, 0);
        }
        // subtitle text builder
        if (subTitle != null) {
            spannableBuilder.appendStyled(subTitleAllCaps ? subTitle.toString().toUpperCase() : subTitle.toString(), boldSubTitle,(int)(subTitleSize / getResources().getDisplayMetrics().scaledDensity)
                    ,subTitleColors == null? getTextColors().getDefaultColor() : subTitleColors.getDefaultColor(), false, 0, Typeface.create(subTitleFontFamily, boldSubTitle ? Typeface.BOLD : Typeface.NORMAL));
        }
        return spannableBuilder.build();
    }

    /**
     * Bypasses buildSpannable and leaves the text field unchanged, so the next setter that
     * rebuilds replaces what this showed.
     */
    public void superSetText(CharSequence text, BufferType bufferType){
        super.setText(text, bufferType);
    }

    public void setTitles(CharSequence text, CharSequence subTitle) {
        this.text = text;
        this.subTitle = subTitle;
        this.setText(text);
    }

    /**
     * Passing null removes both the badge and its spacer on the rebuild.
     */
    public void setBadgeText(CharSequence badgeText) {
        this.badgeText = badgeText;
        this.setText(text);
    }

    public void setSubTitle(CharSequence subTitle){
        this.subTitle = subTitle;
        setText(this.text);
    }

    public void setSubTitleTextColor(int color){
        this.subTitleColors = ColorStateList.valueOf(color);
        setText(this.text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The field must be set before building, because buildSpannable reads this.text.
        // TextView's setText(CharSequence) also arrives here.
        this.text = text;
        super.setText(buildSpannable(), type);
    }


}
