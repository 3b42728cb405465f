package app.core;

/**
 * A notify component that is set up once, after the library component has been built.
 */
public interface Notifier {
    void initialize();
}
