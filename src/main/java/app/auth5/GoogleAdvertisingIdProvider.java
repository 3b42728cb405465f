/*
 * Singleton AdvertisingIdProvider for the Google advertising ID: it names itself "gaid", stores
 * the ID under the key "googleDeviceId", reports availability only when Google Play services
 * answer with the success result, and reads the ID through AdvertisingIdClient.
 */
package app.auth5;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class GoogleAdvertisingIdProvider extends AdvertisingIdProvider {
    public static final GoogleAdvertisingIdProvider INSTANCE = new GoogleAdvertisingIdProvider();
    /**
     * The primary and fallback keys hold the same string, so both lookups use one key.
     */
    private static final String fallbackKey = "googleDeviceId";
    private static final String primaryKey = "googleDeviceId";

    private GoogleAdvertisingIdProvider() {
    }

    @Override
    protected String getPrimaryKey() {
        return primaryKey;
    }

    @Override
    protected String getFallbackKey() {
        return fallbackKey;
    }

    @Override
    public String getProviderName() {
        return "gaid";
    }

    @Override
    protected boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // isGooglePlayServicesAvailable returns 0 for success; any other result code makes this
        // method return false.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected String fetchAdvertisingId(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Blocking call into Play services; it may throw any of the three declared exceptions,
        // which propagate to the caller unchanged.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        Intrinsics.checkNotNullExpressionValue(info, "getAdvertisingIdInfo(context)");
        return info.getId();
    }
}
