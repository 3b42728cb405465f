package com.vk.auth.ui.fastlogin;

import functions.Function1;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.jalsavel.JalsaVelInfo;

import disposables.CompositeDisposable;

import lang.Unit;

import u00.m_2;

import util.Intrinsics;
import util.Lambda;

/**
 * Retry hook: resubscribes the flow to the given stream with the captured info, meta and
 * disposable, so a disposed container ends the flow with onFinish instead.
 */
final class AuthObservableHandler extends Lambda implements Function1 {
    final VkAuthMetaInfo authMetaInfo;
    final CompositeDisposable callback;
    final JalsaVelInfo info;
    final JalsaVelFlow flow;

    @Override
    public Object invoke(Object object) {
        m_2 observable = (m_2) object;
        Intrinsics.f(observable, "observable");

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
