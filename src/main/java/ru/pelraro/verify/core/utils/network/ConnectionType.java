/*
 * Enumerates five connection states: none, connecting, Wi-Fi, cellular and roaming.
 */
package ru.pelraro.verify.core.utils.network;

public enum ConnectionType {
    NONE,
    CONNECTING,
    WIFI,
    CELLULAR,
    ROAMING
}
