/*
 * Holds the list of categories from a categories response. The list is null unless the JSON had a
 * "categories" array.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CategoriesResponse {
    @JsonField
    public List<Category> categories;
}
