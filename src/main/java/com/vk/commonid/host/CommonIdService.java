/*
 * Bound service whose onBind returns a new CommonIdProviderImpl built with this service.
 */
package com.vk.commonid.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.commonid.CommonIdProviderImpl;

public final class CommonIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return new CommonIdProviderImpl(this); }
}
