package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Drawables {
    public static final int ic_mailru = R.drawable.ic_mailru;
}
