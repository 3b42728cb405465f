/*
 * Holds one company record from the API in public fields; equality depends on uuid together with
 * companyPath, and the hash is built from the same two fields.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Company {

  public String uuid;
  public String name;
  public String companyPath;
  public boolean notificationsEnabled;
  public int jobsCount;
  public int itemsCount;

  public Company() {}

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || Company.class != o.getClass()) return false;

    Company company = (Company) o;

    // Name, counts and the notification flag play no part: two companies with equal uuid and
    // companyPath are equal even if their names differ.
    if (uuid != null ? !uuid.equals(company.uuid) : company.uuid != null) return false;
    return companyPath != null ? companyPath.equals(company.companyPath) : company.companyPath == null;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as 31 * hash(uuid) + hash(companyPath), using 0 for a null field, so
    // when both are null the result is 0.
    int result = uuid != null ? uuid.hashCode() : 0;
    result = 31 * result + (companyPath != null ? companyPath.hashCode() : 0);
    return result;
  }
}
