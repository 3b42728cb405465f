/*
 * Supplies the advertising identifier from the HMS ads identifier SDK as a singleton
 * AdvertisingIdProvider. Both the availability check and the fetch go through the SDK's
 * AdvertisingIdClient, and the provider reports its name as "oaid".
 */
package app.identifier;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import app.auth5.AdvertisingIdProvider;

import java.io.IOException;

/**
 * Provides the Huawei advertising identifier through the HMS ads identifier SDK.
 */
public final class HuaweiIdProvider extends AdvertisingIdProvider {

    public static final HuaweiIdProvider INSTANCE = new HuaweiIdProvider();

    private static final String storageKey;
    private static final String cacheKey;

    static {
        // Both fields hold the same string, so the primary and fallback keys are identical.
        storageKey = cacheKey = "huaweiDeviceId";
    }

    private HuaweiIdProvider() {

    }

    @Override
    protected String getFallbackKey() {
        return cacheKey;
    }

    @Override
    protected String getPrimaryKey() {
        return storageKey;
    }

    @Override
    protected boolean isAvailable(Context context) {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context);
    }

    @Override
    protected String fetchAdvertisingId(Context context) throws IOException {
        // An IOException from the SDK call propagates to the caller.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    @Override
    public String getProviderName() {
        return "oaid";
    }
}
