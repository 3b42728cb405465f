/*
 * Four scroll states: toward the top, toward the bottom, both ways, or neither.
 */
package ui.items;

public enum ScrollState {
    CAN_SCROLL_TOP,
    CAN_SCROLL_BOTTOM,
    CAN_SCROLL_BOTH,
    CANT_SCROLL
}
