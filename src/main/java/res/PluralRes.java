package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PluralRes {
    public static final int highlighted_jobs = R.plurals.highlighted_jobs;
    public static final int views = R.plurals.views;
}
