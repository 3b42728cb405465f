package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Describes the body of a location request: a common block, lists of seen Wi-Fi networks and GSM
 * cells, and an ip block. Each nested type carries the public fields that
 * LocatorJsonRequest$$JsonObjectMapper and its companion mappers read and write. Any field may be
 * null, and null fields are left out of the JSON.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocatorJsonRequest {

    // Common data
    @JsonField
    public Common common;

    // Wifi networks
    @JsonField
    public List<WifiNetwork> wifiNetworks;

    // Gsm cells
    @JsonField
    public List<GsmCell> gsmCells;

    // Ip data
    @JsonField
    public Ip ip;


    // Common data: version and api key
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Common {
        @JsonField
        public String version;

        @JsonField
        public String apiKey;
    }

    // Wifi network data
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class WifiNetwork {
        @JsonField
        public String mac;

        @JsonField
        public Integer signalStrength;

        @JsonField
        public Integer age;
    }

    // Gsm cell data
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class GsmCell {
        @JsonField
        public String countryCode;

        @JsonField
        public String operatorId;

        /**
         * The mappers use the key "cellid" for this field, and "countrycode" and "operatorid" for
         * countryCode and operatorId.
         */
        @JsonField
        public Integer cellId;

        @JsonField
        public String lac;

        @JsonField
        public String signalStrength;

        @JsonField
        public Integer age;
    }

    // Ip data
    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Ip {
        @JsonField
        public String addressV4;
    }

}
