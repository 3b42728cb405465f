/*
 * Formats an amount with the currency's symbol via StringUtils.formatPrice.
 */
package ui.format2;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.logging.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyFormatter {
   public static final CurrencyFormatter instance = new CurrencyFormatter();

   public final String formatAmount(int amount, VkTransactionInfo.Currency currency) {
      Intrinsics.checkNotNullParameter(currency, "currency");
      StringUtils utils = StringUtils.instance;
      // The enum constant's name is used as an ISO 4217 code; an unknown code makes getInstance
      // throw IllegalArgumentException, and the symbol follows the default locale.
      String currencySymbol = java.util.Currency.getInstance(currency.name()).getSymbol();
      return utils.formatPrice(amount, currencySymbol);
   }

   private CurrencyFormatter() {
   }
}
