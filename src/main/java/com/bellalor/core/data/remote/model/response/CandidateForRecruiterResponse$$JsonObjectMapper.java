/*
 * Reads and writes the JSON wrapper object holding a candidate under the "candidate" key, passing
 * the inner object to the mapper that LoganSquare provides for CandidateForRecruiter. parse loops
 * over the top-level keys and parseField keeps only "candidate" while other keys are skipped.
 * serialize writes the key only when the candidate is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CandidateForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CandidateForRecruiterResponse> {
  /**
   * Resolved once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  @Override
  public CandidateForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    CandidateForRecruiterResponse instance = new CandidateForRecruiterResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object, such as JSON null, returns null rather than an empty
    // response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      // The nested mapper reads the whole value, so the skipChildren that follows in parse has
      // nothing left; a JSON null here leaves candidate null.
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidateForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
