/*
 * Accepts items whose runtime class is clazz or a subclass of it, and builds holders with the
 * given factory.
 */
package listadapter;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class ClassDelegate<T extends Item> extends AdapterDelegate<T> {

    private final Class<?> clazz;
    private final Function1<ViewGroup, ItemViewHolder<T>> vhFactory;

    public ClassDelegate(Class<?> clazz, Function1<? super ViewGroup, ? extends ItemViewHolder<T>> vhFactory) {
        this.clazz = clazz;
        // The cast only narrows the factory's wildcard type; as an unchecked generic cast it does
        // no runtime check.
        this.vhFactory = (Function1<ViewGroup, ItemViewHolder<T>>) (Function1) vhFactory;
    }

    @Override
    public ItemViewHolder<T> createViewHolder(ViewGroup parent) {
        return vhFactory.invoke(parent);
    }

    @Override
    public boolean isForItem(Item item) {
        return clazz.isAssignableFrom(item.getClass());
    }
}
