/*
 * Carries a list of profession id strings that is sent under the JSON key "professions"; its one
 * field is marked for mapping explicitly.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ProfessionIdsRequest {

    @JsonField
    public List<String> professions;
}
