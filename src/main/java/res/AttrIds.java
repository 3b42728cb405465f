package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class AttrIds {
    public static final int shimmer_base_color = R.attr.shimmer_base_color;
    public static final int shimmer_highlight_color = R.attr.shimmer_highlight_color;
}
