/*
 * Carries the platform list from a features response. hasAndroid reports whether "android" is one
 * of its entries.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FeaturesResponse {

    public List<String> torvaViaPrimaryPlatforms;


    /**
     * Scans in order and stops at the first exact, case-sensitive match. A null list, a null entry
     * or a value such as "Android" never counts as a match.
     */
    public boolean hasAndroid() {
        if (torvaViaPrimaryPlatforms != null) {
            for (String platform : torvaViaPrimaryPlatforms) {
                if (platform != null && platform.equals("android")) return true;
            }
        }
        return false;
    }
}
