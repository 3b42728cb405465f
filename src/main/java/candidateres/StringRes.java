package candidateres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int applyingNotAllowed = R.string.applyingNotAllowed;
    public static final int contactUnavailable = R.string.contactUnavailable;
    public static final int noContactPhone = R.string.noContactPhone;
}
