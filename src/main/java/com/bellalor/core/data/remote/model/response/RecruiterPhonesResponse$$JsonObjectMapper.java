/*
 * Maps JSON to RecruiterPhonesResponse and back, where "phones" is an array of Phone objects.
 * parse loops over keys and calls parseField, which builds a new ArrayList by passing each array
 * element to the shared Phone mapper. serialize writes the list back as a JSON array.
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

public final class RecruiterPhonesResponse$$JsonObjectMapper extends JsonMapper<RecruiterPhonesResponse> {
  private static final JsonMapper<Phone> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Phone.class);

  @Override
  public RecruiterPhonesResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterPhonesResponse instance = new RecruiterPhonesResponse();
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
  public void parseField(RecruiterPhonesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phones".equals(fieldName)) {
      // Any value other than an array, including JSON null or a single object, sets phones to
      // null, not an empty list. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Phone> collection1 = new ArrayList<Phone>();
        // Each pass leaves the parser on the next element's first token, which the Phone mapper
        // reads through to that element's end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.phones = collection1;
      } else {
        instance.phones = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterPhonesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Phone> list = object.phones;
    if (list != null) {
      jsonGenerator.writeFieldName("phones");
      jsonGenerator.writeStartArray();
      for (Phone phones1 : list) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (phones1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_PHONE__JSONOBJECTMAPPER.serialize(phones1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
