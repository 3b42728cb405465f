/*
 * Lifecycle actions a shortcut presenter exposes to its host screen.
 */
package app.shortcut;

public interface ShortcutActions {
    void resume();

    void start();

    void stop();
}
