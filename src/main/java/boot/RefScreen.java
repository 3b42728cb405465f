/*
 * Mirrors view ids of the generated R class under the same names, so each constant equals the R.id
 * field it names.
 */
package boot;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class RefScreen {
    /**
     * Values are read from R when this class is initialized; renaming or deleting any of these ids
     * in the layouts stops this class compiling.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int appbar = R.id.appbar;
    public static final int caption = R.id.caption;
    public static final int codeContainer = R.id.codeContainer;
    public static final int codeInput = R.id.codeInput;
    public static final int confirmButton = R.id.confirmButton;
    public static final int description = R.id.description;
    /**
     * The first, second, third and last image button ids are four independent ids; lastImageButton
     * is not worked out from the other three.
     */
    public static final int firstImageButton = R.id.firstImageButton;
    public static final int heading = R.id.heading;
    public static final int hint = R.id.hint;
    public static final int infoText = R.id.infoText;
    public static final int inputLayout = R.id.inputLayout;
    public static final int label = R.id.label;
    public static final int lastImageButton = R.id.lastImageButton;
    public static final int message = R.id.message;
    public static final int nextButton = R.id.nextButton;
    public static final int phoneInput = R.id.phoneInput;
    /**
     * resendContainer and resendText are separate ids, so the container and the text inside it are
     * looked up apart.
     */
    public static final int resendContainer = R.id.resendContainer;
    public static final int resendText = R.id.resendText;
    public static final int secondImageButton = R.id.secondImageButton;
    public static final int submitButton = R.id.submitButton;
    public static final int thirdImageButton = R.id.thirdImageButton;
    /**
     * title is one id that any number of layouts can use, and findViewById returns the first match
     * it finds in the view hierarchy it searches.
     */
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
}
