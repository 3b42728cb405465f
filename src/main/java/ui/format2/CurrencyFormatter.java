package ui.format2;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import app.logging.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyFormatter {
   public static final CurrencyFormatter instance = new CurrencyFormatter();

   public final String formatAmount(int amount, VkTransactionInfo.b_2 currency) {
      Intrinsics.checkNotNullParameter(currency, "currency");
      StringUtils utils = StringUtils.instance;
      String currencySymbol = currency.j();
      return StringUtils.formatPrice$default(utils, amount, currencySymbol, '\u0000', 4, (Object)null);
   }

   private CurrencyFormatter() {
   }
}
