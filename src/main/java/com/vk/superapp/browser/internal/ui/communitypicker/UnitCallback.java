/*
 * Stateless zero-argument callback whose invoke has no side effects and returns Unit; callers can
 * share the single INSTANCE.
 */
package com.vk.superapp.browser.internal.ui.communitypicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
final class UnitCallback extends Lambda implements Function0 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    UnitCallback() {
        super(0);
    }
}
