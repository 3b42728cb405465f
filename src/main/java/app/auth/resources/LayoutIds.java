package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutIds {
    public static final int auth_phone_fragment = R.layout.auth_phone_fragment;
    public static final int choose_method_fragment = R.layout.choose_method_fragment;
    public static final int confirmation_info_item = R.layout.confirmation_info_item;
    public static final int existing_profile_password = R.layout.existing_profile_password;
    public static final int existing_profile_phone = R.layout.existing_profile_phone;
}
