/*
 * Wraps a list of professions read from the JSON key "professions". The list stays null when that
 * key is absent.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ProfessionsResponse {

    @JsonField
    public List<Profession> professions;


}
