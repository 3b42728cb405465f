/*
 * Holds the filters of a profession lookup: a text query, category and sphere ids, a result limit,
 * a popular value and a chosen-for-sphere flag. Every member is a reference type, so an unset
 * filter stays null and its key is left out of the JSON. equals and hashCode compare all six
 * members by value.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfessionsRequest implements RequestMarker {
    public String query;
    public String categoryId;
    public Integer limit;
    public Integer popular;
    public String professionSphereId;
    public Boolean chosenForSphere;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // ProfessionsRequest.
        if (o == null || getClass() != o.getClass()) return false;

        ProfessionsRequest that = (ProfessionsRequest) o;

        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (popular != null ? !popular.equals(that.popular) : that.popular != null) return false;
        if (professionSphereId != null ? !professionSphereId.equals(that.professionSphereId) : that.professionSphereId != null)
            return false;
        return chosenForSphere != null ? chosenForSphere.equals(that.chosenForSphere) : that.chosenForSphere == null;
    }

    @Override
    public int hashCode() {
        int result;
        // Null members add 0. For example, with only chosenForSphere set to true, every earlier
        // step stays 0 and the result is Boolean.TRUE's hash, 1231.
        result = (query != null ? query.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (popular != null ? popular.hashCode() : 0);
        result = 31 * result + (professionSphereId != null ? professionSphereId.hashCode() : 0);
        result = 31 * result + (chosenForSphere != null ? chosenForSphere.hashCode() : 0);
        return result;
    }
}
