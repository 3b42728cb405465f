package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layouts {
    public static final int PROGRESS_BAR = R.layout.progress_bar;
}
