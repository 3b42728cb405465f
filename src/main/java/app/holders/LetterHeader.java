/*
 * Holds one character as an immutable list item, exposed through getLetter.
 */
package app.holders;

public final class LetterHeader extends ItemModel {
    private final char letter;

    public LetterHeader(char c) {
        this.letter = c;
    }

    public final char getLetter() {
        return this.letter;
    }
}
