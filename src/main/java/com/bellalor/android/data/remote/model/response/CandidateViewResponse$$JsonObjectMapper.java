/*
 * Maps CandidateViewResponse to and from JSON with LoganSquare's streaming parser. parse reads
 * field by field, sending "candidate" to the Candidate mapper and reading "contact_time" as a
 * long. serialize writes candidate only when it is non-null and always writes contact_time.
 * Unknown keys are skipped, including any nested object or array they hold.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CandidateViewResponse$$JsonObjectMapper extends JsonMapper<CandidateViewResponse> {
  /**
   * Shared mapper for the nested candidate object, fetched once at class load.
   */
  private static final JsonMapper<Candidate> CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);

  @Override
  public CandidateViewResponse parse(JsonParser jsonParser) throws IOException {
    CandidateViewResponse instance = new CandidateViewResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any top-level value that is not an object, for example a bare array or JSON
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the body of an ignored object or array value, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidate".equals(fieldName)) {
      instance.candidate = CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("contact_time".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or an unconvertible value. A missing key also leaves
      // the default of 0.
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
      CANDIDATE__JSONOBJECTMAPPER.serialize(object.candidate, jsonGenerator, true);
    }
    // Always written because contactTime is a primitive, so a response parsed without
    // "contact_time" is written back with 0.
    jsonGenerator.writeNumberField("contact_time", object.contactTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
