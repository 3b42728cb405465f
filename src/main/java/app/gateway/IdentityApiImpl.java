package app.gateway;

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
 * Every identity call returns through ApiRequest.toSingle, matching the u00.t_2 types declared in
 * IdentityApi.
 */
public class IdentityApiImpl implements IdentityApi {
    @Override
    public u00.t_2<WebIdentityEmail> createEmail(WebIdentityLabel label, String email) {
        d20.h_2.f(label, "label");
        d20.h_2.f(email, "email");
        return ApiRequest.toSingle(new AddEmailRequest(label, email), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityPhone> createPhone(WebIdentityLabel label, String phoneNumber) {
        d20.h_2.f(label, "label");
        d20.h_2.f(phoneNumber, "phoneNumber");
        return ApiRequest.toSingle(new AddPhoneRequest(label, phoneNumber), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityAddress> createAddress(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        d20.h_2.f(label, "label");
        d20.h_2.f(specifiedAddress, "specifiedAddress");
        d20.h_2.f(postalCode, "postalCode");
        // countryId and cityId are ints passed unchanged. Only the label and the String arguments
        // go through d20.h_2.f.
        return ApiRequest.toSingle(new AddAddressRequest(label, specifiedAddress, countryId, cityId, postalCode), null, 1, null);
    }

    @Override
    public u00.t_2<Boolean> deleteEmail(int id) {
        return ApiRequest.toSingle(new DeleteEmailRequest(id), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityCardData> getCardData() {
        // This takes no arguments, so the request carries no per-call input.
        return ApiRequest.toSingle(new GetCardRequest(), null, 1, null);
    }

    @Override
    public u00.t_2<Boolean> deletePhone(int id) {
        return ApiRequest.toSingle(new DeletePhoneRequest(id), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityAddress> updateAddress(WebIdentityAddress address) {
        d20.h_2.f(address, "address");
        // The accessors feed EditAddressRequest by position. Keep their order (i, j, l, h, g, k)
        // in step with its constructor: swapping two arguments of the same type still compiles but
        // sends the wrong field.
        return ApiRequest.toSingle(new EditAddressRequest(address.i(), address.j(), address.l(), address.h(), address.g(), address.k()), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityEmail> updateEmail(WebIdentityEmail email) {
        d20.h_2.f(email, "email");
        // This is positional as well: h, i and g map to the parameters of EditEmailRequest in that
        // order.
        return ApiRequest.toSingle(new EditEmailRequest(email.h(), email.i(), email.g()), null, 1, null);
    }

    @Override
    public u00.t_2<Boolean> deleteAddress(int id) {
        return ApiRequest.toSingle(new DeleteAddressRequest(id), null, 1, null);
    }

    @Override
    public u00.t_2<WebIdentityPhone> updatePhone(WebIdentityPhone phone) {
        d20.h_2.f(phone, "phone");
        // Phone works the same way: g, h and j are passed in constructor order.
        return ApiRequest.toSingle(new EditPhoneRequest(phone.g(), phone.h(), phone.j()), null, 1, null);
    }

    @Override
    public u00.t_2<List<WebIdentityLabel>> getLabels(String type) {
        d20.h_2.f(type, "type");
        return ApiRequest.toSingle(new GetLabelsRequest(type), null, 1, null);
    }
}
