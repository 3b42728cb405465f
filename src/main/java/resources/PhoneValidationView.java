package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PhoneValidationView {
    public static final int accentColorRes = R.attr.accentColorRes;
    public static final int linkColorRes = R.color.linkColorRes;
}
