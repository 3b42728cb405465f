/*
 * Reads and writes CandidateForRecruiterResponse, a JSON object with a single candidate key. parse
 * walks the object's keys, passes candidate to the CandidateForRecruiter mapper and skips every
 * other key. serialize writes candidate only when it is non-null, so an empty instance becomes {}
 * when wrapped.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class CandidateForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CandidateForRecruiterResponse> {
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);

  @Override
  public CandidateForRecruiterResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CandidateForRecruiterResponse instance = new CandidateForRecruiterResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object input gives null, not an empty response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an object or array under any key other than candidate, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateForRecruiterResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      // A non-object candidate value such as null leaves this field null.
      instance.candidate = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateForRecruiterResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
