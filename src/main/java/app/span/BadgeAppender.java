/*
 * Contract for text that accumulates coloured badges and hands back the combined result.
 */
package app.span;

public interface BadgeAppender {
    CharSequence getText();
    void appendBadge(String text, int backgroundColor);
}
