package sharedresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringResources {
    public static final int limited_by_chars_n = R.string.limited_by_chars_n;
    public static final int wrong_phone_number = R.string.wrong_phone_number;
}
