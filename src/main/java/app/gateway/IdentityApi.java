package app.gateway;

import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import java.util.List;

/**
 * Identity data calls. The delete methods take int ids, while the create and update methods take
 * labels or whole objects.
 */
public interface IdentityApi {
    u00.t_2<WebIdentityAddress> createAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode);

    u00.t_2<WebIdentityEmail> createEmail(WebIdentityLabel label, String email);

    u00.t_2<WebIdentityPhone> createPhone(WebIdentityLabel label, String phoneNumber);

    u00.t_2<Boolean> deleteAddress(int id);

    u00.t_2<Boolean> deleteEmail(int id);

    u00.t_2<Boolean> deletePhone(int id);

    u00.t_2<WebIdentityCardData> getCardData();

    u00.t_2<List<WebIdentityLabel>> getLabels(String type);

    u00.t_2<WebIdentityAddress> updateAddress(WebIdentityAddress address);

    u00.t_2<WebIdentityEmail> updateEmail(WebIdentityEmail email);

    u00.t_2<WebIdentityPhone> updatePhone(WebIdentityPhone phone);
}
