package app.divider;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewLayouts {
    public static final int INPUT_VIEW = R.layout.input_view;
}
