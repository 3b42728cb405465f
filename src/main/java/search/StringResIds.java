package search;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringResIds {
    public static final int headerCityNameId = R.string.headerCityNameId;
}
