package auth;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class color {
        public static final int vk_accent = com.bellalor.android.R.color.vk_accent;
        public static final int vk_error = com.bellalor.android.R.color.vk_error;
        public static final int vk_link = com.bellalor.android.R.color.vk_link;
        public static final int vk_status_error = com.bellalor.android.R.color.vk_status_error;
    }

    public static final class drawable {
        public static final int vk_ic_status_error = com.bellalor.android.R.drawable.vk_ic_status_error;
        public static final int vk_ic_status_success = com.bellalor.android.R.drawable.vk_ic_status_success;
        public static final int vk_password_error_background = com.bellalor.android.R.drawable.vk_password_error_background;
    }

    public static final class id {
        public static final int another_account = com.bellalor.android.R.id.another_account;
        public static final int disabled_settings_buttons = com.bellalor.android.R.id.disabled_settings_buttons;
        public static final int error_view = com.bellalor.android.R.id.error_view;
        public static final int exchange_login_legal_notes = com.bellalor.android.R.id.exchange_login_legal_notes;
        public static final int info_header = com.bellalor.android.R.id.info_header;
        public static final int loading_placeholder = com.bellalor.android.R.id.loading_placeholder;
        public static final int login_button = com.bellalor.android.R.id.login_button;
        public static final int name = com.bellalor.android.R.id.name;
        public static final int next = com.bellalor.android.R.id.next;
        public static final int password_container = com.bellalor.android.R.id.password_container;
        public static final int phone = com.bellalor.android.R.id.phone;
        public static final int recycler = com.bellalor.android.R.id.recycler;
        public static final int secondary_button = com.bellalor.android.R.id.secondary_button;
        public static final int settings = com.bellalor.android.R.id.settings;
        public static final int settings_done = com.bellalor.android.R.id.settings_done;
        public static final int status_error_retry = com.bellalor.android.R.id.status_error_retry;
        public static final int status_icon = com.bellalor.android.R.id.status_icon;
        public static final int status_progress = com.bellalor.android.R.id.status_progress;
        public static final int status_text = com.bellalor.android.R.id.status_text;
        public static final int use_another_account = com.bellalor.android.R.id.use_another_account;
        public static final int user_info_group = com.bellalor.android.R.id.user_info_group;
        public static final int user_name = com.bellalor.android.R.id.user_name;
        public static final int user_phone = com.bellalor.android.R.id.user_phone;
        public static final int users_recycler = com.bellalor.android.R.id.users_recycler;
        public static final int vk_terms = com.bellalor.android.R.id.vk_terms;
        public static final int vk_terms_more = com.bellalor.android.R.id.vk_terms_more;
    }

    public static final class layout {
        public static final int exchange_login = com.bellalor.android.R.layout.exchange_login;
        public static final int vk_migration_password = com.bellalor.android.R.layout.vk_migration_password;
        public static final int vk_silent_login = com.bellalor.android.R.layout.vk_silent_login;
    }

    public static final class string {
        public static final int cancel = com.bellalor.android.R.string.cancel;
        public static final int continue_as = com.bellalor.android.R.string.continue_as;
        public static final int continue_as_name = com.bellalor.android.R.string.continue_as_name;
        public static final int delete = com.bellalor.android.R.string.delete;
        public static final int delete_user_message = com.bellalor.android.R.string.delete_user_message;
        public static final int delete_user_title = com.bellalor.android.R.string.delete_user_title;
        public static final int vk_legal_link = com.bellalor.android.R.string.vk_legal_link;
        public static final int vk_legal_link_more = com.bellalor.android.R.string.vk_legal_link_more;
        public static final int vk_legal_link_separator = com.bellalor.android.R.string.vk_legal_link_separator;
        public static final int vk_password_by_email = com.bellalor.android.R.string.vk_password_by_email;
        public static final int vk_silent_login_as = com.bellalor.android.R.string.vk_silent_login_as;
        public static final int vk_silent_status_error = com.bellalor.android.R.string.vk_silent_status_error;
        public static final int vk_silent_status_idle = com.bellalor.android.R.string.vk_silent_status_idle;
        public static final int vk_silent_status_success = com.bellalor.android.R.string.vk_silent_status_success;
    }
}
