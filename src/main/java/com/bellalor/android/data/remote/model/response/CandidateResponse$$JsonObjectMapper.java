/*
 * Converts CandidateResponse to and from a JSON object with one candidate key, passing the nested
 * value to the Candidate mapper looked up once in a static field. parse walks the keys through
 * parseField, which ignores any other key. serialize leaves the key out when candidate is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class CandidateResponse$$JsonObjectMapper extends JsonMapper<CandidateResponse> {
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);

  @Override
  public CandidateResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CandidateResponse instance = new CandidateResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null rather than an empty response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("candidate".equals(fieldName)) {
      // Whatever the Candidate mapper returns for the value is stored, null included.
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
