/*
 * Converts ViewsResponse to and from a JSON object holding a meta object and a views array. The
 * mappers for Meta and CandidateView are looked up once and kept in static fields. parseField
 * hands each meta value and each views element to them. serialize calls them with braces on,
 * because each nested value is its own object.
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

public final class ViewsResponse$$JsonObjectMapper extends JsonMapper<ViewsResponse> {
  /**
   * These are resolved when the class loads, so each parse or serialize reuses the same nested
   * mapper.
   */
  private static final JsonMapper<ViewsResponse.Meta> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ViewsResponse.Meta.class);
  private static final JsonMapper<CandidateView> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.class);

  @Override
  public ViewsResponse parse(JsonParser jsonParser) throws IOException {
    ViewsResponse instance = new ViewsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ViewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("views".equals(fieldName)) {
      // Only an array fills the list. A JSON null or any other value sets views to null rather
      // than to an empty list, so callers must check for null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CandidateView> collection = new ArrayList<CandidateView>();
        // Whatever the element mapper returns is added, null included, and the loop ends at the
        // closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CandidateView item = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.views = collection;
      } else {
        instance.views = null;
      }
    }
  }

  @Override
  public void serialize(ViewsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
    }
    List<CandidateView> collection = object.views;
    if (collection != null) {
      jsonGenerator.writeFieldName("views");
      jsonGenerator.writeStartArray();
      for (CandidateView item : collection) {
        // Null entries are left out, so a list of three items with one null writes an array of
        // two.
        if (item != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
