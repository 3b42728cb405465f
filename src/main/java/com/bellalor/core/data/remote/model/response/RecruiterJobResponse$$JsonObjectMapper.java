/*
 * Converts between JSON objects and RecruiterJobResponse through LoganSquare's streaming
 * JsonMapper contract. parse walks one object key by key and hands each key to parseField, which
 * passes the "job" and "meta" values to the mappers for JobForRecruiter and
 * RecruiterJobResponse.Meta. serialize writes the same two keys back through those same nested
 * mappers, which every call shares as static fields.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterJobResponse$$JsonObjectMapper extends JsonMapper<RecruiterJobResponse> {
  private static final JsonMapper<RecruiterJobResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERJOBRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterJobResponse.Meta.class);
  private static final JsonMapper<JobForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(JobForRecruiter.class);

  @Override
  public RecruiterJobResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterJobResponse instance = new RecruiterJobResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key holding an object or array, this skips the rest of that value so the
      // loop resumes at the next key. After scalars or values a nested mapper has already
      // consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterJobResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("job".equals(fieldName)) {
      instance.job = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERJOBRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecruiterJobResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so a missing key and a null field
    // read back the same way.
    if (object.job != null) {
      jsonGenerator.writeFieldName("job");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_JOBFORRECRUITER__JSONOBJECTMAPPER.serialize(object.job, jsonGenerator, true);
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERJOBRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
