/*
 * Declares the body of a locator request: one Common block, lists of Wi-Fi networks and GSM cells,
 * and an Ip block. All fields are public and nullable. The LoganSquare annotations mark the
 * classes and fields that the JsonMapper classes above read and write.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Under this naming policy a field such as wifiNetworks corresponds to the key "wifi_networks" and
 * apiKey to "api_key", which are the keys used in the mappers.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocatorJsonRequest {

    @JsonField
    public Common common;
    /**
     * Both lists may be null or empty, and the mapper writes these two cases differently: a null
     * list is left out, while an empty list is still written as a list.
     */
    @JsonField
    public List<WifiNetwork> wifiNetworks;
    @JsonField
    public List<GsmCell> gsmCells;
    @JsonField
    public Ip ip;

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Common {
        @JsonField
        public String version;
        @JsonField
        public String apiKey;
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class WifiNetwork {
        @JsonField
        public String mac;
        @JsonField
        public Integer signalStrength;
        @JsonField
        public Integer age;
    }

    /**
     * The mapper uses "cellid", "countrycode", "operatorid" and "lac" for this type, so those
     * keys, not the field names, decide the JSON form.
     */
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class GsmCell {
        @JsonField
        public String countryCode;
        @JsonField
        public String operatorId;
        /**
         * cellId and age are boxed Integers so that they can be null, which keeps them out of the
         * JSON when unset.
         */
        @JsonField
        public Integer cellId;
        @JsonField
        public String locationAreaCode;
        @JsonField
        public String signalStrength;
        @JsonField
        public Integer age;
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Ip {
        @JsonField
        public String addressV4;
    }
}
