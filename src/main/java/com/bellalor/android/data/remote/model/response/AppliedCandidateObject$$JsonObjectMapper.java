/*
 * Maps an applied candidate entry, a nested candidate object plus a vas_type string, to and from
 * JSON. parse hands each member to parseField, which delegates candidate to the Candidate mapper
 * and reads vas_type directly; serialize writes each one only when it is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedCandidateObject$$JsonObjectMapper extends JsonMapper<AppliedCandidateObject> {
  private static final JsonMapper<AppliedCandidateObject.Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedCandidateObject.Candidate.class);

  @Override
  public AppliedCandidateObject parse(JsonParser jsonParser) throws IOException {
    AppliedCandidateObject instance = new AppliedCandidateObject();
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
      // After the candidate member this is a no-op, since the nested mapper already stopped on
      // that object's closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppliedCandidateObject instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vas_type".equals(fieldName)) {
      // The null default means a JSON null, object or array value leaves vasType null; a number or
      // boolean comes back as its text.
      instance.vasType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppliedCandidateObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // Leaving the member out rather than writing null means a reader sees it as absent.
    if (object.vasType != null) {
      jsonGenerator.writeStringField("vas_type", object.vasType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
