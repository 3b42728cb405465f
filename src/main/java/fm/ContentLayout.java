package fm;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ContentLayout {
    public static final int auth_ask_password = R.layout.auth_ask_password;
}
