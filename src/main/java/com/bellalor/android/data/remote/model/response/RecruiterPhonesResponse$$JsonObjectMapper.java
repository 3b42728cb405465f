/*
 * Converts between a JSON object with a "phones" array and RecruiterPhonesResponse. parse passes
 * each field to parseField, which builds an ArrayList from the array, parsing every element with
 * the Phone mapper; serialize writes the list back as an array under the same name.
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

public final class RecruiterPhonesResponse$$JsonObjectMapper extends JsonMapper<RecruiterPhonesResponse> {
  private static final JsonMapper<Phone> PHONE_MAPPER = LoganSquare.mapperFor(Phone.class);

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
      // A missing field leaves phones null, while JSON null or any other non-array value sets it
      // to null; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Phone> collection = new ArrayList<Phone>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are added in array order, one mapper call per element.
          collection.add( PHONE_MAPPER.parse(jsonParser));
        }
        instance.phones = collection;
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
    List<Phone> phones = object.phones;
    // A null list omits the field; an empty list is written as [].
    if (phones != null) {
      jsonGenerator.writeFieldName("phones");

      jsonGenerator.writeStartArray();

      for (Phone phone : phones) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (phone != null) {
          PHONE_MAPPER.serialize(phone, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
