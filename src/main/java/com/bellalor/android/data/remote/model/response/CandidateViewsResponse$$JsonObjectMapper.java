/*
 * Turns a JSON object into a CandidateViewsResponse and back. parse checks that the input starts
 * an object and then walks its fields one at a time. Each field goes to parseField, which fills
 * "meta" and "views" and ignores any other name. The Meta and CandidateViewResponse mappers,
 * looked up once and held in static fields, handle the nested values on both read and write.
 * serialize writes "meta" first and then "views", and leaves out any field that is null.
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

public final class CandidateViewsResponse$$JsonObjectMapper extends JsonMapper<CandidateViewsResponse> {
  /**
   * Both mappers are fetched from LoganSquare once, when the class is loaded, and are then reused
   * for every parse and serialize call.
   */
  private static final JsonMapper<CandidateViewsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewsResponse.Meta.class);
  private static final JsonMapper<CandidateViewResponse> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateViewResponse.class);

  @Override
  public CandidateViewsResponse parse(JsonParser jsonParser) throws IOException {
    CandidateViewsResponse instance = new CandidateViewsResponse();
    // When the parser has not been advanced yet, step onto the first token so that the object
    // check below sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value, and lets parseField consume that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a field whose value is an object or an array, this skips past its
      // closing token so the next pass starts at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CandidateViewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("views".equals(fieldName)) {
      // A "views" value that is not an array, such as null, sets views to null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CandidateViewResponse> collection1 = new ArrayList<CandidateViewResponse>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null array element makes the item mapper return null, so the list can hold null
          // entries.
          CandidateViewResponse item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.views = collection1;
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
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    java.util.List<CandidateViewResponse> lslocalVariable = object.views;
    if (lslocalVariable != null) {
      jsonGenerator.writeFieldName("views");
      jsonGenerator.writeStartArray();
      for (CandidateViewResponse _item : lslocalVariable) {
        // Null entries are dropped on write, so a list read as [null, {...}] is written back with
        // one element.
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEWRESPONSE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
