/*
 * Gives the pin package the PinDotsView attribute array from the generated R and the indexes of
 * its dot-count and factory attributes.
 */
package pinresources;

import com.bellalor.android.R;

/**
 * Attributes of PinDotsView, from the generated com.bellalor.android.R.
 */
public final class PinDotsStyleable {
    public static final int[] PinDotsView = R.styleable.PinDotsView;
    public static final int PinDotsView_pdv_dotCount = R.styleable.PinDotsView_pdv_dotCount;
    public static final int PinDotsView_pdv_factory = R.styleable.PinDotsView_pdv_factory;
}
