/*
 * Converts FavoriteJobsResponse to and from JSON with a streaming Jackson parser and generator,
 * and hands each job and the meta block to the mappers LoganSquare finds for those types. parse
 * walks the object's fields and sends each key through parseField, which fills the matching field.
 * serialize writes the fields back under the same underscore keys and leaves out any field that is
 * null.
 */
package com.bellalor.core.data.remote.model.response;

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
   * Looked up once when the class loads and shared by every parse and serialize call, for the
   * nested meta object and for each list entry.
   */
  private static final JsonMapper<FavoriteJobsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteJobsResponse.Meta.class);
  private static final JsonMapper<JobForCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForCandidate.class);

  @Override
  public FavoriteJobsResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteJobsResponse instance = new FavoriteJobsResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser handed in
    // mid-stream is already on the value and is left where it is.
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, gives null. skipChildren consumes a
    // whole array or object, so the caller's parser ends up after it.
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // sit.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped whole here, so the loop resumes at
      // the next field name. For scalars, and for values parseField already read to their end
      // token, this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteJobsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("favorite_jobs".equals(fieldName)) {
      if ((jsonParser.getCurrentToken()) == JsonToken.START_ARRAY) {
        ArrayList<JobForCandidate> collection3 = new ArrayList<JobForCandidate>();
        // Each element goes through the job mapper. An element that is not an object comes back
        // null and is still added, so the list can hold null entries; an array of three objects
        // gives three jobs.
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          JobForCandidate instance1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(instance1);
        }
        instance.favoriteJobs = collection3;
      } else {
        // A JSON null or any other non-array value sets the list to null instead of keeping an
        // earlier one. If the key repeats, the last occurrence wins.
        instance.favoriteJobs = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FavoriteJobsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JobForCandidate> lslocalfavoriteJobs = object.favoriteJobs;
    if (lslocalfavoriteJobs != null) {
      jsonGenerator.writeFieldName("favorite_jobs");
      jsonGenerator.writeStartArray();
      for (JobForCandidate lslocalfavoriteJobs_item : lslocalfavoriteJobs) {
        // Null entries are dropped, so a parsed list of [job, null] is written back as a
        // one-element array.
        if (lslocalfavoriteJobs_item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORCANDIDATE__JSONOBJECTMAPPER.serialize(lslocalfavoriteJobs_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // An absent meta writes no key at all, not "meta": null.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_FAVORITEJOBSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
