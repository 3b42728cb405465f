/*
 * Reasons a logout can be reported with; six constants.
 */
package com.vk.auth.validation;

public enum LogoutReason {
    LOGGED_OUT,
    LOGOUT,
    LATER,
    CANCEL,
    CANCEL_ROUTER,
    API
}
