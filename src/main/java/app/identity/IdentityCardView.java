package app.identity;

import ui.lifecycle.Presenter;

/**
 * Presenter type of the identity-card editor.
 */
public interface IdentityCardView extends Presenter {
}
