/*
 * Immutable configuration record holding a version string, a package name, a numeric app id, a
 * device id and a provider function for a Long user id. Equality, hashing and the string form
 * cover all five fields. The provider is stored and never invoked here; consumers call
 * getUserIdProvider to evaluate it.
 */
package stat;

import kotlin.jvm.internal.Intrinsics;

public final class SuperappStatConfig {
   private final int appId;
   private final String deviceId;
   private final String packageName;
   private final String sakVersion;
   private final kotlin.jvm.functions.Function0<Long> userIdProvider;

   /**
    * appId is a primitive int, so it is the only argument not passed to Intrinsics.checkNotNullParameter.
    */
   public SuperappStatConfig(String sakVersion, String packageName, int appId, String deviceId, kotlin.jvm.functions.Function0<Long> userIdProvider) {
      Intrinsics.checkNotNullParameter(sakVersion, "sakVersion");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(userIdProvider, "userIdProvider");
      this.sakVersion = sakVersion;
      this.packageName = packageName;
      this.appId = appId;
      this.deviceId = deviceId;
      this.userIdProvider = userIdProvider;
   }

   public final int getAppId() {
      return this.appId;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final String getPackageName() {
      return this.packageName;
   }

   public final String getSakVersion() {
      return this.sakVersion;
   }

   public final kotlin.jvm.functions.Function0<Long> getUserIdProvider() {
      return this.userIdProvider;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SuperappStatConfig)) {
         return false;
      } else {
         SuperappStatConfig other = (SuperappStatConfig)o;
         if (!Intrinsics.areEqual(this.sakVersion, other.sakVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
         } else if (this.appId != other.appId) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            // The provider is compared through its own equals, as the strings are. appId is a
            // primitive, so it is compared with != above.
            return false;
         } else if (!Intrinsics.areEqual(this.userIdProvider, other.userIdProvider)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields are folded in the same order that equals checks them, with appId added as its raw
      // int value. For example, the appId step is (sakVersion.hashCode() * 31 +
      // packageName.hashCode()) * 31 + appId. Overflow wraps silently.
      return (((this.sakVersion.hashCode() * 31 + this.packageName.hashCode()) * 31 + this.appId) * 31 + this.deviceId.hashCode()) * 31 + this.userIdProvider.hashCode();
   }

   @Override
   public String toString() {
      String sakVersion = this.sakVersion;
      String packageName = this.packageName;
      int appId = this.appId;
      String deviceId = this.deviceId;
      kotlin.jvm.functions.Function0<Long> userIdProvider = this.userIdProvider;
      StringBuilder builder = new StringBuilder();
      builder.append("SuperappStatConfig(sakVersion=");
      builder.append(sakVersion);
      builder.append(", packageName=");
      builder.append(packageName);
      builder.append(", appId=");
      builder.append(appId);
      builder.append(", deviceId=");
      builder.append(deviceId);
      builder.append(", userIdProvider=");
      // The provider object itself is appended, not its result, so building the string does not
      // call the provider.
      builder.append(userIdProvider);
      builder.append(")");
      return builder.toString();
   }
}
