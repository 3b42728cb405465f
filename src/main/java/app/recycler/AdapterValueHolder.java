/*
 * Holds one value on behalf of a RecyclerView adapter. When a different value arrives, it stores
 * the value and posts a full notifyDataSetChanged through TaskDispatcher.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import app.logging.TaskDispatcher;

import kotlin.Unit;

public final class AdapterValueHolder<T> implements ValueUpdater<T> {

    private final RecyclerView.Adapter<?> adapter;
    private T value;

    public AdapterValueHolder(final RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setValueAt(final T val, final int position) {
        // When Intrinsics.areEqual(val, value) holds, nothing is stored and no refresh is posted.
        if (Intrinsics.areEqual(val, value)) {
            return;
        } else if (!Intrinsics.areEqual(val, value)) {
            value = val;
        }
        // The refresh is posted rather than called directly, and position is not used, so the
        // whole adapter rebinds.
        TaskDispatcher.execute(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isSameValue(final T val) {
        // Uses the same null-aware equality as setValueAt.
        return Intrinsics.areEqual(value, val);
    }
}
