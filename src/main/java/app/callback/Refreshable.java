/*
 * Marks an object that can be asked to refresh itself on demand.
 */
package app.callback;

public interface Refreshable {
    void refresh();
}
