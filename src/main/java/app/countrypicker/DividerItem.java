/*
 * A stateless country-list divider; the private constructor keeps INSTANCE the only one.
 */
package app.countrypicker;

public final class DividerItem extends CountryListItem {
    public static final DividerItem INSTANCE = new DividerItem();

    private DividerItem() {
    }
}
