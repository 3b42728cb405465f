package p80;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringIds {
    public static final int server_id = R.string.server_id;
}
