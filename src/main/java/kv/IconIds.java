package kv;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IconIds {
    public static final int vk_icon_cancel_outline_24 = R.drawable.vk_icon_cancel_outline_24;
    public static final int vk_icon_done_24 = R.drawable.vk_icon_done_24;
}
