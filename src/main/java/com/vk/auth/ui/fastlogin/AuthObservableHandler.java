/*
 * One-argument Kotlin function that takes an auth result stream and passes it back into
 * JalsaVelFlow's subscription logic, along with the user info, meta info and container captured at
 * construction. JalsaVelFlow hands it to AuthErrorHandler for each failure.
 */
package com.vk.auth.ui.fastlogin;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;




final class AuthObservableHandler extends Lambda implements Function1 {
    final VkAuthMetaInfo authMetaInfo;
    final CompositeDisposable callback;
    final JalsaVelInfo info;
    final JalsaVelFlow flow;

    @Override
    public Object invoke(Object object) {
        Observable observable = (Observable) object;
        Intrinsics.checkNotNullParameter(observable, "observable");

        // The new stream goes through the same success and error routing and joins the same
        // container, so disposing that container also stops it.
        JalsaVelFlow.subscribeAuthFor(flow, info, observable, authMetaInfo, callback);
        return Unit.INSTANCE;
    }

    AuthObservableHandler(JalsaVelFlow flow, JalsaVelInfo info, VkAuthMetaInfo authMetaInfo, CompositeDisposable callback) {
        super(1);
        this.flow = flow;
        this.info = info;
        this.authMetaInfo = authMetaInfo;
        this.callback = callback;
    }
}
