package resources;

import com.bellalor.android.R;

/**
 * Defaults of the progress dialog, each pointing at the generated com.bellalor.android.R.
 */
public final class ProgressDialogDefaults {
    public static final int MESSAGE = R.string.loading;
}
