/*
 * Holds int arrays of attribute values and, for each array, named int positions into it, grouped
 * by a shared name prefix such as styleableText. The arrays and their position fields are filled
 * once, in the static initializer, when the class is first used; the loading-button and
 * OAuth-header positions at the end are plain constants. A position field belongs only to the
 * array with its own prefix and must stay below that array's length. Every array here lists its
 * values in ascending order, so a new value has to go where it sorts, and every later position
 * must be renumbered.
 */
package app.auth.resources;

@SuppressWarnings("all")
public final class ResourceIds {

    /**
     * Three entries; positions 0 to 2 below cover every slot.
     */
    public static final int[] styleableGroupAttrs;
    public static final int styleableGroup_ahaha;
    public static final int styleableGroup_android_elevation;
    public static final int styleableGroup_android_visibility;

    /**
     * Eleven entries, addressed by positions up to 10.
     */
    public static final int[] styleableEditAttrs;
    public static final int styleableEdit_android_digits;
    public static final int styleableEdit_android_importantForAutofill;
    public static final int styleableEdit_android_inputType;
    public static final int styleableEdit_android_maxLength;
    public static final int styleableEdit_android_privateImeOptions;
    public static final int styleableEdit_vk_auth_backgroundTint;
    public static final int styleableEdit_vk_auth_css_backgroundColor;
    public static final int styleableEdit_vk_auth_css_fontFamily;
    public static final int styleableEdit_vk_auth_css_fontSizeInPx;
    public static final int styleableEdit_vk_auth_css_fontSizeInPxAfterScale;

    /**
     * A single entry, so its only valid position is 0.
     */
    public static final int[] styleableIconAttrs;
    public static final int styleableIcon_vk_auth_iconStyle;

    /**
     * Nine entries, addressed by positions 0 to 8.
     */
    public static final int[] styleableRadioAttrs;
    public static final int styleableRadio_vk_auth_checkIcon;
    public static final int styleableRadio_vk_auth_css_borderColor;
    public static final int styleableRadio_vk_auth_css_borderInPx;
    public static final int styleableRadio_vk_auth_css_dotSizeInPx;
    public static final int styleableRadio_vk_auth_css_marginLeftInPx;
    public static final int styleableRadio_vk_auth_css_marginRightInPx;
    public static final int styleableRadio_vk_auth_css_margins;
    public static final int styleableRadio_vk_auth_css_sizeInPx;
    public static final int styleableRadio_vk_auth_flatDrawable;

    /**
     * Eleven entries, addressed by positions 0 to 10.
     */
    public static final int[] styleableButtonAttrs;
    public static final int styleableButton_app_cornerRadius;
    public static final int styleableButton_android_background;
    public static final int styleableButton_android_layout_marginTop;
    public static final int styleableButton_vk_auth_backPressMode;
    public static final int styleableButton_vk_auth_textStyle;
    public static final int styleableButton_vk_auth_backImageAlpha;
    public static final int styleableButton_vk_auth_backgroundColor;
    public static final int styleableButton_vk_auth_css_backgroundColor;
    public static final int styleableButton_vk_auth_css_color;
    public static final int styleableButton_vk_auth_css_fontSizeInPx;
    public static final int styleableButton_vk_auth_css_fontSizeInPxAfterScale;

    /**
     * Thirty entries, the largest group, addressed by positions 0 to 29 in the order the fields
     * are declared.
     */
    public static final int[] styleableTextAttrs;
    public static final int styleableText_android_background;
    public static final int styleableText_android_drawableBottom;
    public static final int styleableText_android_drawableEnd;
    public static final int styleableText_android_drawableStart;
    public static final int styleableText_android_drawableTop;
    public static final int styleableText_android_fontFamily;
    public static final int styleableText_android_fontFeatureSettings;
    public static final int styleableText_android_padding;
    public static final int styleableText_android_paddingBottom;
    public static final int styleableText_android_paddingLeft;
    public static final int styleableText_android_paddingRight;
    public static final int styleableText_android_paddingTop;
    public static final int styleableText_android_singleLine;
    public static final int styleableText_android_text;
    public static final int styleableText_android_textColor;
    public static final int styleableText_android_textSize;
    public static final int styleableText_android_textStyle;
    public static final int styleableText_vk_auth_textStyle;
    public static final int styleableText_vk_auth_autoFitTextSize;
    public static final int styleableText_vk_auth_css_backgroundColor;
    public static final int styleableText_vk_auth_css_color;
    public static final int styleableText_vk_auth_css_fontFamily;
    public static final int styleableText_vk_auth_css_fontSizeInPx;
    public static final int styleableText_vk_auth_css_fontSizeInPxAfterScale;
    public static final int styleableText_vk_auth_css_fontWeight;
    public static final int styleableText_vk_auth_css_letterSpacing;
    public static final int styleableText_vk_auth_css_lineHeight;
    public static final int styleableText_vk_auth_css_lineHeightInPx;
    public static final int styleableText_vk_auth_css_textOverflow;
    public static final int styleableText_vk_auth_textColor;

    /**
     * Five entries at positions 0 to 4; the loading-button positions at the end of the class fall
     * in the same range.
     */
    public static final int[] styleableWindowAttrs;
    public static final int styleableWindow_android_background;
    public static final int styleableWindow_android_navigationBarColor;
    public static final int styleableWindow_vk_auth_windowAnimationsStyle;
    public static final int styleableWindow_vk_auth_windowDialogStyle;
    public static final int styleableWindow_vk_auth_windowEnterAnimation;

    /**
     * One entry, at position 0.
     */
    public static final int[] styleablePreferenceAttrs;
    public static final int styleablePreference_vk_auth_disableBackButton;

    static {
        // These fields are final but are not constant variables, because they are assigned here
        // and not in their declarations. javac therefore does not inline them, and they cannot
        // serve as case labels in a switch. For the arrays, final fixes only the reference: the
        // elements stay writable and are shared by every reader. The value at position 0 here also
        // appears at position 10 of styleableTextAttrs; each array is read on its own, so a shared
        // value does not link their positions.
        styleableGroupAttrs = new int[]{2130969962, 2130969976, 2130970294};
        styleableGroup_ahaha = 0;
        styleableGroup_android_elevation = 1;
        styleableGroup_android_visibility = 2;

        // Position 0 holds the smallest value, in line with the ascending order; 8 plus 3 values
        // make the 11 slots.
        styleableEditAttrs = new int[]{16843364, 2130969932, 2130969933, 2130969934, 2130970078, 2130970079, 2130970080, 2130970081,
                2130970082, 2130970199, 2130970354};
        styleableEdit_android_digits = 0;
        styleableEdit_android_importantForAutofill = 1;
        styleableEdit_android_inputType = 2;
        styleableEdit_android_maxLength = 3;
        styleableEdit_android_privateImeOptions = 4;
        styleableEdit_vk_auth_backgroundTint = 5;
        styleableEdit_vk_auth_css_backgroundColor = 6;
        styleableEdit_vk_auth_css_fontFamily = 8;
        styleableEdit_vk_auth_css_fontSizeInPx = 9;
        styleableEdit_vk_auth_css_fontSizeInPxAfterScale = 10;

        styleableIconAttrs = new int[]{2130970132};
        styleableIcon_vk_auth_iconStyle = 0;

        // Eight values on the first line plus one on the second make the 9 slots that positions 0
        // to 8 address.
        styleableRadioAttrs = new int[]{2130969971, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067,
                2130970068};
        styleableRadio_vk_auth_checkIcon = 0;
        styleableRadio_vk_auth_css_borderColor = 1;
        styleableRadio_vk_auth_css_borderInPx = 2;
        styleableRadio_vk_auth_css_dotSizeInPx = 3;
        styleableRadio_vk_auth_css_marginLeftInPx = 4;
        styleableRadio_vk_auth_css_marginRightInPx = 5;
        styleableRadio_vk_auth_css_margins = 6;
        styleableRadio_vk_auth_css_sizeInPx = 7;
        styleableRadio_vk_auth_flatDrawable = 8;

        // Eight plus three values on two lines make the 11 slots for positions 0 to 10.
        styleableButtonAttrs = new int[]{2130969450, 2130969514, 2130969515, 2130969861, 2130969873, 2130970256, 2130970267, 2130970268,
                2130970269, 2130970270, 2130970350};
        styleableButton_app_cornerRadius = 0;
        styleableButton_android_background = 1;
        styleableButton_android_layout_marginTop = 2;
        styleableButton_vk_auth_backPressMode = 3;
        styleableButton_vk_auth_textStyle = 4;
        styleableButton_vk_auth_backImageAlpha = 5;
        styleableButton_vk_auth_backgroundColor = 6;
        styleableButton_vk_auth_css_backgroundColor = 7;
        styleableButton_vk_auth_css_color = 8;
        styleableButton_vk_auth_css_fontSizeInPx = 9;
        styleableButton_vk_auth_css_fontSizeInPxAfterScale = 10;

        // Spread over four source lines holding 8, 8, 8 and 6 values, which gives the 30 slots
        // that positions 0 to 29 address.
        styleableTextAttrs = new int[]{2130969930, 2130969931, 2130969935, 2130969936, 2130969937, 2130969938, 2130969941, 2130969942,
                2130969943, 2130969959, 2130969962, 2130970031, 2130970032, 2130970051, 2130970052, 2130970053,
                2130970054, 2130970055, 2130970056, 2130970084, 2130970085, 2130970317, 2130970318, 2130970319,
                2130970320, 2130970321, 2130970351, 2130970352, 2130970353, 2130970360};
        styleableText_android_background = 0;
        styleableText_android_drawableBottom = 1;
        styleableText_android_drawableEnd = 2;
        styleableText_android_drawableStart = 3;
        styleableText_android_drawableTop = 4;
        styleableText_android_fontFamily = 5;
        styleableText_android_fontFeatureSettings = 6;
        styleableText_android_padding = 7;
        styleableText_android_paddingBottom = 8;
        styleableText_android_paddingLeft = 9;
        styleableText_android_paddingRight = 10;
        styleableText_android_paddingTop = 11;
        styleableText_android_singleLine = 12;
        styleableText_android_text = 13;
        styleableText_android_textColor = 14;
        styleableText_android_textSize = 15;
        styleableText_android_textStyle = 16;
        styleableText_vk_auth_textStyle = 17;
        styleableText_vk_auth_autoFitTextSize = 18;
        styleableText_vk_auth_css_backgroundColor = 19;
        styleableText_vk_auth_css_color = 20;
        styleableText_vk_auth_css_fontFamily = 21;
        styleableText_vk_auth_css_fontSizeInPx = 22;
        styleableText_vk_auth_css_fontSizeInPxAfterScale = 23;
        styleableText_vk_auth_css_fontWeight = 24;
        styleableText_vk_auth_css_letterSpacing = 25;
        styleableText_vk_auth_css_lineHeight = 26;
        styleableText_vk_auth_css_lineHeightInPx = 27;
        styleableText_vk_auth_css_textOverflow = 28;
        styleableText_vk_auth_textColor = 29;

        // The first two values are smaller than the other three, keeping the ascending order;
        // positions 0 to 4 map one to one onto the five slots.
        styleableWindowAttrs = new int[]{16842904, 16843087, 2130970235, 2130970236, 2130970237};
        styleableWindow_android_background = 0;
        styleableWindow_android_navigationBarColor = 1;
        styleableWindow_vk_auth_windowAnimationsStyle = 2;
        styleableWindow_vk_auth_windowDialogStyle = 3;
        styleableWindow_vk_auth_windowEnterAnimation = 4;

        // A single-entry array with its only position, 0.
        styleablePreferenceAttrs = new int[]{2130970111};
        styleablePreference_vk_auth_disableBackButton = 0;
    }

    // Positions in styleableWindowAttrs {android:textColor, android:text, loadingButtonIconGravity,
    // loadingButtonStartIcon, loadingButtonStartIconColor}, as VkLoadingButton reads them.
    public static final int loadingButtonTextColor = 0;
    /**
     * Unlike the fields above, these are initialized in their declarations with constant
     * expressions, so javac inlines them into the classes that use them; a change here reaches
     * such a class only once that class is recompiled.
     */
    public static final int loadingButtonText = 1;
    /**
     * Values 2 to 4 stay below the five entries of styleableWindowAttrs.
     */
    public static final int loadingButtonIconGravity = 2;
    public static final int loadingButtonStartIcon = 3;
    public static final int loadingButtonStartIconColor = 4;
    // Position in styleableIconAttrs {oauthContainerHeader}, as VkOAuthContainerView reads it.
    public static final int oauthContainerHeader = 0;
}
