package selection;

/**
 * A list row that opens by a swipe: getSelectionWidth is how far, in pixels, it may open.
 */
public interface SelectableHolder {
    float getSelectionWidth();
}
