/*
 * Holds server feature flags: two nullable booleans and the platforms list that isTorvaViaAndroid
 * checks for an "android" entry. The boolean getters read a missing flag as false.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FeaturesResponse {
    public Boolean callerIdEnabled;
    public List<String> torvaViaPrimaryPlatforms;
    public Boolean vkRuEnabled;

    /**
     * Scans the list ignoring case and skips null entries; a null list gives false. For ["iOS",
     * "Android"] it returns true at the second entry, and for ["ios"] it returns false.
     */
    private boolean hasAndroidPlatform(List<String> platforms) {
        if (platforms == null) {
            return false;
        }
        for (String platform : platforms) {
            if (platform != null && platform.equalsIgnoreCase("android")) {
                return true;
            }
        }
        return false;
    }

    public boolean getCallerIdEnabled() {
        // Unboxing a null Boolean would throw, so the null check comes first and a missing flag
        // reads as false.
        return callerIdEnabled != null && callerIdEnabled;
    }

    public boolean getVkRuEnabled() {
        return vkRuEnabled != null && vkRuEnabled;
    }

    public boolean isTorvaViaAndroid() {
        return hasAndroidPlatform(torvaViaPrimaryPlatforms);
    }
}
