/*
 * Implements IdentityApi by turning each call into one request from app.webidentity, with no
 * shared state. Non-null checks run before request construction, so a null reference argument
 * throws before any request exists. Update calls unpack the passed object through its accessors
 * into the edit request instead of sending the object itself.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;
import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.api.dto.identity.WebIdentityEmail;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.api.dto.identity.WebIdentityPhone;

import java.util.List;

import api.ApiRequest;
import app.webidentity.AddAddressRequest;
import app.webidentity.AddEmailRequest;
import app.webidentity.AddPhoneRequest;
import app.webidentity.DeleteAddressRequest;
import app.webidentity.DeleteEmailRequest;
import app.webidentity.DeletePhoneRequest;
import app.webidentity.EditAddressRequest;
import app.webidentity.EditEmailRequest;
import app.webidentity.EditPhoneRequest;
import app.webidentity.GetCardRequest;
import app.webidentity.GetLabelsRequest;

/**
 * Every identity call returns through ApiRequest.toSingle, matching the Single types declared in
 * IdentityApi.
 */
public class IdentityApiImpl implements IdentityApi {
    @Override
    public Single<WebIdentityEmail> createEmail(WebIdentityLabel label, String email) {
        // label and email are both required before AddEmailRequest is built.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(email, "email");
        return ApiRequest.toSingle(new AddEmailRequest(label, email), null, 1, null);
    }

    @Override
    public Single<WebIdentityPhone> createPhone(WebIdentityLabel label, String phoneNumber) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        return ApiRequest.toSingle(new AddPhoneRequest(label, phoneNumber), null, 1, null);
    }

    @Override
    public Single<WebIdentityAddress> createAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        // specifiedAddress and postalCode must be non-null, but countryId and cityId are plain
        // ints with no range check here, so 0 or negative values pass through.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(specifiedAddress, "specifiedAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        return ApiRequest.toSingle(new AddAddressRequest(label, specifiedAddress, countryId, cityId, postalCode), null, 1, null);
    }

    @Override
    public Single<Boolean> deleteEmail(int id) {
        // id is sent as given; no check here rejects 0 or negative ids, and the other two delete
        // calls behave the same way.
        return ApiRequest.toSingle(new DeleteEmailRequest(id), null, 1, null);
    }

    @Override
    public Single<WebIdentityCardData> getCardData() {
        // Takes no input: GetCardRequest is built with no arguments.
        return ApiRequest.toSingle(new GetCardRequest(), null, 1, null);
    }

    @Override
    public Single<Boolean> deletePhone(int id) {
        return ApiRequest.toSingle(new DeletePhoneRequest(id), null, 1, null);
    }

    @Override
    public Single<WebIdentityAddress> updateAddress(WebIdentityAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // Six accessor values of address go positionally into EditAddressRequest, so their order
        // must match its constructor; swapping two values of the same type would still compile.
        return ApiRequest.toSingle(new EditAddressRequest(address.i(), address.j(), address.l(), address.h(), address.g(), address.k()), null, 1, null);
    }

    @Override
    public Single<WebIdentityEmail> updateEmail(WebIdentityEmail email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // Three accessor values of email go positionally into EditEmailRequest, and the Single
        // emits that request's WebIdentityEmail.
        return ApiRequest.toSingle(new EditEmailRequest(email.h(), email.i(), email.g()), null, 1, null);
    }

    @Override
    public Single<Boolean> deleteAddress(int id) {
        return ApiRequest.toSingle(new DeleteAddressRequest(id), null, 1, null);
    }

    @Override
    public Single<WebIdentityPhone> updatePhone(WebIdentityPhone phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Unpacks like updateEmail, taking three accessor values of phone for EditPhoneRequest.
        return ApiRequest.toSingle(new EditPhoneRequest(phone.g(), phone.h(), phone.j()), null, 1, null);
    }

    @Override
    public Single<List<WebIdentityLabel>> getLabels(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // type must be non-null and is the only input to GetLabelsRequest.
        return ApiRequest.toSingle(new GetLabelsRequest(type), null, 1, null);
    }
}
