/*
 * No-argument Kotlin function that JalsaVelFlow gives to AuthErrorHandler; invoking it ends the
 * flow through the flow's AuthCallbacks.onFinish.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;



final class FinishHandler extends Lambda implements Function0 {

    final JalsaVelFlow flow;
    @Override
    public Object invoke() {
        JalsaVelFlow.getCallback(this.flow).onFinish();
        return Unit.INSTANCE;
    }

    FinishHandler(JalsaVelFlow jalsaVelFlow) {
        super(0);
        this.flow = jalsaVelFlow;
    }
}
