package recruiterresources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class IdRes {
    public static final int avatar_image = R.id.avatar_image;
    public static final int footer_text = R.id.footer_text;
    public static final int image_view = R.id.image_view;
    public static final int logo_image = R.id.logo_image;
    public static final int share_button = R.id.share_button;
    public static final int submit_button = R.id.submit_button;
}
