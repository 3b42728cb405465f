/*
 * Declares the identity contract: create, update and delete calls for addresses, emails and
 * phones, plus reads for card data and labels. Create calls take a WebIdentityLabel and raw
 * values, while update calls take a whole existing object. Delete calls need only an int id.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import java.util.List;

public interface IdentityApi {
    Single<WebIdentityAddress> createAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode);

    Single<WebIdentityEmail> createEmail(WebIdentityLabel label, String email);

    Single<WebIdentityPhone> createPhone(WebIdentityLabel label, String phoneNumber);

    Single<Boolean> deleteAddress(int id);

    Single<Boolean> deleteEmail(int id);

    Single<Boolean> deletePhone(int id);

    Single<WebIdentityCardData> getCardData();

    Single<List<WebIdentityLabel>> getLabels(String type);

    Single<WebIdentityAddress> updateAddress(WebIdentityAddress address);

    Single<WebIdentityEmail> updateEmail(WebIdentityEmail email);

    Single<WebIdentityPhone> updatePhone(WebIdentityPhone phone);
}
