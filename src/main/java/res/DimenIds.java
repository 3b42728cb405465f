package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class DimenIds {
    public static final int priceFormat = R.plurals.vk_votes;
}
