package coreres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class CoreStrings {
    public static final int highlightTimeLeft = R.string.highlightTimeLeft;
    public static final int ok = R.string.ok;
    public static final int resumeAlreadyHighlighted = R.string.resumeAlreadyHighlighted;
    public static final int resumeHighlighted = R.string.resumeHighlighted;
}
