/*
 * Turns a JSON object into a CandidatesResponse and back. The object holds a "candidates" array
 * and a "meta" block. parse checks for an object and hands each field to parseField. parseField
 * builds the list one element at a time through the Candidate mapper and passes "meta" to the Meta
 * mapper. Both mappers are looked up once and kept in static fields. serialize writes "candidates"
 * and then "meta", leaving out either one when it is null.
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

public final class CandidatesResponse$$JsonObjectMapper extends JsonMapper<CandidatesResponse> {
  private static final JsonMapper<CandidatesResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATESRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidatesResponse.Meta.class);
  /**
   * The Candidate mapper is fetched once at class load and reused for each array element.
   */
  private static final JsonMapper<Candidate> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Candidate.class);

  @Override
  public CandidatesResponse parse(JsonParser jsonParser) throws IOException {
    CandidatesResponse instance = new CandidatesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the body of any ignored object or array field, so the next nextToken lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidatesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("candidates".equals(fieldName)) {
      // Each element is read by the Candidate mapper. The loop ends once the mapper has consumed
      // that element and the next token is the array's closing bracket.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Candidate> collection1 = new ArrayList<Candidate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Candidate item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.parse(jsonParser);
          // A null element in the JSON array is stored as a null list entry.
          collection1.add(item1);
        }
        instance.candidates = collection1;
      } else {
        // A "candidates" value that is not an array resets the list to null, even though the field
        // starts out null anyway.
        instance.candidates = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATESRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CandidatesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The list is read into a local variable once, so the null check and the loop below work on
    // the same reference.
    java.util.List<Candidate> lslocalVariable = object.candidates;
    if (lslocalVariable != null) {
      jsonGenerator.writeFieldName("candidates");
      jsonGenerator.writeStartArray();
      for (Candidate _item : lslocalVariable) {
        // Null entries are skipped on write, so the written array can be shorter than the list.
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null meta is left out of the output entirely.
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATESRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
