package resources;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class attr {
        public static final int toolbar_icon_color = com.bellalor.android.R.attr.toolbar_icon_color;
        public static final int vk_accent = com.bellalor.android.R.attr.vk_accent;
        public static final int vk_loading_logo_color = com.bellalor.android.R.attr.vk_loading_logo_color;
        public static final int vk_navigation_bar_color = com.bellalor.android.R.attr.vk_navigation_bar_color;
        public static final int vk_placeholder_icon_color = com.bellalor.android.R.attr.vk_placeholder_icon_color;
        public static final int vk_progress_color = com.bellalor.android.R.attr.vk_progress_color;
    }

    public static final class color {
        public static final int dividerColor = com.bellalor.android.R.color.dividerColor;
        public static final int hintTextColor = com.bellalor.android.R.color.hintTextColor;
        public static final int pageBackground = com.bellalor.android.R.color.pageBackground;
    }

    public static final class dimen {
        public static final int appBarElevation = com.bellalor.android.R.dimen.appBarElevation;
        public static final int peekHeight = com.bellalor.android.R.dimen.peekHeight;
    }

    public static final class drawable {
        public static final int ic_arrow_down = com.bellalor.android.R.drawable.ic_arrow_down;
        public static final int ic_arrow_up = com.bellalor.android.R.drawable.ic_arrow_up;
        public static final int ic_my_location = com.bellalor.android.R.drawable.ic_my_location;
        public static final int vk_icon_app_placeholder = com.bellalor.android.R.drawable.vk_icon_app_placeholder;
        public static final int vk_icon_close = com.bellalor.android.R.drawable.vk_icon_close;
        public static final int vk_icon_error = com.bellalor.android.R.drawable.vk_icon_error;
        public static final int vk_icon_favorite = com.bellalor.android.R.drawable.vk_icon_favorite;
        public static final int vk_icon_game_placeholder = com.bellalor.android.R.drawable.vk_icon_game_placeholder;
        public static final int vk_icon_placeholder_bg = com.bellalor.android.R.drawable.vk_icon_placeholder_bg;
        public static final int vk_icon_recommend = com.bellalor.android.R.drawable.vk_icon_recommend;
        public static final int vk_logo_apps = com.bellalor.android.R.drawable.vk_logo_apps;
        public static final int vk_logo_games = com.bellalor.android.R.drawable.vk_logo_games;
    }

    public static final class id {
        public static final int actionButton = com.bellalor.android.R.id.actionButton;
        public static final int action_button = com.bellalor.android.R.id.action_button;
        public static final int addressText = com.bellalor.android.R.id.addressText;
        public static final int ageText = com.bellalor.android.R.id.ageText;
        public static final int app_bar_shadow = com.bellalor.android.R.id.app_bar_shadow;
        public static final int appbar_layout = com.bellalor.android.R.id.appbar_layout;
        public static final int applyButton = com.bellalor.android.R.id.applyButton;
        public static final int backButton = com.bellalor.android.R.id.backButton;
        public static final int backgroundImage = com.bellalor.android.R.id.backgroundImage;
        public static final int benefitsLayout = com.bellalor.android.R.id.benefitsLayout;
        public static final int benefitsText = com.bellalor.android.R.id.benefitsText;
        public static final int bottomLayout = com.bellalor.android.R.id.bottomLayout;
        public static final int bottom_panel = com.bellalor.android.R.id.bottom_panel;
        public static final int browser_container = com.bellalor.android.R.id.browser_container;
        public static final int callButton = com.bellalor.android.R.id.callButton;
        public static final int card = com.bellalor.android.R.id.card;
        public static final int cardLayout = com.bellalor.android.R.id.cardLayout;
        public static final int categoryText = com.bellalor.android.R.id.categoryText;
        public static final int closeButton = com.bellalor.android.R.id.closeButton;
        public static final int close_icon = com.bellalor.android.R.id.close_icon;
        public static final int conditionalsView = com.bellalor.android.R.id.conditionalsView;
        public static final int confirm_button = com.bellalor.android.R.id.confirm_button;
        public static final int contactButton = com.bellalor.android.R.id.contactButton;
        public static final int contactsStatText = com.bellalor.android.R.id.contactsStatText;
        public static final int contentLayout = com.bellalor.android.R.id.contentLayout;
        public static final int contentScroll = com.bellalor.android.R.id.contentScroll;
        public static final int content_panel = com.bellalor.android.R.id.content_panel;
        public static final int content_stub = com.bellalor.android.R.id.content_stub;
        public static final int continue_btn = com.bellalor.android.R.id.continue_btn;
        public static final int deadlineText = com.bellalor.android.R.id.deadlineText;
        public static final int descriptionField = com.bellalor.android.R.id.descriptionField;
        public static final int descriptionLayout = com.bellalor.android.R.id.descriptionLayout;
        public static final int detail_block = com.bellalor.android.R.id.detail_block;
        public static final int detail_text = com.bellalor.android.R.id.detail_text;
        public static final int detail_title = com.bellalor.android.R.id.detail_title;
        public static final int detailsLayout = com.bellalor.android.R.id.detailsLayout;
        public static final int divider = com.bellalor.android.R.id.divider;
        public static final int dividerView = com.bellalor.android.R.id.dividerView;
        public static final int editButton = com.bellalor.android.R.id.editButton;
        public static final int emptyText = com.bellalor.android.R.id.emptyText;
        public static final int employerText = com.bellalor.android.R.id.employerText;
        public static final int error_bottom_image = com.bellalor.android.R.id.error_bottom_image;
        public static final int experienceText = com.bellalor.android.R.id.experienceText;
        public static final int extraLayout = com.bellalor.android.R.id.extraLayout;
        public static final int extraText = com.bellalor.android.R.id.extraText;
        public static final int first_container = com.bellalor.android.R.id.first_container;
        public static final int first_extra_text = com.bellalor.android.R.id.first_extra_text;
        public static final int first_header = com.bellalor.android.R.id.first_header;
        public static final int first_icon = com.bellalor.android.R.id.first_icon;
        public static final int first_item = com.bellalor.android.R.id.first_item;
        public static final int first_primary_text = com.bellalor.android.R.id.first_primary_text;
        public static final int first_secondary_text = com.bellalor.android.R.id.first_secondary_text;
        public static final int first_title = com.bellalor.android.R.id.first_title;
        public static final int footerLayout = com.bellalor.android.R.id.footerLayout;
        public static final int footerText = com.bellalor.android.R.id.footerText;
        public static final int footer_text = com.bellalor.android.R.id.footer_text;
        public static final int formSubtitleText = com.bellalor.android.R.id.formSubtitleText;
        public static final int formTitleText = com.bellalor.android.R.id.formTitleText;
        public static final int form_panel = com.bellalor.android.R.id.form_panel;
        public static final int genderText = com.bellalor.android.R.id.genderText;
        public static final int headerText = com.bellalor.android.R.id.headerText;
        public static final int header_image = com.bellalor.android.R.id.header_image;
        public static final int header_text = com.bellalor.android.R.id.header_text;
        public static final int heroImage = com.bellalor.android.R.id.heroImage;
        public static final int icon_placeholder = com.bellalor.android.R.id.icon_placeholder;
        public static final int imageView = com.bellalor.android.R.id.imageView;
        public static final int included = com.bellalor.android.R.id.included;
        public static final int infoLayout = com.bellalor.android.R.id.infoLayout;
        public static final int info_container = com.bellalor.android.R.id.info_container;
        public static final int info_note = com.bellalor.android.R.id.info_note;
        public static final int info_subtitle = com.bellalor.android.R.id.info_subtitle;
        public static final int info_text = com.bellalor.android.R.id.info_text;
        public static final int info_title = com.bellalor.android.R.id.info_title;
        public static final int info_value = com.bellalor.android.R.id.info_value;
        public static final int inputField = com.bellalor.android.R.id.inputField;
        public static final int inputLayout = com.bellalor.android.R.id.inputLayout;
        public static final int input_hint = com.bellalor.android.R.id.input_hint;
        public static final int input_title = com.bellalor.android.R.id.input_title;
        public static final int input_wrapper = com.bellalor.android.R.id.input_wrapper;
        public static final int list_view = com.bellalor.android.R.id.list_view;
        public static final int loading_bottom_image = com.bellalor.android.R.id.loading_bottom_image;
        public static final int locationText = com.bellalor.android.R.id.locationText;
        public static final int logo = com.bellalor.android.R.id.logo;
        public static final int logoImage = com.bellalor.android.R.id.logoImage;
        public static final int mapContainer = com.bellalor.android.R.id.mapContainer;
        public static final int mapView = com.bellalor.android.R.id.mapView;
        public static final int meta_text = com.bellalor.android.R.id.meta_text;
        public static final int noteText = com.bellalor.android.R.id.noteText;
        public static final int notesField = com.bellalor.android.R.id.notesField;
        public static final int notesLayout = com.bellalor.android.R.id.notesLayout;
        public static final int option_container = com.bellalor.android.R.id.option_container;
        public static final int option_hint = com.bellalor.android.R.id.option_hint;
        public static final int option_text = com.bellalor.android.R.id.option_text;
        public static final int option_title = com.bellalor.android.R.id.option_title;
        public static final int payText = com.bellalor.android.R.id.payText;
        public static final int phoneField = com.bellalor.android.R.id.phoneField;
        public static final int phoneLayout = com.bellalor.android.R.id.phoneLayout;
        public static final int progress = com.bellalor.android.R.id.progress;
        public static final int publishSwitch = com.bellalor.android.R.id.publishSwitch;
        public static final int questionsLayout = com.bellalor.android.R.id.questionsLayout;
        public static final int questionsView = com.bellalor.android.R.id.questionsView;
        public static final int remoteSwitch = com.bellalor.android.R.id.remoteSwitch;
        public static final int requirementsText = com.bellalor.android.R.id.requirementsText;
        public static final int responsesStatText = com.bellalor.android.R.id.responsesStatText;
        public static final int responsibilitiesText = com.bellalor.android.R.id.responsibilitiesText;
        public static final int salaryText = com.bellalor.android.R.id.salaryText;
        public static final int saveButton = com.bellalor.android.R.id.saveButton;
        public static final int scheduleText = com.bellalor.android.R.id.scheduleText;
        public static final int scroll_view = com.bellalor.android.R.id.scroll_view;
        public static final int search_input = com.bellalor.android.R.id.search_input;
        public static final int search_row = com.bellalor.android.R.id.search_row;
        public static final int second_container = com.bellalor.android.R.id.second_container;
        public static final int second_extra_text = com.bellalor.android.R.id.second_extra_text;
        public static final int second_header = com.bellalor.android.R.id.second_header;
        public static final int second_icon = com.bellalor.android.R.id.second_icon;
        public static final int second_item = com.bellalor.android.R.id.second_item;
        public static final int second_primary_text = com.bellalor.android.R.id.second_primary_text;
        public static final int second_secondary_text = com.bellalor.android.R.id.second_secondary_text;
        public static final int second_title = com.bellalor.android.R.id.second_title;
        public static final int section_block = com.bellalor.android.R.id.section_block;
        public static final int separatorView = com.bellalor.android.R.id.separatorView;
        public static final int shareButton = com.bellalor.android.R.id.shareButton;
        public static final int show_console = com.bellalor.android.R.id.show_console;
        public static final int sidebarLayout = com.bellalor.android.R.id.sidebarLayout;
        public static final int statsDivider = com.bellalor.android.R.id.statsDivider;
        public static final int statsLayout = com.bellalor.android.R.id.statsLayout;
        public static final int statusText = com.bellalor.android.R.id.statusText;
        public static final int subheadText = com.bellalor.android.R.id.subheadText;
        public static final int subheadText2 = com.bellalor.android.R.id.subheadText2;
        public static final int submit_button = com.bellalor.android.R.id.submit_button;
        public static final int subtitleText = com.bellalor.android.R.id.subtitleText;
        public static final int success_dialog = com.bellalor.android.R.id.success_dialog;
        public static final int summary_text = com.bellalor.android.R.id.summary_text;
        public static final int tagsText = com.bellalor.android.R.id.tagsText;
        public static final int text = com.bellalor.android.R.id.text;
        public static final int third_block = com.bellalor.android.R.id.third_block;
        public static final int third_container = com.bellalor.android.R.id.third_container;
        public static final int third_extra_text = com.bellalor.android.R.id.third_extra_text;
        public static final int third_header = com.bellalor.android.R.id.third_header;
        public static final int third_icon = com.bellalor.android.R.id.third_icon;
        public static final int third_item = com.bellalor.android.R.id.third_item;
        public static final int third_primary_text = com.bellalor.android.R.id.third_primary_text;
        public static final int third_secondary_text = com.bellalor.android.R.id.third_secondary_text;
        public static final int third_title = com.bellalor.android.R.id.third_title;
        public static final int titleText = com.bellalor.android.R.id.titleText;
        public static final int title_text = com.bellalor.android.R.id.title_text;
        public static final int toolbar = com.bellalor.android.R.id.toolbar;
        public static final int topDividerView = com.bellalor.android.R.id.topDividerView;
        public static final int urgentSwitch = com.bellalor.android.R.id.urgentSwitch;
        public static final int value_input = com.bellalor.android.R.id.value_input;
        public static final int value_layout = com.bellalor.android.R.id.value_layout;
        public static final int value_row = com.bellalor.android.R.id.value_row;
        public static final int viewsStatText = com.bellalor.android.R.id.viewsStatText;
        public static final int vk_apps_error_retry = com.bellalor.android.R.id.vk_apps_error_retry;
        public static final int vk_connect_view = com.bellalor.android.R.id.vk_connect_view;
        public static final int workHoursText = com.bellalor.android.R.id.workHoursText;
    }

    public static final class layout {
        public static final int auth_base_fragment = com.bellalor.android.R.layout.auth_base_fragment;
        public static final int card_detail = com.bellalor.android.R.layout.card_detail;
        public static final int card_form = com.bellalor.android.R.layout.card_form;
        public static final int form_input = com.bellalor.android.R.layout.form_input;
        public static final int search_list = com.bellalor.android.R.layout.search_list;
        public static final int vacancy_detail = com.bellalor.android.R.layout.vacancy_detail;
        public static final int vk_app_loading = com.bellalor.android.R.layout.vk_app_loading;
        public static final int vk_apps_error = com.bellalor.android.R.layout.vk_apps_error;
        public static final int vk_browser_view = com.bellalor.android.R.layout.vk_browser_view;
        public static final int vk_enter_password_progress_bar = com.bellalor.android.R.layout.vk_enter_password_progress_bar;
        public static final int vk_game_loading = com.bellalor.android.R.layout.vk_game_loading;
    }

    public static final class plurals {
        public static final int vacanciesCount = com.bellalor.android.R.plurals.vacanciesCount;
    }

    public static final class string {
        public static final int action_unavailable = com.bellalor.android.R.string.action_unavailable;
        public static final int application_sent = com.bellalor.android.R.string.application_sent;
        public static final int back_to_map = com.bellalor.android.R.string.back_to_map;
        public static final int cancel = com.bellalor.android.R.string.cancel;
        public static final int copy_toast_msg = com.bellalor.android.R.string.copy_toast_msg;
        public static final int no_vacancies = com.bellalor.android.R.string.no_vacancies;
        public static final int no_vacancies_here = com.bellalor.android.R.string.no_vacancies_here;
        public static final int view_vacancies = com.bellalor.android.R.string.view_vacancies;
        public static final int vk_apps_access_allow = com.bellalor.android.R.string.vk_apps_access_allow;
        public static final int vk_apps_access_disallow = com.bellalor.android.R.string.vk_apps_access_disallow;
        public static final int vk_apps_add = com.bellalor.android.R.string.vk_apps_add;
        public static final int vk_apps_add_vkapp_to_favorite = com.bellalor.android.R.string.vk_apps_add_vkapp_to_favorite;
        public static final int vk_apps_add_vkapp_to_favorite_suggestion = com.bellalor.android.R.string.vk_apps_add_vkapp_to_favorite_suggestion;
        public static final int vk_apps_app_added_to_favorites = com.bellalor.android.R.string.vk_apps_app_added_to_favorites;
        public static final int vk_apps_app_not_recommended = com.bellalor.android.R.string.vk_apps_app_not_recommended;
        public static final int vk_apps_app_recommended = com.bellalor.android.R.string.vk_apps_app_recommended;
        public static final int vk_apps_app_remove_message = com.bellalor.android.R.string.vk_apps_app_remove_message;
        public static final int vk_apps_app_remove_title = com.bellalor.android.R.string.vk_apps_app_remove_title;
        public static final int vk_apps_app_removed = com.bellalor.android.R.string.vk_apps_app_removed;
        public static final int vk_apps_app_removed_from_favorites = com.bellalor.android.R.string.vk_apps_app_removed_from_favorites;
        public static final int vk_apps_cache_has_been_cleared = com.bellalor.android.R.string.vk_apps_cache_has_been_cleared;
        public static final int vk_apps_cancel_request = com.bellalor.android.R.string.vk_apps_cancel_request;
        public static final int vk_apps_common_network_error = com.bellalor.android.R.string.vk_apps_common_network_error;
        public static final int vk_apps_delete = com.bellalor.android.R.string.vk_apps_delete;
        public static final int vk_apps_empty_admin_communities = com.bellalor.android.R.string.vk_apps_empty_admin_communities;
        public static final int vk_apps_game_add_to_menu_subtitle = com.bellalor.android.R.string.vk_apps_game_add_to_menu_subtitle;
        public static final int vk_apps_game_add_to_menu_title = com.bellalor.android.R.string.vk_apps_game_add_to_menu_title;
        public static final int vk_apps_game_added_to_menu = com.bellalor.android.R.string.vk_apps_game_added_to_menu;
        public static final int vk_apps_game_menu_limit_reached = com.bellalor.android.R.string.vk_apps_game_menu_limit_reached;
        public static final int vk_apps_game_remove_message = com.bellalor.android.R.string.vk_apps_game_remove_message;
        public static final int vk_apps_game_remove_title = com.bellalor.android.R.string.vk_apps_game_remove_title;
        public static final int vk_apps_game_removed = com.bellalor.android.R.string.vk_apps_game_removed;
        public static final int vk_apps_game_removed_from_menu = com.bellalor.android.R.string.vk_apps_game_removed_from_menu;
        public static final int vk_apps_group_info_subtitle = com.bellalor.android.R.string.vk_apps_group_info_subtitle;
        public static final int vk_apps_group_info_title = com.bellalor.android.R.string.vk_apps_group_info_title;
        public static final int vk_apps_mini_notifications_allowed = com.bellalor.android.R.string.vk_apps_mini_notifications_allowed;
        public static final int vk_apps_mini_notifications_denied = com.bellalor.android.R.string.vk_apps_mini_notifications_denied;
        public static final int vk_apps_order_timeout_message = com.bellalor.android.R.string.vk_apps_order_timeout_message;
        public static final int vk_apps_order_timeout_ok = com.bellalor.android.R.string.vk_apps_order_timeout_ok;
        public static final int vk_apps_order_timeout_title = com.bellalor.android.R.string.vk_apps_order_timeout_title;
        public static final int vk_apps_recommend_action = com.bellalor.android.R.string.vk_apps_recommend_action;
        public static final int vk_apps_recommend_message = com.bellalor.android.R.string.vk_apps_recommend_message;
        public static final int vk_apps_recommend_title = com.bellalor.android.R.string.vk_apps_recommend_title;
        public static final int vk_apps_remove_from_profile_error = com.bellalor.android.R.string.vk_apps_remove_from_profile_error;
        public static final int vk_apps_removed_from_profile = com.bellalor.android.R.string.vk_apps_removed_from_profile;
        public static final int vk_apps_splash_loading_error = com.bellalor.android.R.string.vk_apps_splash_loading_error;
        public static final int vk_auth_error = com.bellalor.android.R.string.vk_auth_error;
        public static final int vk_common_network_error = com.bellalor.android.R.string.vk_common_network_error;
        public static final int vk_ok = com.bellalor.android.R.string.vk_ok;
        public static final int zoom_out = com.bellalor.android.R.string.zoom_out;
    }

    public static final class style {
        public static final int toolbar_title_text = com.bellalor.android.R.style.toolbar_title_text;
    }

    public static final class styleable {
        public static final int[] VacanciesOnMapView = com.bellalor.android.R.styleable.VacanciesOnMapView;
        public static final int VacanciesOnMapView_withBottomBar = com.bellalor.android.R.styleable.VacanciesOnMapView_withBottomBar;
    }
}
