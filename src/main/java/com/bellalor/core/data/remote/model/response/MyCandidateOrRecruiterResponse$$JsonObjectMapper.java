/*
 * Converts a JSON object with optional "candidate" and "recruiter" members to and from
 * MyCandidateOrRecruiterResponse. parse walks the top-level members and parseField sends each of
 * those two values to the mapper for its own type, ignoring every other key. serialize writes back
 * only the members that are non-null, using those same nested mappers. The two member mappers are
 * shared static fields, so every call uses the same instances.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCandidateOrRecruiterResponse$$JsonObjectMapper extends JsonMapper<MyCandidateOrRecruiterResponse> {
  /**
   * Looked up once at class load; it handles the "candidate" value both when reading and when
   * writing.
   */
  private static final JsonMapper<MyCandidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCandidate.class);
  /**
   * Looked up once at class load; it handles the "recruiter" value both when reading and when
   * writing.
   */
  private static final JsonMapper<MyRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyRecruiter.class);

  @Override
  public MyCandidateOrRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    MyCandidateOrRecruiterResponse instance = new MyCandidateOrRecruiterResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input is skipped whole and gives null, so callers must handle a null response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the member name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField ignored, so an unknown nested member does
      // not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCandidateOrRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The two keys are checked independently, so a body holding both sets both fields, and a body
    // holding neither leaves both null.
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recruiter".equals(fieldName)) {
      instance.recruiter = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MyCandidateOrRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are omitted; if both are null and writeStartAndEnd is true, the output is an
    // empty object.
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      // true makes the nested mapper open and close its own object after the member name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYCANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (object.recruiter != null) {
      jsonGenerator.writeFieldName("recruiter");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_MYRECRUITER__JSONOBJECTMAPPER.serialize(object.recruiter, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
