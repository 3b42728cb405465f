package device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import app.core.Notifier;
import ru.pelraro.libnotify.requests.DebugState;
import storage.DeviceParams;

/**
 * This app instance as the notify API sees it: the instance id (made once and kept in the
 * library's DeviceParams) and the device facts named by DeviceInfoKey.
 */
public class DeviceInfo2 implements Notifier {
    private static final String KEY_INSTANCE_ID = "notify_instance_id";

    private final Context context;
    private final DeviceParams params;
    private final DebugState debugState;
    private String id;

    public DeviceInfo2(Context context, DeviceParams params) {
        this.context = context.getApplicationContext();
        this.params = params;
        this.debugState = new DebugState(params);
    }

    /** Makes or loads the instance id once the component is built. */
    @Override
    public void initialize() {
        getId();
    }

    public Context getContext() {
        return context;
    }

    /** The requests' debug mode over the same DeviceParams; one per library instance. */
    public DebugState getDebugState() {
        return debugState;
    }

    /** The instance id, a random UUID made on first use. */
    public synchronized String getId() {
        if (id == null) {
            String stored = params.getString(KEY_INSTANCE_ID);
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                params.putString(KEY_INSTANCE_ID, stored).commit();
            }
            id = stored;
        }
        return id;
    }

    /**
     * Tells this app about a library value, e.g. a new push token: a broadcast of action, limited
     * to this app's package, with params as string extras.
     */
    public void send(String action, Map<String, String> params) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        context.sendBroadcast(intent);
    }

    public Locale getCurrentLocale() {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    /** A text fact, or null when the device does not give it (the advertising id is not read here). */
    public String getStringValue(DeviceInfoKey key) {
        switch (key) {
            case SYSTEM_ID:
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case OS_VERSION:
                return Build.VERSION.RELEASE;
            case APP_VERSION:
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    return info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            case DEVICE_TYPE:
                return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
            case DEVICE_NAME:
                return Build.MODEL;
            case DEVICE_VENDOR:
                return Build.MANUFACTURER;
            case TIME_ZONE:
                return TimeZone.getDefault().getID();
            default:
                return null;
        }
    }

    /** A number fact (RAM in megabytes, screen in pixels), or null when it is not a number. */
    public Integer getIntValue(DeviceInfoKey key) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        switch (key) {
            case CORE_COUNT:
                return Runtime.getRuntime().availableProcessors();
            case RAM_SIZE:
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager == null) {
                    return null;
                }
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(memoryInfo);
                return (int) (memoryInfo.totalMem / (1024L * 1024L));
            case SCREEN_WIDTH:
                return metrics.widthPixels;
            case SCREEN_HEIGHT:
                return metrics.heightPixels;
            default:
                return null;
        }
    }
}
