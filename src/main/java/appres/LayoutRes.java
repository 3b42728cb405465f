package appres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int dialogLayout = R.layout.dialog_layout_2;
}
