/*
 * Converts ReasonsResponse to and from JSON, parsing and writing both of its reason lists with the
 * one Reason mapper held in the static field, so the two arrays share one element format. parse
 * walks the object key by key through parseField. serialize writes each list only when it is not
 * null and skips null entries inside it.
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

public final class ReasonsResponse$$JsonObjectMapper extends JsonMapper<ReasonsResponse> {
  /**
   * Resolved once, when this class is initialised, and reused for both arrays.
   */
  private static final JsonMapper<ReasonsResponse.Reason> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REASONSRESPONSE_REASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReasonsResponse.Reason.class);

  @Override
  public ReasonsResponse parse(JsonParser jsonParser) throws IOException {
    ReasonsResponse instance = new ReasonsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level null or non-object gives null, not a response with empty lists.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of keys parseField ignores; after either array it consumes, the
      // parser already sits on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReasonsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key checked here is the field's @JsonField name, not complaintReasons, and the writer
    // below uses the same key.
    if ("report_reasons".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReasonsResponse.Reason> collection1 = new ArrayList<ReasonsResponse.Reason>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReasonsResponse.Reason value1;
          // A null array entry parses to a null Reason, which is kept in the list.
          value1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REASONSRESPONSE_REASON__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.complaintReasons = collection1;
      } else {
        // A non-array value, JSON null included, sets the list to null rather than empty.
        instance.complaintReasons = null;
      }
    } else if ("topics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReasonsResponse.Reason> collection2 = new ArrayList<ReasonsResponse.Reason>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReasonsResponse.Reason value2;
          value2 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REASONSRESPONSE_REASON__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(value2);
        }
        instance.supportReasons = collection2;
      } else {
        instance.supportReasons = null;
      }
    }
  }

  @Override
  public void serialize(ReasonsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ReasonsResponse.Reason> lslocalcomplaintReasons = object.complaintReasons;
    if (lslocalcomplaintReasons != null) {
      jsonGenerator.writeFieldName("report_reasons");
      jsonGenerator.writeStartArray();
      for (ReasonsResponse.Reason element1 : lslocalcomplaintReasons) {
        // Null entries are skipped, so [{...}, null] read in comes out as a one-element array.
        if (element1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REASONSRESPONSE_REASON__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<ReasonsResponse.Reason> lslocalsupportReasons = object.supportReasons;
    // A null list is left out, so an absent key stays absent, while an empty list is written as
    // [].
    if (lslocalsupportReasons != null) {
      jsonGenerator.writeFieldName("topics");
      jsonGenerator.writeStartArray();
      for (ReasonsResponse.Reason element2 : lslocalsupportReasons) {
        if (element2 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REASONSRESPONSE_REASON__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
