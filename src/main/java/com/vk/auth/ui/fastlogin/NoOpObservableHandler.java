package com.vk.auth.ui.fastlogin;

import functions.Function1;

import lang.Unit;

import u00.m_2;

import util.Intrinsics;
import util.Lambda;

/**
 * Accepts a stream and does nothing with it, so retries sent through this handler never
 * resubscribe.
 */
final class NoOpObservableHandler extends Lambda implements Function1 {
    public static final NoOpObservableHandler INSTANCE;

    @Override
    public Object invoke(Object object) {
        m_2 it = (m_2) object;
        Intrinsics.f(it, "it");

        return Unit.INSTANCE;
    }

    NoOpObservableHandler() {
        super(1);
    }

    static {
        INSTANCE = new NoOpObservableHandler();
    }
}
