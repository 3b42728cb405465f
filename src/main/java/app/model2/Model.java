/*
 * Callbacks for entering a model, ticking it with a millisecond time, and exiting.
 */
package app.model2;

public interface Model {
    void onEnter();

    void onTick(long msTime);

    void onExit();
}
