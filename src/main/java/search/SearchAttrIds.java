package search;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class SearchAttrIds {
    public static final int borderColor = R.attr.avatarBorderColor;
    public static final int bottomOffset = R.attr.bottomOffset;
}
