/*
 * Two small collection helpers. One builds a delimited string from a collection and can map each
 * element first; a mask-taking variant of it fills in a missing transform before delegating. The
 * other returns a list that can be changed, reusing the given list when it is already mutable.
 */
package app.ext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtilsKt {
   /**
    * Appends each element, or its mapped value, followed by the delimiter, then trims the last
    * delimiter. For [1, 2] with ", " the builder holds "1, 2, " and trimming two characters gives
    * "1, 2".
    */
   public static final <E> String joinToString(Collection<? extends E> collection, String delimiter, Function1<? super E, ? extends Object> transform) {
      Intrinsics.checkNotNullParameter(collection, "<this>");
      Intrinsics.checkNotNullParameter(delimiter, "delimiter");
      String result;
      // The early return for an empty collection keeps the trim below from running on an empty
      // builder, where a non-empty delimiter would make the new length negative.
      if(collection.isEmpty()) {
         result = "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.setLength(0);
         Iterator<? extends E> iterator = collection.iterator();

         while(iterator.hasNext()) {
            E item = iterator.next();
            if(transform != null) {
               Object mapped = transform.invoke(item);
               // A null from the transform keeps the original element rather than writing null. A
               // null element itself is appended as the text "null".
               if(mapped != null) {
                  item = (E)mapped;
               }
            }

            if(item instanceof Integer) {
               builder.append(((Number)item).intValue());
            } else if(item instanceof Long) {
               builder.append(((Number)item).longValue());
            } else {
               builder.append(item);
            }

            builder.append(delimiter);
         }

         // Drop the trailing delimiter.
         builder.setLength(builder.length() - delimiter.length());
         result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
      }

      return result;
   }

   // Bit 2 of the mask replaces the transform with its default value.
   public static String joinToString$default(Collection collection, String delimiter, Function1 transform, int mask, Object marker) {
      Function1 actualTransform;
      // Only bit 2 is read; when it is set, the caller's transform is dropped and elements are
      // appended unmapped.
      if((mask & 2) != 0) {
         actualTransform = null;
      } else {
         actualTransform = transform;
      }

      return joinToString(collection, delimiter, actualTransform);
   }

   public static final <T> List<T> asMutableList(List<? extends T> list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      List<T> result;
      // A list already seen as mutable is returned as is, so changes through the result also
      // change the caller's list. Otherwise a new mutable list with the same elements is built.
      if(TypeIntrinsics.isMutableList(list)) {
         result = (List<T>)list;
      } else {
         result = CollectionsKt.toMutableList(list);
      }

      return result;
   }
}
