package ru.pelraro.libnotify.utils.network;

/**
 * NetworkStateWorker treats every value except NONE as online, including CONNECTING.
 */
public enum NetworkType {
    /**
     * the device is offline
     */
    NONE,
    CONNECTING,
    WIFI,
    CELLULAR,
    ROAMING
}
