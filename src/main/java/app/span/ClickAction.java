/*
 * Callback that runs when a badge carrying a click span is tapped.
 */
package app.span;

public interface ClickAction {
    void onClick();
}
