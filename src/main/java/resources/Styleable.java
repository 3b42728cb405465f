package resources;

import com.bellalor.android.R;

/**
 * Attributes of FrameLayoutWithSizeLimit, from the generated com.bellalor.android.R.
 */
public final class Styleable {
    public static final int[] ATTRS = R.styleable.FrameLayoutWithSizeLimit;
    public static final int HEIGHT_RATIO = R.styleable.FrameLayoutWithSizeLimit_heightRatio;
}
