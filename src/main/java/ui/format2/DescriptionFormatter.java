/*
 * Builds a styled description: the title in the primary text color and, when present, a newline
 * plus the subtitle in the secondary color at a smaller fixed size.
 */
package ui.format2;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;

import auth.base.PayTheme;
import kotlin.jvm.internal.Intrinsics;
import miretro.TextLinkSpans;

public final class DescriptionFormatter {
   public static final DescriptionFormatter instance = new DescriptionFormatter();

   public final CharSequence formatDescription(Context context, VkOrderDescription.Description description) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(description, "description");
      SpannableStringBuilder builder = new SpannableStringBuilder();
      TextLinkSpans spans = TextLinkSpans.instance;
      SpannableString title = spans.createColoredText(description.getTitle(), context, PayTheme.textPrimary);
      builder = builder.append((CharSequence)title);
      String subtitleText = description.getSubtitle();
      // A null subtitle leaves only the title, with no trailing newline.
      if (subtitleText != null) {
         SpannableString subtitle = spans.createColoredText(subtitleText, context, PayTheme.textSecondary);
         // Sets the size to 13 density-independent pixels over the whole subtitle, so it scales
         // with screen density but not with the user's font scale.
         subtitle.setSpan(new AbsoluteSizeSpan(13, true), 0, subtitle.length(), 33);
         builder.append('\n').append((CharSequence)subtitle);
      }

      return builder;
   }

   private DescriptionFormatter() {
   }
}
