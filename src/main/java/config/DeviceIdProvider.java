package config;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * A plugin that supplies a device identifier to the kit. SelvaLixCore initialises every plugin of
 * SuperappVendorConfig at start-up, handing each the shared executor for its background work.
 */
public interface DeviceIdProvider {

    void init(Context context, ExecutorService executor);
}
