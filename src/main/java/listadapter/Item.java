package listadapter;

public interface Item {
    /**
     * Used together with the item's class to match rows across list updates.
     */
    int getItemId();

    final class DefaultImpls {
        // Default item id for implementations that don't provide one
        public static int getItemId(Item item) {
            return 0;
        }
    }
}
