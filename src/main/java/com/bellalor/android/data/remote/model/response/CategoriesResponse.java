/*
 * Holds the category list from a response. Its single public field is filled and read by the
 * matching mapper, and it stays null when "categories" is missing or not an array.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CategoriesResponse {

    @JsonField
    public List<Category> categories;
}
