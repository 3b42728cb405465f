/*
 * Holds a job-search filter as plain public fields that the JobsFilter mapper reads from and
 * writes to JSON. equals and hashCode give it value semantics over every field. The @JsonField
 * annotation gives longitude the wire key "long".
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Non-private fields are picked up for mapping and named in lower case with underscores, so
 * keyWord is carried under key_word.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class JobsFilter {
    public String keyWord;
    public double latitude;
    @JsonField(name = "long")
    public double longitude;
    public String address;
    /**
     * The wrapper-typed fields distanceTo, remote and watch can be null, which the mapper omits
     * when writing. Primitive fields such as salaryFrom and partTime always carry a value,
     * defaulting to 0 or false.
     */
    public Integer distanceTo;
    public List<String> metro;
    public String cityName;
    public String categorySlug;
    public String categoryId;
    public String categoryName;
    public boolean noExperience;
    public Boolean remote;
    public Boolean watch;
    public boolean partTime;
    public boolean sideJob;
    public boolean availableForMinors;
    public boolean disabilities;
    public String salaryPeriod;
    public int salaryFrom;

    /**
     * Two filters are equal only when they have exactly the same class and all nineteen fields
     * match, so a subclass instance never equals a JobsFilter. Doubles go through Double.compare,
     * so NaN equals NaN and 0.0 differs from -0.0, which matches the bit-based hash below. metro
     * is compared with List.equals, which is order-sensitive.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobsFilter that = (JobsFilter) o;

        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (noExperience != that.noExperience) return false;
        if (partTime != that.partTime) return false;
        if (sideJob != that.sideJob) return false;
        if (availableForMinors != that.availableForMinors) return false;
        if (disabilities != that.disabilities) return false;
        if (salaryFrom != that.salaryFrom) return false;
        if (keyWord != null ? !keyWord.equals(that.keyWord) : that.keyWord != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (distanceTo != null ? !distanceTo.equals(that.distanceTo) : that.distanceTo != null)
            return false;
        if (metro != null ? !metro.equals(that.metro) : that.metro != null) return false;
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null)
            return false;
        if (categorySlug != null ? !categorySlug.equals(that.categorySlug) : that.categorySlug != null)
            return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        if (remote != null ? !remote.equals(that.remote) : that.remote != null) return false;
        if (watch != null ? !watch.equals(that.watch) : that.watch != null) return false;
        return salaryPeriod != null ? salaryPeriod.equals(that.salaryPeriod) : that.salaryPeriod == null;

    }

    /**
     * Folds the fields in declaration order into a hash with multiplier 31. Because the fields are
     * public and mutable, changing one after the filter is stored in a HashSet, or used as a
     * HashMap key, leaves it filed under a stale hash.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = keyWord != null ? keyWord.hashCode() : 0;
        // A double is hashed by xoring the high and low halves of its bit pattern. For example,
        // 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000 (1072693248), while 0.0 gives 0.
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (distanceTo != null ? distanceTo.hashCode() : 0);
        result = 31 * result + (metro != null ? metro.hashCode() : 0);
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + (categorySlug != null ? categorySlug.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        // Booleans contribute 1 or 0, and null references contribute 0.
        result = 31 * result + (noExperience ? 1 : 0);
        result = 31 * result + (remote != null ? remote.hashCode() : 0);
        result = 31 * result + (watch != null ? watch.hashCode() : 0);
        result = 31 * result + (partTime ? 1 : 0);
        result = 31 * result + (sideJob ? 1 : 0);
        result = 31 * result + (availableForMinors ? 1 : 0);
        result = 31 * result + (disabilities ? 1 : 0);
        result = 31 * result + (salaryPeriod != null ? salaryPeriod.hashCode() : 0);
        result = 31 * result + salaryFrom;
        return result;
    }
}
