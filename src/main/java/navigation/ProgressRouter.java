package navigation;

/**
 * A checkout host that shows a progress view while a screen loads.
 */
public interface ProgressRouter {
    void hideProgress();
}
