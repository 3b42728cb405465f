/*
 * Shared singleton function that takes an auth stream, rejects null and otherwise does nothing, so
 * a stream given to it is never subscribed. JalsaVelFlow uses it to build its AuthErrorHandler.
 */
package com.vk.auth.ui.fastlogin;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;




final class NoOpObservableHandler extends Lambda implements Function1 {
    public static final NoOpObservableHandler INSTANCE;

    @Override
    public Object invoke(Object object) {
        Observable it = (Observable) object;
        Intrinsics.checkNotNullParameter(it, "it");

        return Unit.INSTANCE;
    }

    NoOpObservableHandler() {
        super(1);
    }

    static {
        INSTANCE = new NoOpObservableHandler();
    }
}
