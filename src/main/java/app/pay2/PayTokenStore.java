/*
 * Keeps an auth token under one fixed preferences key through PrefsStorage, behind a single shared
 * instance.
 */
package app.pay2;

import java.util.concurrent.ExecutionException;

import storage.PrefsStorage;

public final class PayTokenStore {
   public static final PayTokenStore INSTANCE = new PayTokenStore();

   private PayTokenStore() {
   }

   public final String getAuthToken() throws InterruptedException, ExecutionException {
      // Reads the same key that setAuthToken writes.
      return PrefsStorage.Companion.get("vk_pay_auth_token");
   }

   public final boolean setAuthToken(String token) throws InterruptedException, ExecutionException {
      // The method returns true whenever put returns normally; a failure shows up as a thrown
      // exception, never as false.
      PrefsStorage.Companion.put("vk_pay_auth_token", token);
      return true;
   }
}
