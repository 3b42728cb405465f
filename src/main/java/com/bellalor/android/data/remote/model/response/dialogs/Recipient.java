/*
 * Holds one dialog participant as read from JSON: id, name parts, company, online flag and avatar.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Avatar;

/**
 * The naming policy turns camelCase field names into keys such as first_name and company_name,
 * which are the strings the mapper matches.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Recipient {

    @JsonField
    public Integer id;

    @JsonField
    public String firstName;

    @JsonField
    public String lastName;

    @JsonField
    public boolean online;

    @JsonField
    public String companyName;

    @JsonField
    public Avatar avatar;

    /**
     * Prints every field with the strings in single quotes, so a missing name shows as 'null'.
     */
    @Override
    public String toString() {
        return "Recipient{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", online=" + online +
                ", companyName='" + companyName + '\'' +
                ", avatar=" + avatar +
                '}';
    }
}
