/*
 * Converts ApplicationForCandidateResponse to and from JSON by delegating its two object fields to
 * nested mappers: "application" goes to the ApplicationForCandidate mapper and "meta" to the Meta
 * mapper. parse walks the top-level object field by field through parseField, and serialize writes
 * each key only when its field is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationForCandidateResponse$$JsonObjectMapper extends JsonMapper<ApplicationForCandidateResponse> {
  private static final JsonMapper<ApplicationForCandidateResponse.Meta> META_MAPPER = LoganSquare.mapperFor(ApplicationForCandidateResponse.Meta.class);
  private static final JsonMapper<ApplicationForCandidate> APPLICATION_FOR_CANDIDATE_MAPPER = LoganSquare.mapperFor(ApplicationForCandidate.class);

  @Override
  public ApplicationForCandidateResponse parse(JsonParser jsonParser) throws IOException {
    ApplicationForCandidateResponse instance = new ApplicationForCandidateResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not begin an object, for example a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested value, such as an object under a key that parseField ignores, so
      // the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationForCandidateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = APPLICATION_FOR_CANDIDATE_MAPPER.parse(jsonParser);
    }
    else if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ApplicationForCandidateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an outer mapper embed these fields in an object it already opened; the
    // nested calls pass true so each child writes its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeFieldName("application");
      APPLICATION_FOR_CANDIDATE_MAPPER.serialize(object.application, jsonGenerator, true);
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
