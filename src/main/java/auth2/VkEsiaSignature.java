/*
 * Immutable value holder for four strings: timestamp, scope, state and secret. The constructor
 * rejects a null in any of them. Equality, hashing and the string form all cover the same four
 * fields, so two instances are equal only when every string matches, and equal instances hash
 * alike.
 */
package auth2;

import kotlin.jvm.internal.Intrinsics;


public final class VkEsiaSignature {
   private final String scope;
   private final String secret;
   private final String state;
   private final String timestamp;

   /**
    * Arguments are checked in the order timestamp, scope, state, secret, so a call with several
    * nulls fails on the first of these. The check throws before any field is assigned.
    */
   public VkEsiaSignature(String timestamp, String scope, String state, String secret) {
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(scope, "scope");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(secret, "secret");
      this.timestamp = timestamp;
      this.scope = scope;
      this.state = state;
      this.secret = secret;
   }

   public final String getScope() {
      return this.scope;
   }

   public final String getSecret() {
      return this.secret;
   }

   public final String getState() {
      return this.state;
   }

   public final String getTimestamp() {
      return this.timestamp;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof VkEsiaSignature)) {
         return false;
      } else {
         VkEsiaSignature other = (VkEsiaSignature)o;
         if (!Intrinsics.areEqual(this.timestamp, other.timestamp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scope, other.scope)) {
            return false;
         } else if (!Intrinsics.areEqual(this.state, other.state)) {
            return false;
         } else if (!Intrinsics.areEqual(this.secret, other.secret)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // This is the usual fold with multiplier 31, in field order. The constructor forbids nulls,
      // so no null guard is needed here, and integer overflow simply wraps.
      return ((this.timestamp.hashCode() * 31 + this.scope.hashCode()) * 31 + this.state.hashCode()) * 31 + this.secret.hashCode();
   }

   @Override
   public String toString() {
      String timestamp = this.timestamp;
      String scope = this.scope;
      String state = this.state;
      String secret = this.secret;
      StringBuilder builder = new StringBuilder();
      builder.append("VkEsiaSignature(timestamp=");
      builder.append(timestamp);
      builder.append(", scope=");
      builder.append(scope);
      builder.append(", state=");
      builder.append(state);
      builder.append(", secret=");
      builder.append(secret);
      builder.append(")");
      return builder.toString();
   }
}
