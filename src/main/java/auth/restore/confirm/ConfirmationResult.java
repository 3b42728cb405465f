/*
 * Lists every outcome the confirmation screen can show. Each outcome carries the resource ids for
 * its icon, tint colour, message, optional action button and dismiss label.
 */
package auth.restore.confirm;

import app.auth.resources.ColorResources;
import app.auth.resources.IconResources;
import app.auth.resources.StringIds;

public enum ConfirmationResult {
    ERROR_DENY(IconResources.icon_error, ColorResources.color_error, StringIds.error_message, StringIds.error_deny_button, StringIds.error_dismiss),
    ERROR_ALLOW(IconResources.icon_error, ColorResources.color_error, StringIds.error_message, StringIds.error_allow_button, StringIds.error_dismiss),
    SUCCESS_DENY(IconResources.icon_success, ColorResources.color_normal, StringIds.success_deny_message, StringIds.success_deny_button, StringIds.success_dismiss),
    /**
     * No action button for this outcome, so getButtonRes returns null.
     */
    SUCCESS_ALLOW(IconResources.icon_success, ColorResources.color_normal, StringIds.success_allow_message, null, StringIds.success_dismiss),
    ALREADY_DENIED(IconResources.icon_error, ColorResources.color_normal, StringIds.already_denied_message, StringIds.already_denied_button, StringIds.already_dismiss),
    ALREADY_ALLOWED(IconResources.icon_allowed, ColorResources.color_normal, StringIds.already_allowed_message, StringIds.already_allowed_button, StringIds.already_dismiss),
    ALREADY_CONFIRMED(IconResources.icon_confirmed, ColorResources.color_normal, StringIds.already_confirmed_message, StringIds.already_confirmed_button, StringIds.already_dismiss),
    /**
     * Reuses the already-confirmed icon and message but has no action button, so getButtonRes
     * returns null.
     */
    UNKNOWN_CONFIRMATION(IconResources.icon_confirmed, ColorResources.color_normal, StringIds.already_confirmed_message, null, StringIds.already_dismiss);

    /**
     * Boxed Integer so an outcome can have no button. The other four ids are always present ints.
     */
    private final Integer buttonRes;
    private final int colorRes;
    private final int dismissRes;
    private final int iconRes;
    private final int messageRes;

    ConfirmationResult(int iconRes, int colorRes, int messageRes, Integer buttonRes, int dismissRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.dismissRes = dismissRes;
    }

    public final int getDismissRes() {
        return this.dismissRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    /**
     * Returns null for SUCCESS_ALLOW and UNKNOWN_CONFIRMATION, and callers must check before using
     * the value as a resource id.
     */
    public final Integer getButtonRes() {
        return this.buttonRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }
}
