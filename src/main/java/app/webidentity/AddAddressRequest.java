/*
 * Builds an "identity.addAddress" API call from a label and address details, and turns the reply
 * into a WebIdentityAddress. The constructor stores its inputs and also registers them as request
 * parameters. parseResponse later joins those stored inputs with the two values the server
 * assigns, the new id and the full address text.
 */
package app.webidentity;

import com.vk.superapp.api.dto.identity.WebIdentityAddress;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;

import api.ApiRequest;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddAddressRequest extends ApiRequest<WebIdentityAddress> {
    private final WebIdentityLabel label;
    private final String specifiedAddress;
    private final int countryId;
    private final int cityId;
    private final String postalCode;
    
    public AddAddressRequest(WebIdentityLabel label, String specifiedAddress, int countryId, int cityId, String postalCode) {
        super("identity.addAddress");
        
        // A null label, address or postal code fails here before any parameter is added; the two
        // int ids are not range-checked.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(specifiedAddress, "specifiedAddress");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        
        this.label = label;
        this.specifiedAddress = specifiedAddress;
        this.countryId = countryId;
        this.cityId = cityId;
        this.postalCode = postalCode;
        
        addStringParam("specified_address", specifiedAddress);
        addIntParam("country_id", countryId);
        addIntParam("city_id", cityId);
        addStringParam("postal_code", postalCode);
        
        // A label for which isUnset is true is sent by name as "label_name"; any other label is
        // sent by id as "label_id". Exactly one of the two is added.
        if (label.isUnset()) {
            addStringParam("label_name", label.getName());
        } else {
            addIntParam("label_id", label.getId());
        }
    }
    
    @Override
    public WebIdentityAddress parseResponse(JSONObject responseJson) throws JSONException {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        
        // getJSONObject throws JSONException if "response" is missing or is not an object;
        // getString and getInt below do the same for missing keys.
        JSONObject json = responseJson.getJSONObject("response");
        
        WebIdentityLabel label = this.label;
        String fullAddress = json.getString("full_address");
        Intrinsics.checkNotNullExpressionValue(fullAddress, "json.getString(\"full_address\")");
        String postalCode = this.postalCode;
        String specifiedAddress = this.specifiedAddress;
        int id = json.getInt("id");
        int cityId = this.cityId;
        int countryId = this.countryId;
        
        // Only full_address and id come from the reply. The label, postal code, specified address,
        // city and country are echoed from the request.
        return new WebIdentityAddress(label, fullAddress, postalCode, specifiedAddress, id, cityId, countryId);
    }
}
