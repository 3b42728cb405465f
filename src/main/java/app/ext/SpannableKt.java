/*
 * Converts a SpannableStringBuilder into a SpannableString that carries the builder's text and
 * spans.
 */
package app.ext;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class SpannableKt {
   public static final SpannableString toSpannableString(SpannableStringBuilder builder) {
      Intrinsics.checkNotNullParameter(builder, "<this>");
      return new SpannableString(builder);
   }
}
