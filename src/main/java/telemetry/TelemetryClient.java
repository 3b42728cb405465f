/*
 * Client for sending TelemetryData through an API named "ClientTelemetry.API". The static block
 * ties a key and a TelemetryClientFactory into one API object shared by every instance; the
 * factory creates the TelemetryServiceClient, and each a(...) call wraps the data in a
 * TelemetryRemoteCall that runs against that client and returns a task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.common.internal.TelemetryData;

import i7.i_2;
import i7.j_2;

public final class TelemetryClient extends com.google.android.gms.common.api.c_2<j_2> implements i_2 {
    public static final int defaultFlags = 0;

    private static final com.google.android.gms.common.api.a_2.g_2<TelemetryServiceClient> clientKey;

    private static final com.google.android.gms.common.api.a_2.a_3<TelemetryServiceClient, j_2> clientFactory;

    private static final com.google.android.gms.common.api.a_2<j_2> API;

    static {
        // The key and factory must exist before the API object is built, since its constructor
        // takes both.
        com.google.android.gms.common.api.a_2.g_2<TelemetryServiceClient> key = new com.google.android.gms.common.api.a_2.g_2<>();
        clientKey = key;
        TelemetryClientFactory factory = new TelemetryClientFactory();
        clientFactory = factory;
        API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", factory, key);
    }

    public TelemetryClient(Context context, j_2 options) {
        super(context, API, options, com.google.android.gms.common.api.c_2.a_2.c);
    }

    @Override
    public final com.google.android.gms.tasks.d_2<Void> a(TelemetryData telemetryData) {
        s_2.a_2 builder = s_2.a();
        builder.d(x7.b_2.a);
        builder.c(false);
        builder.b(new TelemetryRemoteCall(telemetryData));
        return e(builder.a());
    }
}
