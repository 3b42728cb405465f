package app.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int SHARE_CHOOSER_TITLE = R.string.SHARE_CHOOSER_TITLE;
}
