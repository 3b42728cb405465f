package com.vk.auth.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action that does nothing when invoked; the single shared instance is used as an empty callback.
 */
final class NoOpAction
extends Lambda<Unit>
implements Function0<Unit> {
    /**
     * Holds no state, so one instance serves all callers.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
