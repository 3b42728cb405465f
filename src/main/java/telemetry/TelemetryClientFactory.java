/*
 * Creates the TelemetryServiceClient for TelemetryClient's API, passing its six arguments on
 * unchanged and building a new client on each d call.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.m_2;

import i7.j_2;

final class TelemetryClientFactory extends com.google.android.gms.common.api.a_2.a_3<TelemetryServiceClient, j_2> {
    @Override
    public final TelemetryServiceClient d(
            Context context,
            Looper looper,
            i7.b_2 clientSettings,
            j_2 options,
            f_2 connectionCallbacks,
            m_2 connectionFailedListener) {
        // The options go only to the new client, which later returns their bundle from B.
        return new TelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
