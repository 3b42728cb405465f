package components;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int TRACK_ACTIVITIES = R.string.TRACK_ACTIVITIES;
    public static final int TRACK_FRAGMENTS = R.string.TRACK_FRAGMENTS;
}
