package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The user part of a profile update (UserRequest), filled in by the registration steps and the
 * settings screen. Keys are snake_case; boxed fields left null are not sent.
 */
@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class User {
    public String firstName;
    public String lastName;
    public String email;
    public String birthday;
    public String nationalityId;
    public Double latitude;
    public Double longitude;
    public String address;
    public String description;
    public String education;
    public String languages;
    public Boolean medicalRecord;
    public Boolean extraOption;
    public List<String> drivingLicenseCategories;
    public Integer disabilityGroup;
    public List<Integer> professionIds;
    // candidate status, e.g. "candidate_active"
    public String status;
    public Boolean emailRequired;
}
