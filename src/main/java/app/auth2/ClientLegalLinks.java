/*
 * Holds the client's user agreement, privacy and CCPA links, and passes only the user agreement
 * link through EmailAdsHelper.buildAuthUrl when it is read.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import app.auth.errors.EmailAdsHelper;

public final class ClientLegalLinks extends UserAgreementLinks {
   public ClientLegalLinks(String clientUserAgreementLink, String clientPrivacyPolicyLink, String clientPrivacyCcpaLink) {
      super(clientUserAgreementLink, clientPrivacyPolicyLink, clientPrivacyCcpaLink);
      // These null checks run after the superclass has already received the values; the CCPA link
      // is never checked and may be null.
      Intrinsics.checkNotNullParameter(clientUserAgreementLink, "clientUserAgreementLink");
      Intrinsics.checkNotNullParameter(clientPrivacyPolicyLink, "clientPrivacyPolicyLink");
   }

   @Override
   public String getUserAgreementLink() {
      return EmailAdsHelper.instance.buildAuthUrl(super.getUserAgreementLink());
   }
}
