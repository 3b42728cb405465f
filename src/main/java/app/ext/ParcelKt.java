/*
 * Stores a boolean in a parcel as one byte, writing 1 for true and 0 for false.
 */
package app.ext;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelKt {
   public static final boolean readBoolean(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "<this>");
      boolean value;
      // Any non-zero byte reads as true, not only 1.
      if(parcel.readByte() != 0) {
         value = true;
      } else {
         value = false;
      }

      return value;
   }

   public static final void writeBoolean(Parcel parcel, boolean value) {
      Intrinsics.checkNotNullParameter(parcel, "<this>");
      byte encoded;
      if(value) {
         encoded = 1;
      } else {
         encoded = 0;
      }

      // Exactly one byte is written, so the matching readBoolean must come at the same point in
      // the read order.
      parcel.writeByte(encoded);
   }
}
