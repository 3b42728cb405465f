/*
 * Holds the certificate type string read from JSON and turns one known type into a display label.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;

import app.resources3.StringRes;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CertificatesCodeResponse {
    public String certificateType;

    public String getCertificateTypeLabel() {
        // Only "employment_center" has a label, read from the app's string resources through the
        // App instance; any other type, or null, gives null, so callers must handle a missing
        // label.
        if (certificateType != null && certificateType.equals("employment_center")) {
            return App.getInstance().getString(StringRes.certificate_employment_center);
        }
        return null;
    }
}
