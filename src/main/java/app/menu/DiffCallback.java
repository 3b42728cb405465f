/*
 * Compares an old and a new list of menu items position by position. Method a checks full equality
 * with Objects.equals, b checks only that ids match, and d and e report the new and old list
 * sizes.
 */
package app.menu;

import java.util.List;
import java.util.Objects;

public final class DiffCallback extends androidx.recyclerview.widget.h_2.b_2 {
    private final List<MenuItem2> newList;
    private final List<MenuItem2> oldList;

    @SuppressWarnings("unchecked")
    public DiffCallback(List<? extends MenuItem2> oldList, List<? extends MenuItem2> newList) {
        this.oldList = (List<MenuItem2>) oldList;
        this.newList = (List<MenuItem2>) newList;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // When both positions equal their list sizes, one past each end, the pair counts as
        // matching instead of being read from the lists.
        if (oldItemPosition == this.oldList.size() && newItemPosition == this.newList.size()) {
            return true;
        }
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition == this.oldList.size() && newItemPosition == this.newList.size()) {
            return true;
        }
        // Items with equal ids count as the same entry even when their other contents differ.
        if (this.oldList.get(oldItemPosition).getId() != this.newList.get(newItemPosition).getId()) {
            return false;
        }
        return true;
    }

    @Override
    public int d() {
        return this.newList.size();
    }

    @Override
    public int e() {
        return this.oldList.size();
    }
}
