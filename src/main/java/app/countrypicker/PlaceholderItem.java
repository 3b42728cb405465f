/*
 * A stateless country-list placeholder, shared through the single INSTANCE.
 */
package app.countrypicker;

public final class PlaceholderItem extends CountryListItem {
    public static final PlaceholderItem INSTANCE = new PlaceholderItem();

    private PlaceholderItem() {
    }
}
