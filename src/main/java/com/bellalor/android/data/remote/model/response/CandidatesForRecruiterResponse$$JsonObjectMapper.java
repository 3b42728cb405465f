/*
 * Converts JSON to a CandidatesForRecruiterResponse and back with Jackson's streaming parser and
 * generator. parse walks the top-level object key by key and hands each value to parseField.
 * parseField fills either the candidates list or meta, and passes each array element and the meta
 * object to mappers looked up from LoganSquare. serialize writes candidates and then meta, leaving
 * out any null field.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CandidatesForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CandidatesForRecruiterResponse> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every parse and serialize
   * call reuses them.
   */
  private static final JsonMapper<CandidateForRecruiter> CANDIDATE_FOR_RECRUITER_MAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<CandidatesForRecruiterResponse.Meta> META_MAPPER = LoganSquare.mapperFor(CandidatesForRecruiterResponse.Meta.class);

  @Override
  public CandidatesForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    CandidatesForRecruiterResponse instance = new CandidatesForRecruiterResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as null or an array, is skipped whole and
    // gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example under an unknown key,
      // this skips to its matching end. If the value was already consumed, this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidatesForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidates".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CandidateForRecruiter> collection1 = new ArrayList<CandidateForRecruiter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CandidateForRecruiter item1;

          // The element mapper returns null for a non-object element such as JSON null, and that
          // null is still added to the list.
          item1 = CANDIDATE_FOR_RECRUITER_MAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.candidates = collection1;
      } else {
        instance.candidates = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = META_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidatesForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<CandidateForRecruiter> list = object.candidates;
    if (list != null) {
      jsonGenerator.writeFieldName("candidates");
      jsonGenerator.writeStartArray();
      for (CandidateForRecruiter item1 : list) {
        // Null elements are dropped, so a list holding a, null and b is written as an array of
        // two.
        if (item1 != null) {
          CANDIDATE_FOR_RECRUITER_MAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
