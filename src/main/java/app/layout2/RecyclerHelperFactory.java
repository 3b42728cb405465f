/*
 * Creates a RecyclerViewHelper for a RecyclerView, with one boolean option passed through.
 */
package app.layout2;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerViewHelper;

public interface RecyclerHelperFactory {
    RecyclerViewHelper createHelper(RecyclerView recyclerView, boolean flag);
}
