package app.res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIds {
    public static final int recommendation_text = R.id.recommendation_text;
}
