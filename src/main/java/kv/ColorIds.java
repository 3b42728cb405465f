package kv;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ColorIds {
    public static final int ui_approve = R.color.ui_approve;
    public static final int ui_button_primary_background_destructive_accented = R.color.ui_button_primary_background_destructive_accented;
}
