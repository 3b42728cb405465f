package router;

/**
 * A checkout router that knows how much of the screen the keyboard covers; ViewHeightAdjuster
 * takes that height off the room a screen has.
 */
public interface EventManager {
    int getHeightOffset();
}
