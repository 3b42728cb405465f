package ui.format2;

import d20.h_2;

public final class PhoneMasker {
   public static final PhoneMasker instance = new PhoneMasker();

   public final String maskPhoneNumber(String phoneNumber) {
      h_2.f(phoneNumber, "phoneNumber");
      // The middle is always this literal mask, whatever the number's length.
      return kotlin.text.g_2.G0(phoneNumber, new j20.c_2(0, 1)) + " *** *** ** " + kotlin.text.g_2.G0(phoneNumber, j20.d_2.k(phoneNumber.length() - 2, phoneNumber.length()));
   }

   private PhoneMasker() {
   }
}
