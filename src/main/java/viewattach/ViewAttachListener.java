package viewattach;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Follows an anchor view: when the anchor leaves its window, the soft keyboard opened for it is
 * hidden and the listener lets go of the view.
 */
public class ViewAttachListener implements View.OnAttachStateChangeListener {

    private final Context context;

    public ViewAttachListener(Context context) {
        this.context = context;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
