package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewIds {
    public static final int closeButton = R.id.closeButton;
    public static final int content = R.id.content;
    public static final int contentFrame = R.id.contentFrame;
    public static final int firstButton = R.id.firstButton;
    public static final int image = R.id.image;
    public static final int secondButton = R.id.secondButton;
    public static final int thirdButton = R.id.thirdButton;
    public static final int title = R.id.title;
}
