/*
 * Immutable value describing one phone confirm prompt: whether declining is optional, the sid, the
 * masked phone, and an auth flag. sid and phoneMask must be non-null. ValidationPresenter builds
 * it from a ConfirmPhone result, passing confirmRequired as optional and skippable as isAuth. It
 * is read back in startValidation, enterPhone, declineValidation and cancelValidation.
 */
package tn;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationMetaInfo {
    private final boolean isAuth;
    private final boolean optional;
    private final String phoneMask;
    private final String sid;

    /**
     * Argument order is optional, sid, phoneMask, isAuth, so the two booleans sit at opposite ends
     * and are easy to swap by mistake.
     */
    public ValidationMetaInfo(boolean zIsOptional, String sid, String phoneMask, boolean zIsAuth) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(phoneMask, "phoneMask");
        this.optional = zIsOptional;
        this.sid = sid;
        this.phoneMask = phoneMask;
        this.isAuth = zIsAuth;
    }

    public final boolean isOptional() {
        return this.optional;
    }

    public final String getPhoneMask() {
        return this.phoneMask;
    }

    public final String getSid() {
        return this.sid;
    }

    public final boolean isAuth() {
        return this.isAuth;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidationMetaInfo)) {
            return false;
        }
        ValidationMetaInfo validationMetaInfo = (ValidationMetaInfo) other;
        if (this.optional != validationMetaInfo.optional) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sid, validationMetaInfo.sid)) {
            return false;
        }
        if (Intrinsics.areEqual(this.phoneMask, validationMetaInfo.phoneMask)) {
            return this.isAuth == validationMetaInfo.isAuth;
        }
        return false;
    }

    public int hashCode() {
        // Each boolean counts as 1 or 0, and all four fields take part, matching equals.
        boolean z = this.optional;
        int i = 0;
        if (z) {
            i = 1;
        }
        int iHashCode = ((((i * 31) + this.sid.hashCode()) * 31) + this.phoneMask.hashCode()) * 31;
        boolean z2 = this.isAuth;
        return iHashCode + (z2 ? 1 : 0);
    }

    public String toString() {
        // The printed label is ValidationDialogMetaInfo, not the class name; search logs by that
        // label.
        return "ValidationDialogMetaInfo(optional=" + this.optional + ", sid=" + this.sid + ", phoneMask=" + this.phoneMask + ", isAuth=" + this.isAuth + ')';
    }
}
