package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Ids {
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int sheetContainer = R.id.sheetContainer;
    public static final int toolbarAction = R.id.toolbarAction;
}
