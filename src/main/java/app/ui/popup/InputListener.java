/*
 * Callbacks for committed text paired with an item of type T, dismissal, touch events and focus
 * state; onTextCommitted returns a boolean.
 */
package app.ui.popup;

import android.text.Editable;
import android.view.MotionEvent;

public interface InputListener<T> {

    boolean onTextCommitted(Editable text, T item);

    // обработка события dismiss
    void onDismiss();

    // слушаем onTouch событие
    void onTouchEvent(MotionEvent event);

    void setActive(boolean hasFocus);
}
