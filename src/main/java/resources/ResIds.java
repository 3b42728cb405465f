package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIds {
    public static final int selectedMark = R.id.selectedMark;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
}
