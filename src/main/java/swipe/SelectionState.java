package swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal for list rows: a row swiped to the left stays open (its callback draws how far)
 * until closeSwipedItem or clearSelection puts it back. While a row is open the list is in
 * selection mode, and a tap on a row should only close it.
 */
public class SelectionState extends ItemTouchHelper {

    private final Callback callback;
    private RecyclerView recyclerView;

    public SelectionState(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Puts the open row back. Returns true when a row was open.
     */
    public boolean closeSwipedItem() {
        final int position = callback.swipedPosition;
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        callback.swipedPosition = RecyclerView.NO_POSITION;
        if (recyclerView != null && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        return true;
    }

    public void clearSelection() {
        closeSwipedItem();
    }

    public boolean isInSelectionMode() {
        return callback.swipedPosition != RecyclerView.NO_POSITION;
    }

    /**
     * Left swipes only, no drag. canSwipe decides per position; onChildDraw draws the row.
     */
    public abstract static class Callback extends ItemTouchHelper.SimpleCallback {
        int swipedPosition = RecyclerView.NO_POSITION;

        public Callback() {
            super(0, ItemTouchHelper.LEFT);
        }

        public boolean canSwipe(int position) {
            return true;
        }

        @Override
        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return canSwipe(viewHolder.getAdapterPosition()) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            swipedPosition = viewHolder.getAdapterPosition();
        }
    }

    /** A Callback for the vacancy feed. */
    public abstract static class SwipeCallback extends Callback {
    }

    /** A Callback for the dialogs list. */
    public abstract static class SelectionCallback extends Callback {
    }
}
