/*
 * Gathers twenty-two view ids from R.id, of the kind passed to findViewById on inflated layouts.
 * Each field keeps the exact name of its R.id entry.
 */
package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIds {
    public static final int add = R.id.add;
    public static final int applyButton = R.id.applyButton;
    public static final int autoBuyCheckBox = R.id.autoBuyCheckBox;
    public static final int autoBuyCheckContainer = R.id.autoBuyCheckContainer;
    public static final int autoBuyLine = R.id.autoBuyLine;
    public static final int balance = R.id.balance;
    public static final int cancelButton = R.id.cancelButton;
    public static final int checkbox = R.id.checkbox;
    public static final int container = R.id.container;
    public static final int declineButton = R.id.declineButton;
    /**
     * Same id as Id.icon, since both copy R.id.icon; the same holds for text below and Id.text.
     */
    public static final int icon = R.id.icon;
    public static final int iconContainer = R.id.iconContainer;
    /**
     * Equal to ViewIds.image, and title further down equals ViewIds.title, since each copies the
     * same R.id field.
     */
    public static final int image = R.id.image;
    public static final int more = R.id.more;
    public static final int recycler = R.id.recycler;
    public static final int retryButton = R.id.retryButton;
    public static final int selected = R.id.selected;
    public static final int separator = R.id.separator;
    public static final int shimmer = R.id.shimmer;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
    public static final int webView = R.id.webView;
}
