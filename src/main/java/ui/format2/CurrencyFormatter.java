package ui.format2;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.logging.StringUtils;
import d20.h_2;

public final class CurrencyFormatter {
   public static final CurrencyFormatter instance = new CurrencyFormatter();

   public final String formatAmount(int amount, VkTransactionInfo.b_2 currency) {
      h_2.f(currency, "currency");
      StringUtils utils = StringUtils.instance;
      String currencySymbol = currency.j();
      return StringUtils.formatPrice$default(utils, amount, currencySymbol, '\u0000', 4, (Object)null);
   }

   private CurrencyFormatter() {
   }
}
