/*
 * Bundles colour ints, an alpha value and an optional border style, each read and written through
 * plain accessors. Every instance starts from the defaults below, so changing one theme leaves
 * other themes unchanged.
 */
package ad.core;

import ad.ui.Border;

public class Theme {
    /**
     * Hex literals above 0x7FFFFFFF, like these, compile as negative ints, so stored colour values
     * can be below zero.
     */
    public int primaryColor  = 0xFF00ABF2;
    public int secondaryColor= 0xFF0076A9;
    public int accentColor   = 0xFFFFFFFF;
    public int shadowColor   = 0xFF000000;
    public int highlightColor= 0xFFFFFFFF;
    public int focusColor    = 0xFFFFFFFF;
    public int borderColor   = 0xFF000000;
    public int disabledColor = 0xFF5574B0;
    public int selectionColor= 0xFFFFFFFF;
    /**
     * setAlpha stores any float as given, with no range check.
     */
    public float  alpha      = 0.5f;
    /**
     * Null until setBorderStyle is called, so getBorderStyle returns null before then.
     */
    public Border borderStyle;
    public Theme(){

    }
    /**
     * Returns a new instance on each call, never a shared one.
     */
    public static Theme create() { return new Theme(); }

    public int getShadowColor() {
        return this.shadowColor;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Setters write the field with no validation, and the getters return it unchanged.
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setBorderStyle(Border borderStyle) {
        this.borderStyle = borderStyle;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public float getAlpha() {
        return this.alpha;
    }
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    public int getPrimaryColor() {
        return this.primaryColor;
    }
    public void setAccentColor(int color) {
        this.accentColor = color;
    }

    public int getAccentColor() {
        return this.accentColor;
    }
    public void setSecondaryColor(int color) {
        this.secondaryColor = color;
    }

    public int getSecondaryColor() {
        return this.secondaryColor;
    }

    public void setSelectionColor(int color) {
        this.selectionColor = color;
    }

    public int getSelectionColor() {
        return this.selectionColor;
    }
    public void setDisabledColor(int color) {
        this.disabledColor = color;
    }

    public int getDisabledColor() {
        return this.disabledColor;
    }
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public Border getBorderStyle() {
        return this.borderStyle;
    }

    /**
     * Focus, highlight, accent and selection share one default but are stored separately, so
     * setting one leaves the others as they were.
     */
    public void setFocusColor(int color) {
        this.focusColor = color;
    }

    public int getHighlightColor() {
        return this.highlightColor;
    }
    public int getFocusColor() {
        return this.focusColor;
    }

}
