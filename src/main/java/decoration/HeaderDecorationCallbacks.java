package decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared default of HeaderDecoration.Callback.getHeaderPosition.
 */
public final class HeaderDecorationCallbacks {

    private HeaderDecorationCallbacks() {
    }

    /**
     * Walks back from position to the nearest header; -1 when none lies at or before it.
     */
    public static int getHeaderPosition(HeaderDecoration.Callback callback, int position) {
        for (int i = position; i >= 0; i--) {
            if (callback.isHeader(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
