package app.auth5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import config.DeviceIdProvider;

/**
 * A device-id plugin that reads a vendor's advertising id. On init it looks the id up on the
 * given executor (the vendor calls block) and keeps it in preferences under the primary key; when
 * the vendor service is missing or the lookup fails, the id stored before under the fallback key
 * is kept there instead.
 */
public abstract class AdvertisingIdProvider implements DeviceIdProvider {

    private static final String PREFS_NAME = "advertising_id_providers";

    protected abstract String getPrimaryKey();

    protected abstract String getFallbackKey();

    public abstract String getProviderName();

    protected abstract boolean isAvailable(Context context);

    protected abstract String fetchAdvertisingId(Context context) throws Exception;

    @Override
    public void init(Context context, ExecutorService executor) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(() -> {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = null;
            try {
                if (isAvailable(appContext)) {
                    id = fetchAdvertisingId(appContext);
                }
            } catch (Throwable ignored) {
            }
            if (id == null || id.isEmpty()) {
                id = prefs.getString(getFallbackKey(), null);
            }
            if (id != null && !id.isEmpty()) {
                prefs.edit().putString(getPrimaryKey(), id).apply();
            }
        });
    }
}
