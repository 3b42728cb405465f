/*
 * Converts AppliedCandidateObject to and from JSON. The object holds a nested candidate, which the
 * Candidate mapper fetched once from LoganSquare parses and writes, and a vas_type string. parse
 * steps through the keys and routes each to parseField. serialize leaves out whichever of the two
 * is null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppliedCandidateObject$$JsonObjectMapper extends JsonMapper<AppliedCandidateObject> {
  private static final JsonMapper<AppliedCandidateObject.Candidate> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppliedCandidateObject.Candidate.class);

  @Override
  public AppliedCandidateObject parse(JsonParser jsonParser) throws IOException {
    AppliedCandidateObject instance = new AppliedCandidateObject();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything that is not an object, such as a top-level JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array under an unknown key so that the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppliedCandidateObject instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("vas_type".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and gives the text of
      // a number or boolean. {"vas_type": 3} therefore stores "3".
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
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_APPLIEDCANDIDATEOBJECT_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }

    String vasType = object.vasType;
    if (vasType != null) {
      // A null vasType, whether the key was absent or sent as null, is left out rather than
      // written as null.
      jsonGenerator.writeStringField("vas_type", vasType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
