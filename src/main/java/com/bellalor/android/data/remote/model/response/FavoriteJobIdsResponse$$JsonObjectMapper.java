package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the favorite_jobs list of job id strings. Other keys are ignored.
 */
public final class FavoriteJobIdsResponse$$JsonObjectMapper extends JsonMapper<FavoriteJobIdsResponse> {
  @Override
  public FavoriteJobIdsResponse parse(JsonParser jsonParser) {
    FavoriteJobIdsResponse instance = new FavoriteJobIdsResponse();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobIdsResponse instance, String fieldName, JsonParser jsonParser) {
    if ("favorite_jobs".equals(fieldName)) {
      // A non-array value leaves favoriteJobs null. An empty array yields an empty list.
      if (jsonParser.j() == JsonToken.START_ARRAY) {
      ArrayList<String> jobIds = new ArrayList<String>();
        while (jsonParser.q0() != JsonToken.END_ARRAY) {
          jobIds.add(jsonParser.getValueAsString(null));
        }
      instance.favoriteJobs = jobIds;
      } else {
        instance.favoriteJobs = null;
      }
    }
  }

  @Override
  public void serialize(FavoriteJobIdsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    List<String> jobIds = object.favoriteJobs;
    // A null list omits the key. Null ids inside the list are dropped rather than written as JSON
    // null.
    if (jobIds != null) {
      jsonGenerator.writeFieldName("favorite_jobs");
      jsonGenerator.a0();
      for (String jobId : jobIds) {
        if (jobId != null) {
          jsonGenerator.writeString(jobId);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
