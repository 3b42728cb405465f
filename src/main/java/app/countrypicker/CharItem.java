/*
 * A country-list entry that holds one character, stored as given and read back through getSymbol.
 */
package app.countrypicker;

public final class CharItem extends CountryListItem {
    private final char symbol;

    public CharItem(char symbol) {
        this.symbol = symbol;
    }

    public final char getSymbol() {
        return this.symbol;
    }
}
