package bi;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PluralRes {
    public static final int day = R.plurals.day;
}
