/*
 * Answers whether a popup may be shown at this moment.
 */
package app.callback;

public interface FlagProvider {
    boolean canShowPopup();
}
