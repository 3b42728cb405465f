package recruiter;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Strings {
    public static final int candidatesSearchHint = R.string.candidatesSearchHint;
    public static final int searchHint = R.string.searchHint;
}
