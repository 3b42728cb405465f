/*
 * Builds the display text for a payment item: the method title from PayMethodResources first. If
 * the item has a description, a space follows, then the label for a LinkedItem, then the
 * description, with the label and description tinted with titleColor.
 */
package ui.format2;

import android.content.Context;
import android.text.SpannableStringBuilder;

import auth.base.PayTheme;
import kotlin.jvm.internal.Intrinsics;
import payment.card.OrderedPaymentItem;
import payment.method.DataFlow;
import payment.method.LinkedItem;
import miretro.PayMethodResources;
import miretro.TextLinkSpans;

public final class ItemTextFormatter {
   public static final ItemTextFormatter instance = new ItemTextFormatter();

   // Default-argument bridge: bit 4 of the mask means the color was omitted.
   public static SpannableStringBuilder formatItem$default(ItemTextFormatter formatter, Context context, DataFlow item, int titleColor, int mask, Object marker) {
      if ((mask & 4) != 0) {
         titleColor = PayTheme.textSecondary;
      }

      return formatter.formatItem(context, item, titleColor);
   }

   public final SpannableStringBuilder formatItem(Context context, DataFlow<? extends OrderedPaymentItem> item, int titleColor) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(item, "item");
      // The title itself gets no color span, so titleColor applies only to the label and
      // description.
      SpannableStringBuilder builder = (new SpannableStringBuilder()).append((CharSequence)PayMethodResources.instance.getPayMethodTitle(context, item));
      String itemData = item.getDescription();
      if (itemData != null) {
         builder.append(" ");
         // E.g. a LinkedItem titled Card with label Visa and description 1234 yields Card Visa
         // 1234; a null description yields just Card, even for a LinkedItem.
         if (item instanceof LinkedItem) {
            builder.append((CharSequence)TextLinkSpans.instance.createColoredText(((LinkedItem)item).getLabel(), context, titleColor)).append(" ");
         }

         builder.append((CharSequence)TextLinkSpans.instance.createColoredText(itemData, context, titleColor));
      }

      return builder;
   }

   private ItemTextFormatter() {
   }
}
