/*
 * An item PagedLoader can poll: its index feeds the next request, and isLast ends polling.
 */
package app.browser;

public interface PagedItem {
    int getIndex();

    boolean isLast();
}
