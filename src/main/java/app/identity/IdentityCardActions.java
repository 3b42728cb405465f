/*
 * Callbacks a card presenter uses to drive its screen: a loading state, the result of an add, edit
 * or delete, an API error, or the label list to choose from.
 */
package app.identity;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import java.util.List;

/**
 * What the identity-card editor's presenter reports back to its screen.
 */
public interface IdentityCardActions {
    void showLoading();

    void onCardAdded(WebIdentityCard identityCard);

    void onCardEdited(WebIdentityCard identityCard);

    void onCardDeleted();

    void showError(VKApiException it);

    void showLabels(List<WebIdentityLabel> labels);
}
