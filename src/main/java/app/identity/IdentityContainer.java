/*
 * Combines the identity view callbacks with a ContextProvider typed to IdentityScreen.
 */
package app.identity;

import ui.lifecycle.ContextProvider;

public interface IdentityContainer extends IdentityView2, ContextProvider<IdentityScreen> {
}
