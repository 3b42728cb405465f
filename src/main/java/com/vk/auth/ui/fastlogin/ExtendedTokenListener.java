/*
 * Receives the outcome of ExtendTokenManager.extendSilent, which JalsaVelFlow calls after a
 * partial-token error. On success it builds a new JalsaVelInfo that carries the extended token
 * data. It then restarts the auth flow with the same meta info and disposable container. On error
 * it only ends the flow.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.ExtendTokenManager;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import auth2.SlotStateUtils;


public final class ExtendedTokenListener implements ExtendTokenManager.ExtendCallback {

    final JalsaVelInfo info;
    final JalsaVelFlow flow;
    final VkAuthMetaInfo authMetaInfo;
    final CompositeDisposable callback;
    @Override
    public void onSuccess(SlotStateUtils authExtendedSilentToken) {
        Intrinsics.checkNotNullParameter(authExtendedSilentToken, "authExtendedSilentToken");
        String mSilentToken = authExtendedSilentToken.getSilentToken();
        String mAuthSid = authExtendedSilentToken.getAuthSid();
        long mExpireTime = authExtendedSilentToken.getExpireTime();

        // Only auth sid, silent token and expire time are replaced; every other field keeps
        // info's value.
        JalsaVelInfo authInfo = new JalsaVelInfo(
                info.getUserId(),
                mAuthSid,
                mSilentToken,
                mExpireTime,
                info.getFirstName(),
                info.getPhoto50(),
                info.getPhoto100(),
                info.getPhoto200(),
                info.getLastName(),
                info.getPhone(),
                info.getServiceInfo(),
                info.getExtras(),
                info.getWeight(), info.getNickname(), info.getUserHash(), info.getSessionKey()
        );

        // Restarting opens a fresh auth stream; if the container was disposed in the meantime,
        // subscribeAuth only calls onFinish.
        JalsaVelFlow.startAuthFor(flow, authInfo, authMetaInfo, callback);
    }

    @Override
    public void onError() {
        // No error text is reported on this path; onFinish alone closes the flow.
        JalsaVelFlow.getCallback(flow).onFinish();
    }

    ExtendedTokenListener(
            JalsaVelInfo info,
            JalsaVelFlow flow,
            VkAuthMetaInfo authMetaInfo,
            CompositeDisposable callback
    ) {
        super();
        this.info = info;
        this.flow = flow;
        this.authMetaInfo = authMetaInfo;
        this.callback = callback;
    }
}
