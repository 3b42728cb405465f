package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StyleIds {
    public static final int primaryButton = R.style.primaryButton;
}
