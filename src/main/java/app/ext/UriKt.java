package app.ext;

import android.net.Uri;

import util.Intrinsics;

public final class UriKt {
   /**
    * Returns the same builder, so calls can be chained.
    */
   public static final Uri.Builder appendEmptyEncodedPath(Uri.Builder builder) {
      Intrinsics.f(builder, "<this>");
      Uri.Builder result = builder.appendEncodedPath("");
      Intrinsics.e(result, "appendEncodedPath(\"\")");
      return result;
   }
}
