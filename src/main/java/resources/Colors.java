package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Colors {
    public static final int notificationAccent = R.color.notificationAccent;
    public static final int notificationLight = R.color.notificationLight;
}
