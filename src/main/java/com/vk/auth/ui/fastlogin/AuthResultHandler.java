/*
 * Kotlin function given to AuthErrorHandler by JalsaVelFlow; it forwards an AuthResult straight to
 * the flow's AuthCallbacks.onSuccess.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.api.models.AuthResult;




final class AuthResultHandler extends Lambda implements Function1 {
    final JalsaVelFlow flow;
    @Override
    public Object invoke(Object object) {
        AuthResult authResult = (AuthResult) object;
        // A null result throws here, before the callback sees it.
        Intrinsics.checkNotNullParameter(authResult, "it");

        JalsaVelFlow.getCallback(flow)
                .onSuccess(authResult);
        return Unit.INSTANCE;
    }

    AuthResultHandler(JalsaVelFlow flow) {
        super(1);
        this.flow = flow;
    }
}
