/*
 * Keeps a most-recent-first list of weakly held items, so an entry here does not keep its item
 * reachable. put moves or inserts an item at the front, remove drops it, and peekAlive returns the
 * front-most item that is still alive. Each pass prunes the cleared references it walks over, and
 * items are matched with equals rather than identity.
 */
package app.cache2;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeakRefList<T> {
   private ArrayList<WeakReference<T>> refs = new ArrayList<>();

   // Returns the first live referent, dropping cleared references on the way.
   public final T peekAlive() {
      T alive = null;
      Iterator<WeakReference<T>> iterator = this.refs.iterator();

      while (iterator.hasNext()) {
         alive = iterator.next().get();
         if (alive == null) {
            iterator.remove();
         } else {
            Intrinsics.checkNotNullExpressionValue(iterator, "this");
            return alive;
         }
      }

      // This is reached only when the list was empty or every reference had been cleared, so alive
      // is null and every entry has been removed.
      return alive;
   }

   // Moves the item to the front of the list.
   public final void put(T t) {
      Iterator<WeakReference<T>> iterator = refs.iterator();

      while (iterator.hasNext()) {
         T obj = iterator.next().get();
         if (obj == null) {
            iterator.remove();
            continue;
         }

         Intrinsics.checkNotNullExpressionValue(iterator, "this");
         if (Intrinsics.areEqual(t, obj)) {
            iterator.remove();
            break;
         }
      }

      // The insert at index 0 happens after any equal entry was removed. Putting an item that is
      // already present therefore leaves one entry, now first.
      refs.add(0, new WeakReference<>(t));
   }

   /**
    * Removes the first live entry equal to t and prunes cleared references seen before it. It does
    * nothing if t is absent.
    */
   public final void remove(T t) {
      Iterator<WeakReference<T>> iterator = refs.iterator();

      while (iterator.hasNext()) {
         T obj = iterator.next().get();
         if (obj == null) {
            iterator.remove();
            continue;
         }

         Intrinsics.checkNotNullExpressionValue(iterator, "this");
         if (Intrinsics.areEqual(t, obj)) {
            iterator.remove();
            break;
         }
      }
   }
}
