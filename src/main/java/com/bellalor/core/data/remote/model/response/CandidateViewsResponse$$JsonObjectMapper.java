/*
 * Maps the views list response, which is a meta object of counters plus a views array of
 * CandidateViewResponse entries. parse requires an object and passes each field to parseField.
 * parseField hands meta to the Meta mapper and each array element to the CandidateViewResponse
 * mapper. serialize writes meta when present and the views array with its null entries left out.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CandidateViewsResponse$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse> {
  /**
   * Both nested mappers are resolved once and shared by parse and serialize.
   */
  private static final JsonMapper<CandidateViewsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.class);

  private static final JsonMapper<CandidateViewResponse> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewResponse.class);

  @Override
  public CandidateViewsResponse parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse instance = new CandidateViewsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input yields null instead of an empty response.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names after values that were not consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views".equals(fieldName)) {
      // A views value that is not an array gives null. The nested parse consumes each element up
      // to its END_OBJECT, so the loop's nextToken moves to the next element. A JSON null element
      // gives a null entry: [{...}, null] becomes a list of two with the second entry null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CandidateViewResponse> tempList = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempList.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.views = tempList;
      } else {
        instance.views = null;
      }
    }
  }

  @Override
  public void serialize(CandidateViewsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }

    List<CandidateViewResponse> list = object.views;
    if (list != null) {
      jsonGenerator.writeFieldName("views");
      jsonGenerator.writeStartArray();
      for (CandidateViewResponse _item : list) {
        // Null entries are skipped, so the two-element list above is written back as a one-element
        // array.
        if (_item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
