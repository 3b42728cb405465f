/*
 * Converts between a JSON object and RecruiterJobResponse, passing the nested "job" and "meta"
 * values to the Job and Meta mappers. parse hands each field name, with the parser on its value,
 * to parseField, which sets the matching field and ignores the rest; serialize writes only
 * non-null fields.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterJobResponse$$JsonObjectMapper extends JsonMapper<RecruiterJobResponse> {
  private static final JsonMapper<Job> JOB_MAPPER = LoganSquare.mapperFor(Job.class);
  private static final JsonMapper<RecruiterJobResponse.Meta> META_MAPPER = LoganSquare.mapperFor(RecruiterJobResponse.Meta.class);

  @Override
  public RecruiterJobResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterJobResponse instance = new RecruiterJobResponse();
    // A fresh parser has no current token, so it is moved onto the root first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A root that is not an object is skipped whole and yields null, not an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown field when it is an object or array, so the next loop step
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterJobResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = JOB_MAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterJobResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      JOB_MAPPER.serialize(object.job, jsonGenerator, true);
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      META_MAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
