package app.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    public static final int dotOffline = R.drawable.dot_offline;
    public static final int dotOnline = R.drawable.dot_online;
}
