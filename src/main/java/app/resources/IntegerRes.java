package app.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IntegerRes {
    public static final int commentMaxLength = R.integer.commentMaxLength;
}
