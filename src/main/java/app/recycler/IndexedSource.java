/*
 * Combines a list Item with IntMapper's two int mappings. DefaultImpls provides static fallbacks:
 * getItemId delegates to Item's default, and mapPosition returns 0 for any type.
 */
package app.recycler;

import app.divider.IntMapper;

import listadapter.Item;

/**
 * {@link Item} that also maps integer indices through {@link IntMapper}.
 */
public interface IndexedSource extends Item, IntMapper {

    @Override
    int mapCode(int index);

    @Override
    int mapIndex(int index);

    final class DefaultImpls {
        public static int getItemId(IndexedSource $this) {
            return Item.DefaultImpls.getItemId($this);
        }
        public static int mapPosition(IndexedSource $this, int type) {
            return 0;
        }
    }
}
