/*
 * Maps CandidateViewResponse to and from JSON: a candidate object, which is handled by the
 * CandidateForRecruiter mapper, and a contact_time number. parse requires the value to be a JSON
 * object and passes each field to parseField, skipping any field it does not know. serialize
 * writes candidate only when it is present and always writes contact_time.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidateViewResponse$$JsonObjectMapper extends JsonMapper<CandidateViewResponse> {
  /**
   * Shared mapper for the nested candidate, resolved once when the class loads.
   */
  private static final JsonMapper<CandidateForRecruiter> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);

  @Override
  public CandidateViewResponse parse(JsonParser jsonParser) throws IOException {
    CandidateViewResponse instance = new CandidateViewResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as JSON null inside a views array, is skipped and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested structures that parseField left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      instance.candidate = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("contact_time".equals(fieldName)) {
      // Numeric strings are converted by Jackson. Other tokens, JSON null included, give 0.
      instance.contactTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(CandidateViewResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.candidate != null) {
      jsonGenerator.writeFieldName("candidate");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEFORRECRUITER__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }

    // contactTime is a primitive and is always written, so a response that had no contact_time
    // writes back 0.
    jsonGenerator.writeNumberField("contact_time", object.contactTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
