/*
 * Declares how a row closes its swipe state and registers swipe scroll listeners.
 */
package app.checkout.holders;

import ui.swipes.ButtonsSwipeScrollListener;

public interface SwipeActions {
   void closeSwipe();

   void addButton(ButtonsSwipeScrollListener listener);
}
