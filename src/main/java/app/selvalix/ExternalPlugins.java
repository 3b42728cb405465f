package app.selvalix;

import java.util.List;

import app.auth5.AdvertisingIdProvider;
import app.auth5.GoogleAdvertisingIdProvider;
import app.identifier.HuaweiIdProvider;
import config.SuperappVendorConfig;

public final class ExternalPlugins {
   public static final ExternalPlugins INSTANCE = new ExternalPlugins();

   private ExternalPlugins() {
   }

   /**
    * Builds the vendor config with Google's provider first and Huawei's second. A provider that
    * fails to load is caught and left out of the list.
    */
   public final SuperappVendorConfig createPlugins() {
      AdvertisingIdProvider[] providers = new AdvertisingIdProvider[2];
      HuaweiIdProvider huaweiProvider = null;
      GoogleAdvertisingIdProvider googleProvider = null;

      // Each provider is optional; a missing one leaves its slot null.
      try {
         googleProvider = GoogleAdvertisingIdProvider.INSTANCE;
      } catch (Throwable error) {
      }

      providers[0] = googleProvider;

      try {
         huaweiProvider = HuaweiIdProvider.INSTANCE;
      } catch (Throwable error) {
      }

      providers[1] = huaweiProvider;
      List list = kotlin.collections.CollectionsKt.listOfNotNull(providers);
      return new SuperappVendorConfig(list);
   }
}
