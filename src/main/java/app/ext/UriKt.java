/*
 * Calls appendEncodedPath with an empty string on a Uri builder and returns the builder that the
 * call hands back, for chaining.
 */
package app.ext;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriKt {
   public static final Uri.Builder appendEmptyEncodedPath(Uri.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "<this>");
      Uri.Builder result = builder.appendEncodedPath("");
      Intrinsics.checkNotNullExpressionValue(result, "appendEncodedPath(\"\")");
      return result;
   }
}
