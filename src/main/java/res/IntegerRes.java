package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IntegerRes {
    public static final int comment_max_length = R.integer.comment_max_length;
    public static final int description_max_length = R.integer.description_max_length;
    public static final int jobsPerPage = R.integer.jobsPerPage;
}
