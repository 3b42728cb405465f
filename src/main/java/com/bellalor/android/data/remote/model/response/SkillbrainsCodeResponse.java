/*
 * Holds the certificate type that the server returns and maps it to a localized display name.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SkillbrainsCodeResponse {

    public String certificateType;

    public String getCertificateName() {
        // Only "geekbrains" and "skillbox" map to string resources, and the match is
        // case-sensitive, so null, "Skillbox" or any other value gives null.
        if (certificateType != null) {
            if (certificateType.equals("geekbrains"))
                return App.b().getString(R.string.profile_certificate_geekbrains);
            else if (certificateType.equals("skillbox"))
                return App.b().getString(R.string.profile_certificate_skillbox);
        }

        return null;
    }
}
