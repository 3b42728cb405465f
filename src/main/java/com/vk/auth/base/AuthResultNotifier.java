/*
 * Callback run on each registered auth listener that reports a successful authentication with a
 * captured result.
 */
package com.vk.auth.base;

import app.auth2.AuthFlowListener;

import com.vk.auth.api.models.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AuthResultNotifier
extends Lambda<Unit>
implements Function1<AuthFlowListener, Unit> {
    final AuthResult authResult;

    AuthResultNotifier(AuthResult authResult) {
        super(1);
        this.authResult = authResult;
    }

    @Override
    public final Unit invoke(AuthFlowListener listener) {
        Intrinsics.checkNotNullParameter(listener, "it");
        // Every listener receives the same AuthResult instance captured at construction.
        listener.onAuthSuccess(this.authResult);
        return Unit.INSTANCE;
    }
}
