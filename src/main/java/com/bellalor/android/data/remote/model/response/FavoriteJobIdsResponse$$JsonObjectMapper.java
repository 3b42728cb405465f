/*
 * Reads and writes a reply that holds favorite job ids as a "favorite_jobs" string array. parse
 * checks for an object and passes each key to parseField, which reads the array in place.
 * serialize writes the array only when the list is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteJobIdsResponse$$JsonObjectMapper extends JsonMapper<FavoriteJobIdsResponse> {
  @Override
  public FavoriteJobIdsResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteJobIdsResponse instance = new FavoriteJobIdsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobIdsResponse instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("favorite_jobs".equals(fieldName)) {
      // A non-array value leaves favoriteJobs null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      ArrayList<String> jobIds = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) turns numbers into text, so 42 becomes "42"; a JSON null item
          // becomes a null entry.
          jobIds.add(jsonParser.getValueAsString(null));
        }
      instance.favoriteJobs = jobIds;
      } else {
        instance.favoriteJobs = null;
      }
    }
  }

  @Override
  public void serialize(FavoriteJobIdsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> jobIds = object.favoriteJobs;
    if (jobIds != null) {
      jsonGenerator.writeFieldName("favorite_jobs");
      jsonGenerator.writeStartArray();
      for (String jobId : jobIds) {
        // Null ids are left out of the written array, so the output can be shorter than the list.
        if (jobId != null) {
          jsonGenerator.writeString(jobId);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
