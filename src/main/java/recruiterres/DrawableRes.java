package recruiterres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DrawableRes {
    public static final int ic_back = R.drawable.ic_back_2;
}
