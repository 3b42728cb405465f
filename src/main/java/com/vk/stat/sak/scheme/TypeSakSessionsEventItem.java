package com.vk.stat.sak.scheme;

/**
 * The SDK's session statistics item: one step of the SDK's session (its start-up, a session start
 * when the app comes to the foreground, a session end when it leaves), with the SDK version, the
 * app (package and app id), whether this is the app's first session, the user and the device.
 */
public final class TypeSakSessionsEventItem implements com.vk.stat.scheme.TypeAction.SchemeItem {

    /** The session step the item reports. */
    public enum Step {
        INIT_SAK,
        START_SESSION,
        COMPLETE_SESSION
    }

    private final Step step;
    private final String sakVersion;
    private final String packageName;
    private final int appId;
    private final boolean isFirstSession;
    private final long userId;
    private final String deviceId;

    public TypeSakSessionsEventItem(Step step, String sakVersion, String packageName, int appId,
                                    boolean isFirstSession, long userId, String deviceId) {
        this.step = step;
        this.sakVersion = sakVersion;
        this.packageName = packageName;
        this.appId = appId;
        this.isFirstSession = isFirstSession;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public Step getStep() {
        return step;
    }

    public String getSakVersion() {
        return sakVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppId() {
        return appId;
    }

    public boolean isFirstSession() {
        return isFirstSession;
    }

    public long getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "TypeSakSessionsEventItem(step=" + step + ", sakVersion=" + sakVersion + ", packageName=" + packageName
                + ", appId=" + appId + ", isFirstSession=" + isFirstSession + ", userId=" + userId + ", deviceId=" + deviceId + ")";
    }
}
