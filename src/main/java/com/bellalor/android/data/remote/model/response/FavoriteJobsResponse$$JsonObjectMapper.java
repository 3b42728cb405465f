/*
 * Reads and writes a favorite-jobs reply: a "favorite_jobs" array of full job objects, each passed
 * to the Job mapper, and a "meta" object handled by the Meta mapper. parse walks the top-level
 * keys through parseField. serialize writes the array and meta only when they are non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteJobsResponse$$JsonObjectMapper extends JsonMapper<FavoriteJobsResponse> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<Job> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<FavoriteJobsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteJobsResponse.Meta.class);

  @Override
  public FavoriteJobsResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteJobsResponse instance = new FavoriteJobsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves onto its value, lets parseField handle it, then skips any
    // object or array that was left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("favorite_jobs".equals(fieldName)) {
      // A missing key keeps favoriteJobs null, and a non-array value such as null also sets it to
      // null; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      ArrayList<Job> jobs = new ArrayList<Job>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Job mapper consumes each whole item object; a null item is added to the list as
          // null.
          jobs.add(COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.parse(jsonParser));
        }
      instance.favoriteJobs = jobs;
      } else {
        instance.favoriteJobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FavoriteJobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Job> jobs = object.favoriteJobs;
    if (jobs != null) {
      jsonGenerator.writeFieldName("favorite_jobs");
      jsonGenerator.writeStartArray();
      for (Job job : jobs) {
        // Null jobs are skipped on output.
        if (job != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOB__JSONOBJECTMAPPER.serialize(job, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      // Passing true makes the Meta mapper write its own braces after the field name.
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
