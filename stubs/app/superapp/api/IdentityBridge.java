// Stand-in for the maker's sign-in SDK (its identity-card API).
package app.superapp.api;

import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface IdentityBridge {

    Single<WebIdentityCardData> getCardData();

    /** The editor's calls are not reached either: each fails as if offline. */
    default Single<List<WebIdentityLabel>> getLabels(String type) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityPhone> createPhone(WebIdentityLabel label, String phoneNumber) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityEmail> createEmail(WebIdentityLabel label, String email) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityAddress> createAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityPhone> updatePhone(WebIdentityPhone phone) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityEmail> updateEmail(WebIdentityEmail email) {
        return Single.error(new IOException("offline"));
    }

    default Single<WebIdentityAddress> updateAddress(WebIdentityAddress address) {
        return Single.error(new IOException("offline"));
    }

    default Single<Boolean> deletePhone(int id) {
        return Single.error(new IOException("offline"));
    }

    default Single<Boolean> deleteEmail(int id) {
        return Single.error(new IOException("offline"));
    }

    default Single<Boolean> deleteAddress(int id) {
        return Single.error(new IOException("offline"));
    }
}
