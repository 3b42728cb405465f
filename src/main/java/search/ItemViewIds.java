package search;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ItemViewIds {
    public static final int areaViewId = R.id.areaViewId;
    public static final int avatar = R.id.avatar;
    public static final int nameViewId = R.id.nameViewId;
    public static final int online = R.id.online;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int verified = R.id.verified;
}
