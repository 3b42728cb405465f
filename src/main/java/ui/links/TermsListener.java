/*
 * Declares two no-argument callbacks, onPrimary and onSecondary, for implementers.
 */
package ui.links;

public interface TermsListener {
    void onPrimary();
    void onSecondary();
}
