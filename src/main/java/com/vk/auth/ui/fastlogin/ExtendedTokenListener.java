package com.vk.auth.ui.fastlogin;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.ExtendTokenManager;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import tokens.SlotStateUtils;


/**
 * Restarts the full silent auth with the extended token, reusing the original disposable; on error
 * the flow only finishes.
 */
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

        // Only auth sid, silent token and expire time are replaced: 131057 is 2^17 - 1 minus 14,
        // so all 17 bits except 1 to 3 are set and every other field keeps info's value.
        JalsaVelInfo authInfo = JalsaVelInfo.copy$default(
                info,
                null,
                mAuthSid,
                mSilentToken,
                mExpireTime,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0, null, null, null,
                0, 131057, null
        );

        JalsaVelFlow.startAuthFor(flow, authInfo, authMetaInfo, callback);
    }

    @Override
    public void onError() {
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
