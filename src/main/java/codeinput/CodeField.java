/*
 * Controls one code-entry field: highlight, focus, text and enabled state.
 */
package codeinput;

public interface CodeField {
    void setHighlighted(boolean isHighlighted);

    boolean requestFocus();

    void setText(String text);

    void setEnabled(boolean enabled);
}
