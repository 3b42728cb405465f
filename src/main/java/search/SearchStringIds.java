package search;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class SearchStringIds {
    public static final int endText = R.string.endText;
    public static final int title = R.string.title;
}
