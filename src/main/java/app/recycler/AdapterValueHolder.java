package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import util.Intrinsics;

import functions.Function0;

import app.logging.TaskDispatcher;

import core.Unit;

public final class AdapterValueHolder<T> implements ValueUpdater<T> {

    private final RecyclerView.Adapter<?> adapter;
    private T value;

    public AdapterValueHolder(final RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setValueAt(final T val, final int position) {
        // When Intrinsics.b(val, value) holds, nothing is stored and no refresh is posted.
        if (Intrinsics.b(val, value)) {
            return;
        } else if (!Intrinsics.b(val, value)) {
            value = val;
        }
        // The refresh is posted through TaskDispatcher, not run inline, and position is not used:
        // the whole data set is invalidated.
        TaskDispatcher.post$default(TaskDispatcher.INSTANCE, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        }, 0L, null, 4, null);
    }

    @Override
    public boolean isSameValue(final T val) {
        return Intrinsics.b(value, val);
    }
}
