/*
 * Declares how a passport actions view receives its listener callbacks and its openWelleZaOpen
 * action; the nested bridge lets a caller leave that action out, in which case null is passed on.
 */
package com.vk.auth.passport;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public interface PassportActionsView {
    void openWelleZaOpen(Function0<Boolean> action);

    void setOnBackListener(Function1<? super Boolean, Boolean> action);

    void setOnCloseListener(Function1<? super Boolean, Boolean> action);

    void setOnHelpListener(Function1<? super Boolean, Boolean> action);

    void setOnRetryListener(Function0<Boolean> action);

    void setOnTermsListener(Function1<? super Boolean, Boolean> action);

    final class DefaultImpls {
        // Default-argument bridge: bit 0 of the mask means the action was omitted.
        public static void openWelleZaOpen$default(PassportActionsView actionsView, Function0 action, int mask, Object superCall) {
            // Any non-null superCall aborts with UnsupportedOperationException before the view is
            // touched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openWelleZaOpen");
            }
            // With mask 1 the action becomes null; with mask 0 it is forwarded unchanged.
            actionsView.openWelleZaOpen((mask & 1) != 0 ? null : action);
        }
    }
}
