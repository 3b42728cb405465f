/*
 * The kinds of notification a NotificationConfig reports: an SMS code or general content.
 */
package ru.pelraro.notify.core.ui.notifications;

public enum NotificationType {
    SMS_CODE,
    CONTENT,
}
