/*
 * Constants that copy R.id values, so this package reads ids through ViewIds.
 */
package app.divider;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewIds {
    /**
     * Names copy the R.id names exactly, in both upper and lower case.
     */
    public static final int INPUT_TEXT = R.id.INPUT_TEXT;
    public static final int MESSAGE = R.id.MESSAGE;
    public static final int OK_BUTTON = R.id.OK_BUTTON;
    public static final int TITLE = R.id.TITLE;
    public static final int TV_NEGATIVE_BTN = R.id.TV_NEGATIVE_BTN;
    public static final int TV_POSITIVE_BTN = R.id.TV_POSITIVE_BTN;
    public static final int buttons = R.id.buttons;
    public static final int cancel = R.id.cancel;
    public static final int content = R.id.content;
    public static final int divider = R.id.divider;
    public static final int extraContainer = R.id.extraContainer;
    public static final int spacer = R.id.spacer;
    /**
     * title and TITLE are separate ids.
     */
    public static final int title = R.id.title;
}
