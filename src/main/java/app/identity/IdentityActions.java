package app.identity;

import com.vk.superapp.api.dto.identity.WebIdentityCard;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import java.util.ArrayList;

/**
 * Card requests of the identity screens; an id of 0 adds a card, any other id edits that card.
 */
public interface IdentityActions {
    void addPhone(WebIdentityLabel label, String phone, int id);

    void addEmail(WebIdentityLabel label, String email, int id);

    void addAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode, int id);

    void loadLabels(String scopeType, ArrayList<WebIdentityLabel> customLabels);

    void deleteCard(WebIdentityCard card);
}
