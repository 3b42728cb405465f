/*
 * Holds the result of a locator call: a nullable Position and a nullable error string, both filled
 * by the JsonMapper classes above. The toString methods print every field, which makes a response
 * easy to read in a log.
 */
package com.bellalor.android.util.locationtracker.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocatorJsonResponse {

    /**
     * Position stores primitive doubles, so a coordinate missing from the JSON reads as 0.0 rather
     * than null. A reader cannot tell a missing value from a real 0.0.
     */
    @JsonField
    public Position position;
    @JsonField
    public String error;

    @Override
    public String toString() {
        // Prints the nested Position through its own toString, or the text "null" when it is
        // absent. The error is wrapped in single quotes.
        return "LocatorJsonResponse{" +
                "position=" + position +
                ", error='" + error + '\'' +
                '}';
    }

    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Position {
        /**
         * All five numeric fields default to 0.0 until parseField sets them.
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
}
