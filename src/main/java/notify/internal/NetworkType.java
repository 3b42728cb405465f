/*
 * Network policy values; NotifyCore starts its settings at DEFAULT.
 */
package notify.internal;

public enum NetworkType {
    DEFAULT,
    WIFI_ONLY,
    CELLULAR_IF_NOT_METERED,
    DISABLED;
}
