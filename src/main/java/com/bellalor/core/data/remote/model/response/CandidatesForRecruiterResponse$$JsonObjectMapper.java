/*
 * Converts between CandidatesForRecruiterResponse and a JSON object that holds a "candidates"
 * array and a "meta" object. Each candidate and the meta block are handed to their own mappers.
 * parse walks the keys of one object and passes each to parseField, which fills the matching
 * public field. serialize writes back only the fields that are non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CandidatesForRecruiterResponse$$JsonObjectMapper extends JsonMapper<CandidatesForRecruiterResponse> {
  /**
   * Both nested mappers are looked up from LoganSquare once, when the class loads, and every parse
   * and serialize call shares them.
   */
  private static final JsonMapper<CandidateForRecruiter> CANDIDATE_FOR_RECRUITER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateForRecruiter.class);
  private static final JsonMapper<CandidatesForRecruiterResponse.Meta> META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidatesForRecruiterResponse.Meta.class);

  @Override
  public CandidatesForRecruiterResponse parse(JsonParser jsonParser) throws IOException {
    CandidatesForRecruiterResponse instance = new CandidatesForRecruiterResponse();
    // A parser that has not been read yet has no current token, so it is moved forward once to
    // reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key, or for an object parsed by a nested mapper, the parser can still sit
      // on the start of a value; skipChildren steps past that whole value so the loop lands on the
      // next key, and it does nothing for scalars or arrays that were already read to their end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidatesForRecruiterResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidates".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CandidateForRecruiter> collection1 = new java.util.ArrayList<CandidateForRecruiter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CandidateForRecruiter item1;
          // The nested parse returns null for an element that is not an object, so such elements
          // become null entries in the list.
          item1 = CANDIDATE_FOR_RECRUITER__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.candidates = collection1;
      } else {
        // A JSON null or any value that is not an array sets the list to null instead of an empty
        // list.
        instance.candidates = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidatesForRecruiterResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<CandidateForRecruiter> lista = object.candidates;
    if (lista != null) {
      jsonGenerator.writeFieldName("candidates");
      jsonGenerator.writeStartArray();
      for (CandidateForRecruiter candidate1 : lista) {
        // Null entries, such as those parse can put in, are left out, so a list that is parsed and
        // written again can come out shorter.
        if (candidate1 != null) {
          CANDIDATE_FOR_RECRUITER__JSONOBJECTMAPPER.serialize(candidate1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // meta is left out entirely when it is null, rather than written as a JSON null.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
