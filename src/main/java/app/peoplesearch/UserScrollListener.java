/*
 * Emits a KeyboardHideEvent on the shared subject each time the list enters scroll state 1,
 * RecyclerView's SCROLL_STATE_DRAGGING; the idle and settling states emit nothing.
 */
package app.peoplesearch;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.events.SharedSubject;
import search.KeyboardHideEvent;

public final class UserScrollListener extends RecyclerView.OnScrollListener {
   UserScrollListener() {
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      if (newState == 1) {
         SharedSubject.Companion.getInstance().emit(new KeyboardHideEvent());
      }

   }
}
