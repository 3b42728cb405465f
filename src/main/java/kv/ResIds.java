/*
 * Gives this package the view ids it uses. Code here refers to them as ResIds fields, and each
 * value equals the R.id field of the same name.
 */
package kv;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ResIds {
    public static final int action_button = R.id.action_button;
    public static final int action_icon = R.id.action_icon;
    public static final int action_label = R.id.action_label;
    public static final int action_title = R.id.action_title;
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int photo = R.id.photo;
    public static final int subscribe_btn = R.id.subscribe_btn;
    public static final int subscription_label = R.id.subscription_label;
    public static final int title = R.id.title;
}
