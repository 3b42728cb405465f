/*
 * Wraps a single Phone object as a request body; create makes a new Phone and sets only its
 * country_code field, using the given string.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.Phone;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class PhoneRequest {

    public Phone phone;

    public static PhoneRequest create(String phoneNumber) {
        final PhoneRequest phoneRequest = new PhoneRequest();
        phoneRequest.phone = new Phone();
        phoneRequest.phone.country_code = phoneNumber;
        return phoneRequest;
    }
}
