package fm;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Id {
    public static final int toolbar = R.id.toolbar;
    public static final int vk_ask_pass_view = R.id.vk_ask_pass_view;
}
