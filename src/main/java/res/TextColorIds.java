package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class TextColorIds {
    public static final int add_label_text = R.color.add_label_text;
}
