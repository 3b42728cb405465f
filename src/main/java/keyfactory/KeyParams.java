package keyfactory;

import android.graphics.Typeface;

/**
 * How the keys of a PIN keyboard look: a background for every key (0 keeps each kind's own),
 * the text style of the digits, and how many pixels smaller keys get on low-density screens.
 */
public class KeyParams {

    private final int backgroundRes;
    private final int textStyle;
    private final int sizeOffset;

    public KeyParams(int backgroundRes, int textStyle, int sizeOffset) {
        this.backgroundRes = backgroundRes;
        this.textStyle = textStyle;
        this.sizeOffset = sizeOffset;
    }

    public KeyParams() {
        this(0, Typeface.NORMAL, 0);
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public int getSizeOffset() {
        return sizeOffset;
    }
}
