/*
 * Masks a phone number down to its first two and last two characters, e.g. 12345678901 becomes 12
 * *** *** ** 01. Inputs shorter than two characters make substring throw.
 */
package ui.format2;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneMasker {
   public static final PhoneMasker instance = new PhoneMasker();

   public final String maskPhoneNumber(String phoneNumber) {
      Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
      return kotlin.text.StringsKt.substring(phoneNumber, new kotlin.ranges.IntRange(0, 1)) + " *** *** ** " + kotlin.text.StringsKt.substring(phoneNumber, kotlin.ranges.RangesKt.until(phoneNumber.length() - 2, phoneNumber.length()));
   }

   private PhoneMasker() {
   }
}
