/*
 * Sends an "identity.editAddress" call for an existing address id with a new label and new address
 * details, then builds a WebIdentityAddress. Unlike the add request, the id is known in advance.
 * The reply supplies only the full address text, and every other value is echoed from the fields
 * the constructor stored.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditAddressRequest extends ApiRequest<WebIdentityAddress> {
    private final int id;
    private final WebIdentityLabel label;
    private final String specifiedAddress;
    private final int countryId;
    private final int cityId;
    private final String postalCode;
    
    public EditAddressRequest(int id, WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        super("identity.editAddress");
        
        // A null label, address or postal code stops construction before any parameter is added.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(specifiedAddress, "specifiedAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        
        this.id = id;
        this.label = label;
        this.specifiedAddress = specifiedAddress;
        this.countryId = countryId;
        this.cityId = cityId;
        this.postalCode = postalCode;
        
        // This parameter selects the address to change; the id is also stored so parseResponse can
        // return it.
        addIntParam("id", id);
        addStringParam("specified_address", specifiedAddress);
        addIntParam("country_id", countryId);
        addIntParam("city_id", cityId);
        addStringParam("postal_code", postalCode);
        
        // Labels for which isUnset is true go out as "label_name"; all others go out as
        // "label_id".
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }
    
    @Override
    public WebIdentityAddress parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        
        WebIdentityLabel label = this.label;
        // Throws JSONException if "response" or its "full_address" key is missing.
        String fullAddress = responseJson.getJSONObject("response").getString("full_address");
        Intrinsics.checkNotNullExpressionValue(fullAddress, "responseJson.getJSONObje\u2026getString(\"full_address\")");
        String postalCode = this.postalCode;
        String specifiedAddress = this.specifiedAddress;
        int id = this.id;
        int cityId = this.cityId;
        int countryId = this.countryId;
        
        // Example: editing id 7 returns an address with id 7, whatever the reply holds besides
        // full_address.
        return new WebIdentityAddress(label, fullAddress, postalCode, specifiedAddress, id, cityId, countryId);
    }
}
