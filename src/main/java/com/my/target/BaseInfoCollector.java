package com.my.target;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

import ad.core.StatsCollector;

/**
 * The basic facts every ad request carries: the app, the device and an id of this installation
 * (made once and kept in the app's preferences).
 */
public final class BaseInfoCollector extends StatsCollector {

    /** The basic facts as last collected. */
    public static final class BaseInfo {
        public final String packageName;
        public final String deviceModel;
        public final String osVersion;
        public final String installId;

        BaseInfo(String packageName, String deviceModel, String osVersion, String installId) {
            this.packageName = packageName;
            this.deviceModel = deviceModel;
            this.osVersion = osVersion;
            this.installId = installId;
        }
    }

    private BaseInfo info;

    public synchronized BaseInfo getInfo() {
        return info;
    }

    /** The id of this installation. */
    public String fingerprint(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_base_info", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    public synchronized void collect(Context context) {
        info = new BaseInfo(context.getPackageName(), Build.MODEL, Build.VERSION.RELEASE, fingerprint(context));
        putStat("app_id", info.packageName);
        putStat("device", info.deviceModel);
        putStat("os_version", info.osVersion);
        putStat("instance_id", info.installId);
    }
}
