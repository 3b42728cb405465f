package app.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PluralRes {
    public static final int years = R.plurals.years;
}
