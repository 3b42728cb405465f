/*
 * Holds one motivational block from a server response: title, description and button texts, a kind
 * string, an int position and color strings, read and written by
 * MotivationalBlock$$JsonObjectMapper under snake_case keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.ApiModel;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MotivationalBlock implements ApiModel {

    @JsonField
    public String title;
    @JsonField
    public String description;
    @JsonField
    public String button;
    @JsonField
    public String kind;
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @JsonField
    public int placeAfter;
    @JsonField
    public String textColor;
    @JsonField
    public String backgroundColor;
    @JsonField
    public String buttonTextColor;
    @JsonField
    public String buttonBackgroundColor;

}
