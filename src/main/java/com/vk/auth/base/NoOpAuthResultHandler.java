package com.vk.auth.base;

import com.vk.auth.api.models.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Result callback that rejects a null result and otherwise ignores it; one shared instance serves
 * as an empty success handler.
 */
final class NoOpAuthResultHandler
extends Lambda<Unit>
implements Function1<AuthResult, Unit> {
    public static final NoOpAuthResultHandler INSTANCE = new NoOpAuthResultHandler();

    NoOpAuthResultHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(AuthResult authResult) {
        // Only the null check runs; the result is not stored or passed on.
        Intrinsics.checkNotNullParameter(authResult, "it");
        return Unit.INSTANCE;
    }
}
