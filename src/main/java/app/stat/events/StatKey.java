/*
 * Lists the named stat channels, each tied to the string key that getKey returns for reporting.
 */
package app.stat.events;

import org.jetbrains.annotations.NotNull;

public enum StatKey {
    /**
     * Constant names and keys do not always match: LONG_POLL_LITE_SYNC_METRICS maps to
     * "android_lp_lite_sync" and API_ENTITY_CACHE_HIT_RATE to "api_entity_cache", so search by the
     * key string when tracing a reported value.
     */
    SMALL_NET_STAT("small_net_stat_key"),
    IN_APP_REVIEW("in_app_review_action"),
    IMAGE_CACHE_HIT_RATE("image_cache_hit_rate"),
    IMAGE_CACHE_HIT_DISTR("image_cache_hit_distr"),
    APP_START_PERF_COMMON("app_starts_perf_common"),
    APP_START_PERF_NET("app_starts_perf_net"),
    APP_START_PERF_FTR("app_starts_perf_ftr"),
    APP_START_PERF_TIMES("app_starts_perf_times"),
    SSE_METRICS("android_sse_metrics"),
    LARGE_TRANSACTION("android_large_transaction"),
    SELVALIX_CRASHES("selvalix_crashes"),
    PRIVATE_FILE_MIGRATOR("private_file_migrator"),
    SELVALIX_INIT_TIME("selvalix_init_time"),
    CONTENT_DECODE_METRICS("content_decode_metrics"),
    CONTENT_DECODE_ERROR("content_decode_error"),
    SAK_WIDGET_PERF("sak_widget_perf"),
    UTILS_SERVER_TIME_SOURCE_INFO("utils_server_time_source_info"),
    ENERGY_CONSUMPTION("energy_consumption"),
    MEMORY_LEAKS("memory_leaks"),
    DISABLED_TOGGLE("disabled_toggle"),
    BILLING_PURCHASE_RESTORATION("billing_purchase_restoration"),
    VIDEO_DOWNLOADS_SIZE("video_downloads_size"),
    VALIDATE_API_SCHEME("validate_api_scheme"),
    MEASURE_APP_START("measure_app_start"),
    LONG_POLL_LITE_SYNC_METRICS("android_lp_lite_sync"),
    OVPLAYER_ERROR("ovplayer_error"),
    ON_LOW_MEMORY("on_low_memory"),
    INFLATE_ON_APP_START("inflate_on_app_start"),
    APPLICATION_EXIT_INFO("application_exit_info"),
    OUT_OF_MEMORY("out_of_memory"),
    XOWNER_STAT_INFO("xowner_stat_info"),
    API_ENTITY_CACHE_HIT_RATE("api_entity_cache"),
    LAYOUT_BLACKLISTED_FOR_PRE_INFLATE("layout_blacklisted_for_pre_inflate"),
    PRE_INFLATE_REPORT("pre_inflate_report"),
    LAUNCHER_ICONS_CHANGE("launcher_icon_change"),
    GROUPS_LOAD_SOURCE("groups_load_source"),
    WALL_SUBSCRIPTIONS_REQUEST_SOURCE("wall_subscriptions_request_source");

    /**
     * Keys are distinct across constants. valueOf and name work on the constant names, not on
     * these keys, and nothing here looks a constant up by its key.
     */
    private final String key;

    /**
     * Renaming a constant leaves its key untouched, while editing a key changes what is reported.
     */
    StatKey(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
