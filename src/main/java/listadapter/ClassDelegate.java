package listadapter;

import android.view.ViewGroup;

import c20.l_2;

public final class ClassDelegate<T extends Item> extends AdapterDelegate<T> {

    private final Class<?> clazz;
    private final l_2<ViewGroup, ItemViewHolder<T>> vhFactory;

    public ClassDelegate(Class<?> clazz, l_2<? super ViewGroup, ? extends ItemViewHolder<T>> vhFactory) {
        this.clazz = clazz;
        // Unchecked cast; the factory must return holders that accept T.
        this.vhFactory = (l_2<ViewGroup, ItemViewHolder<T>>) (l_2) vhFactory;
    }

    @Override
    public ItemViewHolder<T> createViewHolder(ViewGroup parent) {
        return vhFactory.a(parent);
    }

    @Override
    public boolean isForItem(Item item) {
        // Matches items whose class is clazz or a subclass or implementer of it.
        return clazz.isAssignableFrom(item.getClass());
    }
}
