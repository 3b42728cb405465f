package app.selvalix;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIds {
    public static final int logArchiveFailed = R.string.logArchiveFailed;
    public static final int shareLogsTitle = R.string.shareLogsTitle;
}
