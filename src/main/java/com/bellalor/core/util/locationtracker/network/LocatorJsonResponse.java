package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Holds the answer to a location lookup: a position, an error text, or both, and either may be
 * null. LocatorJsonResponse$$JsonObjectMapper fills it from JSON.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocatorJsonResponse {

    @JsonField
    public Position position;

    @JsonField
    public String error;


    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Position {
        /**
         * Doubles start at 0.0, so a coordinate absent from the reply reads as 0.0.
         */
        @JsonField
        public double latitude;

        @JsonField
        public double longitude;

        @JsonField
        public double altitude;

        @JsonField
        public double precision;

        @JsonField
        public double altitudePrecision;

        @JsonField
        public String type;

        /**
         * Lists all six fields on one line with type in single quotes; a null type shows as
         * 'null'.
         */
        @Override
        public String toString() {
            return "Position{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", altitude=" + altitude +
                    ", precision=" + precision +
                    ", altitudePrecision=" + altitudePrecision +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // A null position prints as position=null, and a null error as error='null'.
        return "LocatorJsonResponse{" +
                "position=" + position +
                ", error='" + error + '\'' +
                '}';
    }
}
