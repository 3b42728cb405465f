/*
 * Holds the map-view jobs response: a job list and a Meta block with a near distance, a total and
 * grid buckets. Each bucket is a point with a count, flags, an id and an optional starting salary.
 * The annotations map the public fields to snake_case keys, and the mapper classes read and write
 * those fields directly. MapGridBucket adds display helpers that read Android string resources
 * through the App context. Its equals and hashCode depend only on its coordinates.
 */
package com.bellalor.android.data.remote.model.response;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.util.StringUtils;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsMapResponse {
    public List<Job> jobs;
    public Meta meta;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Meta {

        public List<MapGridBucket> mapGridBuckets;
        public int nearDistanceInMeters;

        public int total;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class MapGridBucket {

            public int count;

            public boolean elevationPlus;

            public String geohash;

            public boolean hasApplication;
            public boolean highlighted;
            public String id;
            public double lat;

            public double lon;

            /**
             * The salary fields are boxed Integers so that null can stand for "not given".
             * hasSalary relies on that.
             */
            public Integer salaryFrom;

            public String salaryFromPeriod;

            public Integer salaryTo;

            public String salaryToPeriod;

            /**
             * Builds the text "<period_from> <price>/<unit>" from salaryFrom and salaryFromPeriod,
             * and returns null when hasSalary is false. For example, 1500 with "monthly" gives the
             * period_from string, the price template filled with the formatted 1500, a slash and
             * the month_ string.
             */
            public String formatSalary() {
                if (hasSalary()) {
                    String txt = App.getContext().getString(R.string.period_from) + " " + String.format(App.getContext().getString(R.string.price), StringUtils.formatNumber(salaryFrom));
                    txt += "/";
                    // hasSalary has already excluded a null or empty period, so equals can be
                    // called on it directly. A period other than the three listed leaves the text
                    // ending in "/".
                    if (salaryFromPeriod.equals("monthly")) {
                        txt += App.getContext().getString(R.string.month_);
                    } else if (salaryFromPeriod.equals("daily")) {
                        txt += App.getContext().getString(R.string.day);
                    } else if (salaryFromPeriod.equals("hourly")) {
                        txt += App.getContext().getString(R.string.hour);
                    }

                    return txt;
                } else {
                    return null;
                }
            }

            public String getKey() {
                // Joins the coordinate hash, the id and the count as text, with the int joined as
                // a string. For example, hashCode 42, id "a" and count 3 give "42a3". A null id
                // appears as "null".
                return hashCode() + id + count;
            }

            public boolean hasSalary() {
                // A salary counts only when it is strictly positive and has a non-empty period, so
                // 0 or a missing period shows nothing.
                return salaryFrom != null && salaryFrom > 0 && !TextUtils.isEmpty(salaryFromPeriod);
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MapGridBucket)) {
                    return false;
                }
                MapGridBucket other = (MapGridBucket) obj;
                // Equality looks only at the coordinates. Two buckets at the same point are equal
                // even when their id, count or salary differ. Comparing the raw bits makes NaN
                // equal NaN and treats 0.0 and -0.0 as different.
                return Double.doubleToLongBits(lat) == Double.doubleToLongBits(other.lat) && Double.doubleToLongBits(lon) == Double.doubleToLongBits(other.lon);
            }

            @Override
            public final int hashCode() {
                // This uses the same two fields as equals, which keeps the two consistent. Each
                // 64-bit pattern is folded to an int by XOR-ing its halves, then the two are
                // combined in the usual 31-multiplier form.
                long obj = Double.doubleToLongBits(lat);
                long l = Double.doubleToLongBits(lon);
                return (((int) (obj ^ (obj >>> 32))) + 31) * 31 + ((int) (l ^ (l >>> 32)));
            }

            @Override
            public final String toString() {
                // Only the coordinates are printed, for example "lat/lng: (1.5,2.0)".
                String str = "lat/lng: (";
                String string = str + lat + "," + lon + ")";
                return string;
            }
        }
    }
}
