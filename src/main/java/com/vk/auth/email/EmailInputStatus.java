/*
 * Immutable value describing the email input: focus, an optional error text and a locked flag.
 * copy and copy$default build altered copies, and equals and hashCode both use all three fields,
 * so equal instances hash alike.
 */
package com.vk.auth.email;

import kotlin.jvm.internal.Intrinsics;

public final class EmailInputStatus {
    private final boolean hasFocus;
    private final String error;
    private final boolean locked;

    public EmailInputStatus(boolean hasFocus, String error, boolean locked) {
        this.hasFocus = hasFocus;
        this.error = error;
        this.locked = locked;
    }

    public final String getError() {
        return this.error;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    public final boolean getLocked() {
        return this.locked;
    }

    // Bits of the mask mark arguments that take the current value.
    public static EmailInputStatus copy$default(EmailInputStatus status, boolean hasFocus, String error, boolean locked, int mask, Object marker) {
        // Mask 5 (bits 1 and 4) keeps hasFocus and locked from status and takes the passed error;
        // mask 0 uses all passed values. The marker argument is never read.
        if ((mask & 1) != 0) {
            hasFocus = status.hasFocus;
        }

        if ((mask & 2) != 0) {
            error = status.error;
        }

        if ((mask & 4) != 0) {
            locked = status.locked;
        }

        return status.copy(hasFocus, error, locked);
    }

    public final EmailInputStatus copy(boolean hasFocus, String error, boolean locked) {
        return new EmailInputStatus(hasFocus, error, locked);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailInputStatus)) {
            return false;
        } else {
            EmailInputStatus status = (EmailInputStatus) other;
            if (this.hasFocus != status.hasFocus) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, status.error)) {
                return false;
            } else {
                return this.locked == status.locked;
            }
        }
    }

    @Override
    public int hashCode() {
        // For hasFocus true, error null and locked true: (1*31 + 0)*31 + 1 = 962.
        int result = this.hasFocus ? 1 : 0;
        result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
        return result * 31 + (this.locked ? 1 : 0);
    }

    @Override
    public String toString() {
        // The printed prefix is "InputStatus", not the class name.
        return "InputStatus(hasFocus=" + this.hasFocus + ", error=" + this.error + ", locked=" + this.locked + ')';
    }
}
