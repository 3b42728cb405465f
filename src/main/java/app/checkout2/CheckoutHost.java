/*
 * Declares no members of its own; it only fixes ContextProvider's type argument to CheckoutView.
 */
package app.checkout2;

import ui.lifecycle.ContextProvider;

public interface CheckoutHost extends ContextProvider<CheckoutView> {
}
