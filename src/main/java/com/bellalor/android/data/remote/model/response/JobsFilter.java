/*
 * Value holder for filter criteria, read and written by LoganSquare through its public fields and
 * compared by value. equals and hashCode cover the same seventeen fields, so filters with equal
 * contents hash alike and can serve as map keys.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsFilter {

    public String keyWord;
    public String address;
    public double lat;
    /**
     * An explicit name is needed because the naming policy would otherwise derive "longitude" from
     * the field name.
     */
    @JsonField(name = "long")
    public double longitude;

    /**
     * Boxed so that null can be told apart from 0; the mapper leaves the key out when it is null.
     */
    public Integer distanceTo;
    public String categorySlug;
    public String categoryId;
    public String categoryName;

    public boolean noExperience;
    /**
     * Boxed for the same reason, giving three states: true, false and null.
     */
    public Boolean remote;
    public boolean partTime;
    public boolean watch;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean disabilities;

    public String salaryPeriod;
    public int salaryFrom;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a JobsFilter, even
        // with identical fields.
        if (o == null || JobsFilter.class != o.getClass()) return false;

        JobsFilter that = (JobsFilter) o;

        // Double.compare agrees with the bit-based hash. NaN equals NaN, and 0.0 differs from
        // -0.0, which is the opposite of what == does.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (noExperience != that.noExperience) return false;
        if (partTime != that.partTime) return false;
        if (watch != that.watch) return false;
        if (sideJob != that.sideJob) return false;
        if (availableForMinors != that.availableForMinors) return false;
        if (disabilities != that.disabilities) return false;
        if (salaryFrom != that.salaryFrom) return false;
        // A reference field matches when both sides are null or equals holds, so null and an empty
        // string differ.
        if (keyWord != null ? !keyWord.equals(that.keyWord) : that.keyWord != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (distanceTo != null ? !distanceTo.equals(that.distanceTo) : that.distanceTo != null)
            return false;
        if (categorySlug != null ? !categorySlug.equals(that.categorySlug) : that.categorySlug != null)
            return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        if (remote != null ? !remote.equals(that.remote) : that.remote != null) return false;
        return salaryPeriod != null ? salaryPeriod.equals(that.salaryPeriod) : that.salaryPeriod == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = keyWord != null ? keyWord.hashCode() : 0;
        // Folds the 64-bit pattern into 32 bits by XORing its two halves. A value of 0.0 has zero
        // bits and contributes 0 before the next multiply by 31.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (distanceTo != null ? distanceTo.hashCode() : 0);
        result = 31 * result + (categorySlug != null ? categorySlug.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        // Each boolean adds 1 for true and 0 for false before the running result is multiplied by
        // 31.
        result = 31 * result + (noExperience ? 1 : 0);
        result = 31 * result + (remote != null ? remote.hashCode() : 0);
        result = 31 * result + (partTime ? 1 : 0);
        result = 31 * result + (watch ? 1 : 0);
        result = 31 * result + (sideJob ? 1 : 0);
        result = 31 * result + (availableForMinors ? 1 : 0);
        result = 31 * result + (disabilities ? 1 : 0);
        result = 31 * result + (salaryPeriod != null ? salaryPeriod.hashCode() : 0);
        result = 31 * result + salaryFrom;
        return result;
    }
}
