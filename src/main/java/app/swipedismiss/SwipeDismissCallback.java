/*
 * Per-phase touch hooks for down, move and up, each receiving the view and its MotionEvent.
 */
package app.swipedismiss;

import android.view.MotionEvent;
import android.view.View;

public interface SwipeDismissCallback {

    void onDown(View view, MotionEvent motionEvent);

    void onMove(View view, MotionEvent motionEvent);

    void onUp(View view, MotionEvent motionEvent);
}
