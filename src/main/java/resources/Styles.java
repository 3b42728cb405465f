package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Styles {
    public static final int cardSheet = R.style.cardSheet;
    public static final int fullScreenSheet = R.style.fullScreenSheet;
}
