package app.strings;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class CandidateStrings {
    public static final int recruiterBanned = R.string.recruiterBanned;
}
