package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIdsLayout {
    public static final int actionSheet = R.layout.action_sheet;
}
