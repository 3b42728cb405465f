package app.countrypicker;

/**
 * A list row carrying a single character symbol.
 */
public final class CharItem extends ListItem {
    private final char symbol;

    public CharItem(char symbol) {
        this.symbol = symbol;
    }

    public final char getSymbol() {
        return this.symbol;
    }
}
