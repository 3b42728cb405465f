package com.vk.superapp.browser.utils;

/**
 * How a box the browser opened for a mini app ended without success.
 */
public enum BrowserType {
    CANCELLED,
    DELETED,
    ERROR
}
