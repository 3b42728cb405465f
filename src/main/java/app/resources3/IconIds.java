/*
 * Collects drawable resource ids as int constants in one place. The first block is a lettered icon
 * series with hard-coded literal ids. The second block copies fields from the app's generated
 * R.drawable class. Literal ids stay the same when resources are regenerated, while R-based fields
 * take whatever value R holds at compile time. Some field names differ from the resource names
 * they point to, so trace a field by the R name on its right.
 */
package app.resources3;

import com.bellalor.android.R;

public final class IconIds {
    
    /**
     * Small series: each letter A to Z has a base id plus 0 and 1 variants, so there are three
     * fields per letter.
     */
    public static final int iconSmallA = 2131230925;
    
    public static final int iconSmallA0 = 2131231386;
    
    public static final int iconSmallA1 = 2131231543;
    
    public static final int iconSmallB = 2131230928;
    
    public static final int iconSmallB0 = 2131231388;
    
    public static final int iconSmallB1 = 2131231561;
    
    public static final int iconSmallC = 2131230929;
    
    public static final int iconSmallC0 = 2131231398;
    
    public static final int iconSmallC1 = 2131231563;
    
    public static final int iconSmallD = 2131230930;
    
    public static final int iconSmallD0 = 2131231399;
    
    public static final int iconSmallD1 = 2131231566;
    
    public static final int iconSmallE = 2131230931;
    
    public static final int iconSmallE0 = 2131231400;
    
    public static final int iconSmallE1 = 2131231567;
    
    public static final int iconSmallF = 2131230934;
    
    public static final int iconSmallF0 = 2131231401;
    
    public static final int iconSmallF1 = 2131231568;
    
    public static final int iconSmallG = 2131230935;
    
    public static final int iconSmallG0 = 2131231402;
    
    public static final int iconSmallG1 = 2131231569;
    
    public static final int iconSmallH = 2131230955;
    
    public static final int iconSmallH0 = 2131231403;
    
    public static final int iconSmallH1 = 2131231570;
    
    public static final int iconSmallI = 2131230976;
    
    public static final int iconSmallI0 = 2131231404;
    
    public static final int iconSmallI1 = 2131231571;
    
    public static final int iconSmallJ = 2131230988;
    
    public static final int iconSmallJ0 = 2131231405;
    
    public static final int iconSmallJ1 = 2131231582;
    
    public static final int iconSmallK = 2131230990;
    
    public static final int iconSmallK0 = 2131231406;
    
    public static final int iconSmallK1 = 2131231583;
    
    public static final int iconSmallL = 2131231004;
    
    public static final int iconSmallL0 = 2131231408;
    
    public static final int iconSmallL1 = 2131231588;
    
    public static final int iconSmallM = 2131231042;
    
    public static final int iconSmallM0 = 2131231412;
    
    public static final int iconSmallM1 = 2131231603;
    
    public static final int iconSmallN = 2131231054;
    
    public static final int iconSmallN0 = 2131231417;
    
    public static final int iconSmallN1 = 2131231608;
    
    public static final int iconSmallO = 2131231065;
    
    public static final int iconSmallO0 = 2131231422;
    
    public static final int iconSmallO1 = 2131231610;
    
    public static final int iconSmallP = 2131231078;
    
    public static final int iconSmallP0 = 2131231423;
    
    public static final int iconSmallP1 = 2131231623;
    
    public static final int iconSmallQ = 2131231080;
    
    public static final int iconSmallQ0 = 2131231425;
    
    public static final int iconSmallQ1 = 2131231625;
    
    public static final int iconSmallR = 2131231082;
    
    public static final int iconSmallR0 = 2131231429;
    
    public static final int iconSmallR1 = 2131231636;
    
    public static final int iconSmallS = 2131231091;
    
    public static final int iconSmallS0 = 2131231431;
    
    public static final int iconSmallS1 = 2131231660;
    
    public static final int iconSmallT = 2131231092;
    
    public static final int iconSmallT0 = 2131231432;
    
    public static final int iconSmallT1 = 2131231662;
    
    public static final int iconSmallU = 2131231096;
    
    public static final int iconSmallU0 = 2131231446;
    
    public static final int iconSmallU1 = 2131231663;
    
    public static final int iconSmallV = 2131231097;
    
    public static final int iconSmallV0 = 2131231448;
    
    public static final int iconSmallV1 = 2131231664;
    
    public static final int iconSmallW = 2131231098;
    
    public static final int iconSmallW0 = 2131231449;
    
    public static final int iconSmallW1 = 2131231685;
    
    public static final int iconSmallX = 2131231099;
    
    public static final int iconSmallX0 = 2131231452;
    
    public static final int iconSmallX1 = 2131231689;
    
    public static final int iconSmallY = 2131231100;
    
    public static final int iconSmallY0 = 2131231453;
    
    public static final int iconSmallY1 = 2131231690;
    
    public static final int iconSmallZ = 2131231101;
    
    public static final int iconSmallZ0 = 2131231454;
    
    public static final int iconSmallZ1 = 2131231703;
    
    /**
     * Upper series: each letter has a base id and a 0 variant, but only A to K also have a 1
     * variant.
     */
    public static final int iconUpperA = 2131231102;
    
    public static final int iconUpperA0 = 2131231455;
    
    public static final int iconUpperA1 = 2131231704;
    
    public static final int iconUpperB = 2131231103;
    
    public static final int iconUpperB0 = 2131231456;
    
    public static final int iconUpperB1 = 2131231706;
    
    public static final int iconUpperC = 2131231104;
    
    public static final int iconUpperC0 = 2131231457;
    
    public static final int iconUpperC1 = 2131231713;
    
    public static final int iconUpperD = 2131231106;
    
    public static final int iconUpperD0 = 2131231462;
    
    public static final int iconUpperD1 = 2131231715;
    
    public static final int iconUpperE = 2131231107;
    
    public static final int iconUpperE0 = 2131231463;
    
    public static final int iconUpperE1 = 2131231728;
    
    public static final int iconUpperF = 2131231108;
    
    public static final int iconUpperF0 = 2131231474;
    
    public static final int iconUpperF1 = 2131231732;
    
    public static final int iconUpperG = 2131231111;
    
    public static final int iconUpperG0 = 2131231478;
    
    public static final int iconUpperG1 = 2131231736;
    
    public static final int iconUpperH = 2131231166;
    
    public static final int iconUpperH0 = 2131231483;
    
    public static final int iconUpperH1 = 2131232365;
    
    public static final int iconUpperI = 2131231167;
    
    public static final int iconUpperI0 = 2131231485;
    
    public static final int iconUpperI1 = 2131232372;
    
    public static final int iconUpperJ = 2131231174;
    
    public static final int iconUpperJ0 = 2131231486;
    
    public static final int iconUpperJ1 = 2131232376;
    
    public static final int iconUpperK = 2131231178;
    
    public static final int iconUpperK0 = 2131231490;
    
    public static final int iconUpperK1 = 2131232377;
    
    /**
     * From L onward the upper series stops at the 0 variant, so names such as iconUpperL1 do not
     * exist.
     */
    public static final int iconUpperL = 2131231179;
    
    public static final int iconUpperL0 = 2131231492;
    
    public static final int iconUpperM = 2131231184;
    
    public static final int iconUpperM0 = 2131231493;
    
    public static final int iconUpperN = 2131231187;
    
    public static final int iconUpperN0 = 2131231494;
    
    public static final int iconUpperO = 2131231202;
    
    public static final int iconUpperO0 = 2131231495;
    
    public static final int iconUpperP = 2131231203;
    
    public static final int iconUpperP0 = 2131231496;
    
    public static final int iconUpperQ = 2131231205;
    
    public static final int iconUpperQ0 = 2131231497;
    
    public static final int iconUpperR = 2131231351;
    
    public static final int iconUpperR0 = 2131231501;
    
    public static final int iconUpperS = 2131231355;
    
    public static final int iconUpperS0 = 2131231502;
    
    public static final int iconUpperT = 2131231357;
    
    public static final int iconUpperT0 = 2131231518;
    
    public static final int iconUpperU = 2131231369;
    
    public static final int iconUpperU0 = 2131231519;
    
    public static final int iconUpperV = 2131231371;
    
    public static final int iconUpperV0 = 2131231520;
    
    public static final int iconUpperW = 2131231373;
    
    public static final int iconUpperW0 = 2131231521;
    
    public static final int iconUpperX = 2131231379;
    
    public static final int iconUpperX0 = 2131231528;
    
    public static final int iconUpperY = 2131231380;
    
    public static final int iconUpperY0 = 2131231531;
    
    public static final int iconUpperZ = 2131231382;
    
    public static final int iconUpperZ0 = 2131231532;

    /**
     * The fields below are read from R.drawable, so renaming or removing a drawable breaks
     * compilation here, not at the places that use these fields.
     */
    public static final int arrowBack = R.drawable.arrow_back;
    public static final int arrowDown = R.drawable.arrow_down;
    public static final int backIcon = R.drawable.back_icon;
    public static final int blogMore = R.drawable.blog_more;
    public static final int cardForeground = R.drawable.card_foreground;
    /**
     * Points at check_icon_2, not at a resource named check_icon.
     */
    public static final int checkIcon = R.drawable.check_icon_2;
    public static final int checkMark = R.drawable.check_mark;
    public static final int client_icon = R.drawable.client_icon;
    public static final int clusterLargeBackground = R.drawable.cluster_large_background;
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int comboBannerBackground = R.drawable.combo_banner_background;
    public static final int companiesPlaceholder = R.drawable.companies_placeholder;
    public static final int complaint_sent_image = R.drawable.complaint_sent_image;
    public static final int defaultDialogIcon = R.drawable.default_dialog_icon;
    public static final int dropdownShadow = R.drawable.dropdown_shadow;
    public static final int ecosystemBannerBackground = R.drawable.ecosystem_banner_background;
    public static final int emptyInvitesImage = R.drawable.empty_invites_image;
    public static final int emptyResponsesImage = R.drawable.empty_responses_image;
    public static final int emptySearch = R.drawable.empty_search;
    public static final int emptySearchImage = R.drawable.empty_search_image;
    public static final int expandIcon = R.drawable.expand_icon;
    public static final int favoriteVacanciesPlaceholder = R.drawable.favorite_vacancies_placeholder;
    public static final int filterButtonNormal = R.drawable.filter_button_normal;
    public static final int filterButtonSelected = R.drawable.filter_button_selected;
    public static final int highlightIcon = R.drawable.highlight_icon;
    /**
     * icArrowBack points at ic_arrow_back_2, a different drawable from arrow_back above; icBack
     * points at ic_back_4.
     */
    public static final int icArrowBack = R.drawable.ic_arrow_back_2;
    public static final int icBack = R.drawable.ic_back_4;
    public static final int icClose = R.drawable.ic_close_2;
    public static final int icFilter = R.drawable.ic_filter_2;
    public static final int icSearch = R.drawable.ic_search_2;
    /**
     * The value-added-service icons: elevate, highlight, refresh, super publish and ultra publish
     * each have a Disabled partner. Contact view, publish and the two numbered publish icons do
     * not.
     */
    public static final int icVasContactView = R.drawable.ic_vas_contact_view;
    public static final int icVasElevate = R.drawable.ic_vas_elevate;
    public static final int icVasElevateDisabled = R.drawable.ic_vas_elevate_disabled;
    public static final int icVasHighlight = R.drawable.ic_vas_highlight;
    public static final int icVasHighlightDisabled = R.drawable.ic_vas_highlight_disabled;
    public static final int icVasPublish = R.drawable.ic_vas_publish;
    public static final int icVasRefresh = R.drawable.ic_vas_refresh;
    public static final int icVasRefreshDisabled = R.drawable.ic_vas_refresh_disabled;
    public static final int icVasSuperPublish = R.drawable.ic_vas_super_publish;
    public static final int icVasSuperPublishDisabled = R.drawable.ic_vas_super_publish_disabled;
    public static final int icVasUltraPublish = R.drawable.ic_vas_ultra_publish;
    public static final int icVasUltraPublishDisabled = R.drawable.ic_vas_ultra_publish_disabled;
    public static final int icVasYoulaPublish28 = R.drawable.ic_vas_youla_publish28;
    public static final int icVasYoulaPublish32 = R.drawable.ic_vas_youla_publish32;
    /**
     * ic_back is R.drawable.ic_back, separate from icBack above, which resolves to ic_back_4.
     */
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_quick_filter_bottom = R.drawable.ic_quick_filter_bottom;
    public static final int ic_quick_filter_top = R.drawable.ic_quick_filter_top;
    public static final int ic_selected = R.drawable.ic_selected;
    public static final int ic_toolbar_up = R.drawable.ic_toolbar_up;
    public static final int iconApplication = R.drawable.icon_application;
    /**
     * The message-state icons (sending, sent, read, failed) are separate drawables, not one
     * drawable with states.
     */
    public static final int iconFailed = R.drawable.icon_failed;
    public static final int iconFavorite = R.drawable.icon_favorite;
    public static final int iconRead = R.drawable.icon_read;
    public static final int iconSaveSearch = R.drawable.icon_save_search;
    public static final int iconSending = R.drawable.icon_sending;
    public static final int iconSent = R.drawable.icon_sent;
    /**
     * iconSmall and its filled and outline variants come from R and are unrelated to the literal
     * iconSmallA to Z series above.
     */
    public static final int iconSmall = R.drawable.icon_small;
    public static final int iconSmallFilled = R.drawable.icon_small_filled;
    public static final int iconSmallOutline = R.drawable.icon_small_outline;
    public static final int iconSmallOutlineAccent = R.drawable.icon_small_outline_accent;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    /**
     * The label set mirrors the marker set further down: applied, plain, premium, promo and
     * selected. Only the marker set adds an applied check drawable.
     */
    public static final int labelAppliedIcon = R.drawable.label_applied_icon;
    /**
     * Points at label_background_2, not at a resource named label_background.
     */
    public static final int labelBackground = R.drawable.label_background_2;
    public static final int labelPremiumBackground = R.drawable.label_premium_background;
    public static final int labelPromoBackground = R.drawable.label_promo_background;
    public static final int labelSelectedBackground = R.drawable.label_selected_background;
    public static final int listDivider = R.drawable.list_divider;
    public static final int listSeparator = R.drawable.list_separator;
    public static final int locSmall = R.drawable.loc_small;
    public static final int logoPlaceholder = R.drawable.logo_placeholder;
    public static final int mailIcon = R.drawable.mail_icon;
    /**
     * The map drawables split into a button icon, active and inactive icons, and two separate
     * marker and pin drawables.
     */
    public static final int mapButtonIcon = R.drawable.map_button_icon;
    public static final int mapIconActive = R.drawable.map_icon_active;
    public static final int mapIconInactive = R.drawable.map_icon_inactive;
    public static final int mapMarker = R.drawable.map_marker;
    public static final int map_pin = R.drawable.map_pin;
    public static final int markerAppliedCheck = R.drawable.marker_applied_check;
    public static final int markerAppliedIcon = R.drawable.marker_applied_icon;
    public static final int markerBackground = R.drawable.marker_background;
    public static final int markerPremiumBackground = R.drawable.marker_premium_background;
    public static final int markerPromoBackground = R.drawable.marker_promo_background;
    public static final int markerSelectedBackground = R.drawable.marker_selected_background;
    public static final int nav_icon_form = R.drawable.nav_icon_form;
    public static final int nav_icon_list = R.drawable.nav_icon_list;
    /**
     * navigationIcon resolves to navigation_icon_2; the root and nested navigation icons are
     * separate drawables.
     */
    public static final int navigationIcon = R.drawable.navigation_icon_2;
    /**
     * The three status drawables (negative, pending, positive) are independent resources.
     */
    public static final int negativeStatus = R.drawable.negative_status;
    public static final int nestedNavigationIcon = R.drawable.nested_navigation_icon;
    public static final int noLocation = R.drawable.no_location;
    public static final int noLogo = R.drawable.no_logo;
    public static final int notificationSmall = R.drawable.notification_small;
    public static final int okIcon = R.drawable.ok_icon;
    public static final int pendingStatus = R.drawable.pending_status;
    public static final int pin_vacancy = R.drawable.pin_vacancy;
    public static final int positiveStatus = R.drawable.positive_status;
    public static final int premiumIcon = R.drawable.premium_icon;
    public static final int professionMarkIcon = R.drawable.profession_mark_icon;
    public static final int profile_certificate_check = R.drawable.profile_certificate_check;
    /**
     * Five progress drawables: default and urgent use camelCase field names, while high, low and
     * medium keep the resource names.
     */
    public static final int progressDefault = R.drawable.progress_default;
    public static final int progressUrgent = R.drawable.progress_urgent;
    public static final int progress_high = R.drawable.progress_high;
    public static final int progress_low = R.drawable.progress_low;
    public static final int progress_medium = R.drawable.progress_medium;
    public static final int promoIcon = R.drawable.promo_icon;
    public static final int rateImage = R.drawable.rate_image;
    public static final int resumeBannerImage = R.drawable.resume_banner_image;
    public static final int rootNavigationIcon = R.drawable.root_navigation_icon;
    public static final int savedSearchesPlaceholder = R.drawable.saved_searches_placeholder;
    public static final int searchBackIcon = R.drawable.search_back_icon;
    public static final int searchFieldBackground = R.drawable.search_field_background;
    public static final int searchIcon = R.drawable.search_icon;
    public static final int searchInputBackground = R.drawable.search_input_background;
    public static final int secondTabIcon = R.drawable.second_tab_icon;
    /**
     * Tab background and its selected form are two drawables, like the normal and selected filter
     * buttons above.
     */
    public static final int tabBackground = R.drawable.tab_background;
    public static final int tabBackgroundSelected = R.drawable.tab_background_selected;
    public static final int tabDialogs = R.drawable.tab_dialogs;
    public static final int tabIcon = R.drawable.tab_icon;
    public static final int tabJobs = R.drawable.tab_jobs;
    public static final int tag_background = R.drawable.tag_background;
    public static final int thanksImage = R.drawable.thanks_image;
    public static final int video_resume_placeholder = R.drawable.video_resume_placeholder;
}
