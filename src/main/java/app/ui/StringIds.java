package app.ui;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int touch_id_dialog_subtitle = R.string.touch_id_dialog_subtitle;
    public static final int touch_id_dialog_title = R.string.touch_id_dialog_title;
}
