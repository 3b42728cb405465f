/*
 * Converts a SaveSearchRequest to and from a JSON object whose only mapped key, "filters", holds a
 * JobsFilter. The JobsFilter mapper from the response package reads and writes that object. parse
 * steps through the keys and stores the parsed filter. serialize writes it only when it is
 * non-null.
 */
package com.bellalor.android.data.remote.model.request;

import java.io.IOException;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bellalor.android.data.remote.model.response.JobsFilter;

public final class SaveSearchRequest$$JsonObjectMapper extends JsonMapper<SaveSearchRequest> {
  /**
   * Looked up once through LoganSquare and reused for both directions, so request and response
   * share one JSON shape for the filter.
   */
  private static final JsonMapper<JobsFilter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobsFilter.class);

  @Override
  public SaveSearchRequest parse(JsonParser jsonParser) throws IOException {
    SaveSearchRequest instance = new SaveSearchRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null or a number makes the whole request parse to null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any key other than "filters" when it is an object or array, so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaveSearchRequest instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("filters".equals(fieldName)) {
      instance.filters = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SaveSearchRequest object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null filter is omitted, so the request is written as an empty object {}.
    if (object.filters != null) {
      jsonGenerator.writeFieldName("filters");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_JOBSFILTER__JSONOBJECTMAPPER.serialize(object.filters, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
