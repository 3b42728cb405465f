/*
 * Holds one TelemetryData and, when run with a TelemetryServiceClient and a tasks e_2, sends that
 * data through the client's service interface and then calls c(null) on the e_2.
 */
package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryRemoteCall implements o_2 {
    public final TelemetryData telemetryData;

    @Override
    public final void a(Object client, Object completion) throws RemoteException {
        TelemetryData telemetryData = this.telemetryData;
        TelemetryServiceClient telemetryServiceClient = (TelemetryServiceClient) client;
        com.google.android.gms.tasks.e_2 completionSource = (com.google.android.gms.tasks.e_2) completion;
        ((ClientTelemetryService) telemetryServiceClient.E()).sendTelemetryData(telemetryData);
        // Runs only after sendTelemetryData returns; a RemoteException skips it and propagates to
        // the caller of a.
        completionSource.c(null);
    }

    public TelemetryRemoteCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
}
