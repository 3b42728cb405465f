package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Layout {
    public static final int vk_auth_user_avatar_view = R.layout.vk_auth_user_avatar_view;
    public static final int vk_migration_item_view = R.layout.vk_migration_item_view;
    public static final int vk_migration_view = R.layout.vk_migration_view;
}
