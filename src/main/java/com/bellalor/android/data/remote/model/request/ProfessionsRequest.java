/*
 * Request body holding a category id, free-text query and the numeric limit and popular values.
 * equals and hashCode both cover exactly these four fields, so equal requests hash alike.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfessionsRequest implements ApiRequest {

    public String categoryId;
    public String query;
    /**
     * Boxed Integers let null mean not set, and the mapper then leaves the key out of the JSON.
     */
    public Integer limit;
    public Integer popular;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class comparison means an instance of a subclass never equals a
        // ProfessionsRequest.
        if (obj == null || ProfessionsRequest.class != obj.getClass()) return false;

        ProfessionsRequest that = (ProfessionsRequest) obj;

        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        return popular != null ? popular.equals(that.popular) : that.popular == null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the factor 31 and a null counts as 0, so a request with all
        // four fields null hashes to 0.
        int result = query != null ? query.hashCode() : 0;
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (popular != null ? popular.hashCode() : 0);
        return result;
    }

}
