/*
 * Immutable record of a widget tied to a community and an app: names, icon, group and app ids, a
 * code and a type. Every string field must be non-null at construction, so equals and hashCode
 * call methods on them directly; only name and groupName have getters.
 */
package app.webapp;

public final class CommunityWidget {

    private final String appIcon;

    private final String appName;

    private final String code;
    private final long groupId;

    private final String groupName;
    private final long appId;

    private final String name;

    private final String type;

    /**
     * Throws on the first null among the six string parameters, checked in the order name,
     * appName, appIcon, groupName, code, type; the two long ids need no check.
     */
    public CommunityWidget(String name, String appName, String appIcon, String groupName, long appId, long groupId, String code, String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appIcon, "appIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupName, "groupName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.appName = appName;
        this.appIcon = appIcon;
        this.groupName = groupName;
        this.appId = appId;
        this.groupId = groupId;
        this.code = code;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Two widgets are equal only when all eight fields match; strings go through areEqual and the
     * long ids through plain ==.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommunityWidget)) {
            return false;
        }
        CommunityWidget communityWidget = (CommunityWidget) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, communityWidget.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appName, communityWidget.appName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appIcon, communityWidget.appIcon)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.groupName, communityWidget.groupName)) {
            return false;
        }
        if (this.appId != communityWidget.appId) {
            return false;
        }
        if (this.groupId != communityWidget.groupId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, communityWidget.code)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, communityWidget.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over the eight fields. Long.hashCode(v) is (int)(v ^
        // (v >>> 32)), so appId 1 and appId 4294967296 both contribute 1; such widgets can share a
        // hash while still being unequal.
        return (((((((((((((this.name.hashCode() * 31) + this.appName.hashCode()) * 31) + this.appIcon.hashCode()) * 31) + this.groupName.hashCode()) * 31) + Long.hashCode(this.appId)) * 31) + Long.hashCode(this.groupId)) * 31) + this.code.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "CommunityWidget(name=" + this.name + ", appName=" + this.appName + ", appIcon=" + this.appIcon + ", groupName=" + this.groupName + ", appId=" + this.appId + ", groupId=" + this.groupId + ", code=" + this.code + ", type=" + this.type + ")";
    }
}
