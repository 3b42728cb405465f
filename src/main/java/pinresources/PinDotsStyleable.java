package pinresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PinDotsStyleable {
    public static final int PinDotsView_pdv_factory = R.string.PinDotsView_pdv_factory;
}
