/*
 * Named ids for common string resources shared across screens. Each copies the generated field of
 * the same name and holds an id, so a lookup by context is needed to get the text.
 */
package app.resources3;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class CoreStrings {
    public static final int applicationSent = R.string.applicationSent;
    public static final int appliedLabel = R.string.appliedLabel;
    public static final int applyLabel = R.string.applyLabel;
    public static final int cancel = R.string.cancel;
    public static final int copiedToClipboard = R.string.copiedToClipboard;
    public static final int jobSummaryTitle = R.string.jobSummaryTitle;
    /**
     * ok and cancel are plain ids and carry no dialog behaviour of their own.
     */
    public static final int ok = R.string.ok;
    public static final int remoteWork = R.string.remoteWork;
}
