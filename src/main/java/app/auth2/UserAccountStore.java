/*
 * Contract for a store of accounts keyed by UserId, where each account holds a name, an optional
 * avatar and an exchange token, and each call takes a Context. Companion offers a shared empty
 * store whose reads find nothing and whose writes return false. UserEntry is the value type
 * returned by getAccounts.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.vk.dto.common.id.UserId;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface UserAccountStore {
   UserAccountStore.Companion companion = UserAccountStore.Companion.$$INSTANCE;

   List<UserAccountStore.UserEntry> getAccounts(Context context);

   boolean hasAccount(Context context, UserId userId);

   boolean addAccount(Context context, UserId userId, String name, String avatar, String exchangeToken);

   boolean updateAccount(Context context, UserId userId, String name, String avatar, String exchangeToken);

   boolean removeAccount(Context context, UserId userId);

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * The empty store returns an empty list from getAccounts and false from every other method,
       * whatever the input.
       */
      private static final UserAccountStore EMPTY = new UserAccountStore() {
         @Override
         public List<UserAccountStore.UserEntry> getAccounts(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return CollectionsKt.emptyList();
         }

         @Override
         public boolean hasAccount(Context context, UserId userId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            return false;
         }

         @Override
         public boolean addAccount(Context context, UserId userId, String name, String avatar, String exchangeToken) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
            return false;
         }

         @Override
         public boolean updateAccount(Context context, UserId userId, String name, String avatar, String exchangeToken) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
            return false;
         }

         @Override
         public boolean removeAccount(Context context, UserId userId) {
            return false;
         }
      };

      private Companion() {
      }

      public final UserAccountStore getEmpty() {
         return EMPTY;
      }
   }

   /**
    * Value describing one stored account, with private fields and no setters; loggedIn has no
    * getter and is read only by equals, hashCode and toString.
    */
   public static final class UserEntry {
      private UserId userId;
      private String name;
      private String avatar;
      private String exchangeToken;
      private boolean loggedIn;

      public UserEntry(UserId userId, String name, String avatar, String exchangeToken, boolean loggedIn) {
         this.userId = userId;
         this.name = name;
         this.avatar = avatar;
         this.exchangeToken = exchangeToken;
         this.loggedIn = loggedIn;
      }

      public final UserId getUserId() {
         return this.userId;
      }

      public final String getName() {
         return this.name;
      }

      public final String getAvatar() {
         return this.avatar;
      }

      public final String getExchangeToken() {
         return this.exchangeToken;
      }

      /**
       * True only when all five fields match under null-safe equality, so two entries with null
       * avatars are equal when everything else matches.
       */
      @Override
      public boolean equals(Object other) {
         boolean result;
         if(this == other) {
            result = true;
         } else {
            result = false;
            if(other instanceof UserAccountStore.UserEntry) {
               if(Intrinsics.areEqual(this.userId, ((UserAccountStore.UserEntry)other).userId)) {
                  result = false;
                  if(Intrinsics.areEqual(this.name, ((UserAccountStore.UserEntry)other).name)) {
                     result = false;
                     if(Intrinsics.areEqual(this.avatar, ((UserAccountStore.UserEntry)other).avatar)) {
                        result = false;
                        if(Intrinsics.areEqual(this.exchangeToken, ((UserAccountStore.UserEntry)other).exchangeToken)) {
                           result = false;
                           if(this.loggedIn == ((UserAccountStore.UserEntry)other).loggedIn) {
                              result = true;
                           }
                        }
                     }
                  }
               }
            }
         }

         return result;
      }

      @Override
      public int hashCode() {
         // Only avatar is null-guarded; a null userId, name or exchangeToken makes this throw
         // NullPointerException.
         int userIdHash = this.userId.hashCode();
         int nameHash = this.name.hashCode();
         String avatar = this.avatar;
         int avatarHash;
         if(avatar == null) {
            avatarHash = 0;
         } else {
            avatarHash = avatar.hashCode();
         }

         int exchangeTokenHash = this.exchangeToken.hashCode();
         byte loggedInHash;
         if(this.loggedIn) {
            loggedInHash = 1;
         } else {
            loggedInHash = 0;
         }

         // Combines the fields with multiplier 31 in the order userId, name, avatar,
         // exchangeToken, loggedIn. For example, hashes 1 and 2, a null avatar (0), token hash 3
         // and loggedIn true give ((33*31 + 0)*31 + 3)*31 + 1 = 983197.
         return ((avatarHash + (userIdHash * 31 + nameHash) * 31) * 31 + exchangeTokenHash) * 31 + loggedInHash;
      }

      @Override
      public String toString() {
         UserId userId = this.userId;
         String name = this.name;
         String avatar = this.avatar;
         String exchangeToken = this.exchangeToken;
         boolean loggedIn = this.loggedIn;
         // Prints every field in declaration order, and a null avatar appears as the text null,
         // e.g. UserEntry(userId=…, name=n, avatar=null, exchangeToken=t, loggedIn=false).
         return "UserEntry(userId=" + userId + ", name=" + name + ", avatar=" + avatar + ", exchangeToken=" + exchangeToken + ", loggedIn=" + loggedIn + ')';
      }
   }
}
