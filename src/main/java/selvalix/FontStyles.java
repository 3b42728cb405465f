package selvalix;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class FontStyles {
    public static final int bold = R.style.bold;
    public static final int regular = R.style.regular;
}
