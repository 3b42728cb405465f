/*
 * Binder-based client for the remote telemetry service, built by TelemetryClientFactory. It
 * supplies the base class with the interface descriptor, the start action, an extra bundle from
 * its options and a way to turn an IBinder into a ClientTelemetryService, which
 * TelemetryRemoteCall then uses to send data.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.m_2;

import i7.j_2;

public final class TelemetryServiceClient
        extends com.google.android.gms.common.internal.d_2 {

    private final j_2 telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, i7.b_2 clientSettings,
                                  j_2 options, f_2 connectionCallbacks, m_2 connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        telemetryOptions = options;
    }

    @Override
    protected final Bundle B() {
        return telemetryOptions.b();
    }

    @Override
    protected final IInterface t(IBinder iBinder) {
        if (iBinder == null) return null;
        // A binder from the same process may return its local object, which is used directly;
        // otherwise the binder is wrapped in a new ClientTelemetryService proxy. A null binder
        // yields null.
        IInterface queryLocalInterface = iBinder
                .queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryService
                ? (ClientTelemetryService) queryLocalInterface
                : new ClientTelemetryService(iBinder);
    }

    @Override
    public final Feature[] w() {
        return x7.b_2.b;
    }

    @Override
    protected final String F() {
        // Same descriptor string as the one queried in t; change both together.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String G() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean J() {
        return true;
    }

    @Override
    public final int n() {
        return 203400000;
    }
}
