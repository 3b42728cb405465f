/*
 * Models the candidate-side map response: a list of jobs plus meta holding a total, a near
 * distance and grid buckets of jobs placed by coordinates. MapGridBucket carries a bucket's
 * position, job count and salary fields, and builds a localised salary text from salaryFrom and
 * salaryFromPeriod. Bucket equality and hashing use only lat and lon, so buckets at the same spot
 * count as equal in sets and maps regardless of their other fields.
 */
package com.bellalor.core.data.remote.model.response;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;

import java.util.List;

import app.resources3.StringRes;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class JobsMapResponse {
    /**
     * Null when the JSON has no jobs array.
     */
    public List<JobForCandidate> jobs;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {
        public int total;
        public int nearDistanceInMeters;
        /**
         * Null when the JSON key is absent or its value is not an array; entries may be null.
         */
        public List<MapGridBucket> mapGridBuckets;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class MapGridBucket {
            public String id;
            public double lat;
            public double lon;
            public int count;
            /**
             * Boxed so that a missing salary, null, can be told apart from an explicit 0;
             * hasSalary treats both as no salary.
             */
            public Integer salaryFrom;
            public String salaryFromPeriod; // допустимые значения: hourly, daily, monthly
            public Integer salaryTo;
            public String salaryToPeriod;
            public boolean highlighted;
            public boolean elevationPlus;
            public String geohash;
            public boolean hasApplication;
            // local only, not in the JSON: a listed job of this bucket is in the favourites
            public boolean favorite;

            public String salaryDescription() {
                // The hasSalary check also guarantees that salaryFromPeriod is non-empty before
                // the switch below, which would throw on a null String.
                if (!hasSalary()) {
                    return null;
                }
                // Result shape: the salary_from text, a space, and the salary_amount format filled
                // with salaryFrom after TextHelper grouping, followed by "/" and the period text.
                String from = App.getInstance().getString(StringRes.salary_from) + " " + String.format(App.getInstance().getString(StringRes.salary_amount), TextHelper.formatGrouped(salaryFrom));
                from += "/";
                // An unrecognised period adds no text, so the result ends with the bare "/".
                switch (salaryFromPeriod) {
                    case "hourly":
                        from += App.getInstance().getString(StringRes.per_hour);
                        break;
                    case "daily":
                        from += App.getInstance().getString(StringRes.per_day);
                        break;
                    case "monthly":
                        from += App.getInstance().getString(StringRes.per_month);
                        break;
                }

                return from;
            }

            public String uniqueKey() {
                // The leading "" makes the whole expression string concatenation. Example:
                // hashCode 12345, id "abc" and count 3 give "12345abc3". Because hashCode depends
                // only on coordinates, two buckets at the same point with the same id and count
                // produce the same key.
                return "" + hashCode() + id + count;
            }

            public boolean hasSalary() {
                // True only for a positive salaryFrom together with a non-empty period; salaryTo
                // is not considered.
                return salaryFrom != null && salaryFrom > 0 && !TextUtils.isEmpty(salaryFromPeriod);
            }

            /**
             * Равенство только по координатам
             */
            @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof MapGridBucket)) {
                    return false;
                }

                MapGridBucket b = (MapGridBucket) obj;
                // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 distinct,
                // matching hashCode. The instanceof test lets a subclass instance compare equal
                // when its coordinates match.
                return Double.doubleToLongBits(lat) == Double.doubleToLongBits(b.lat) &&
                        Double.doubleToLongBits(lon) == Double.doubleToLongBits(b.lon);
            }

            /**
             * Хеш только по координатам
             */
            @Override
            public final int hashCode() {
                // Each 64-bit pattern is folded to 32 bits by XORing its high and low halves, as
                // Double.hashCode does, and the two are combined with the multiplier 31. Equal
                // coordinates therefore always give equal hashes, which keeps the equals contract.
                long latBits = Double.doubleToLongBits(lat);
                int hash = 31 + (int) (latBits ^ (latBits >>> 32));
                long lonBits = Double.doubleToLongBits(lon);
                hash = 31 * hash + (int) (lonBits ^ (lonBits >>> 32));
                return hash;
            }

            @Override
            public final String toString() {
                return "lat/lng: (" + lat + "," + lon + ")";
            }
        }
    }
}
