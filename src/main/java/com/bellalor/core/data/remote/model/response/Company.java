/*
 * Plain data class for a company whose equality rests only on uuid and companyPath. Two instances
 * with the same identifiers but different names, counts or notification flags compare equal.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Company {
    public String uuid;
    public String name;
    public String companyPath;
    public int itemsCount;
    public int jobsCount;
    public boolean notificationsEnabled;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Company company = (Company) o;

        if (uuid != null ? !uuid.equals(company.uuid) : company.uuid != null) return false;
        return companyPath != null ? companyPath.equals(company.companyPath) : company.companyPath == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with null counted as 0 and the usual 31
        // multiplier, so equal companies hash alike.
        int result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + (companyPath != null ? companyPath.hashCode() : 0);
        return result;
    }
}
