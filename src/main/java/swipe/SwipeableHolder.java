package swipe;

/**
 * A list row that can be swiped open; the swipe stops at getSwipeWidth pixels.
 */
public interface SwipeableHolder {
    float getSwipeWidth();
}
