/*
 * Plain response holder whose public fields the matching mapper reads and writes; that mapper
 * binds respondedFiasId to the key responsed_fias_id.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CheckLocationByFiasIdResponse {

  public boolean contains;
  public String respondedFiasId;
  public String foundFiasId;
}
