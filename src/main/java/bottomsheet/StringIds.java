package bottomsheet;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int idPrimary = R.string.idPrimary;
    public static final int idSecondary = R.string.idSecondary;
}
