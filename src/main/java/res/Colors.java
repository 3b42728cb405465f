package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Colors {
    public static final int accent = R.color.accent;
    public static final int similarCompaniesBackground = R.color.similarCompaniesBackground;
}
