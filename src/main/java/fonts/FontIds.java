package fonts;

/**
 * Font resources of the app, by the names the code uses.
 */
public final class FontIds {

    public static final int appFont = com.bellalor.android.R.font.app_font;
}
