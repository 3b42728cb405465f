/*
 * Reads and writes the "meta" object of a job response, whose only known field, "balance", is a
 * JSON object whose keys each map to an array of balance items. parse walks the fields like the
 * other mappers, and parseField builds a HashMap from the balance object, parsing each array
 * element with the item mapper; serialize writes the map back in its iteration order.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecruiterJobResponse$Meta$$JsonObjectMapper extends JsonMapper<RecruiterJobResponse.Meta> {
  private static final JsonMapper<RecruiterBalance.Item> ITEM_MAPPER = LoganSquare.mapperFor(RecruiterBalance.Item.class);

  @Override
  public RecruiterJobResponse.Meta parse(JsonParser jsonParser) throws IOException {
    RecruiterJobResponse.Meta instance = new RecruiterJobResponse.Meta();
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
  public void parseField(RecruiterJobResponse.Meta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // Anything other than an object, including JSON null, leaves balance null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<RecruiterBalance.Item>> map = new HashMap<String, List<RecruiterBalance.Item>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Each iteration stops on a field-name token, so its text is the map key; the next token
          // is that key's value.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit null keeps the key in the map with a null list, so {"a": null} gives a map
          // of size one.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
            continue;
          }
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<RecruiterBalance.Item> value = new ArrayList<RecruiterBalance.Item>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              value.add( ITEM_MAPPER.parse(jsonParser));
            }
            map.put(key, value);
          } else {
            map.put(key, null);
          }
        }
        instance.balance = map;
      } else {
        instance.balance = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterJobResponse.Meta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, List<RecruiterBalance.Item>> balance = object.balance;
    if (balance != null) {
      jsonGenerator.writeFieldName("balance");

      jsonGenerator.writeStartObject();

      for (Map.Entry<String, List<RecruiterBalance.Item>> entry : balance.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          List<RecruiterBalance.Item> items = entry.getValue();
          if (items != null) {
            jsonGenerator.writeStartArray();
            for (RecruiterBalance.Item item : items) {
              // Null items are dropped, so a list of an item and a null is written as a
              // one-element array.
              if (item != null) {
                ITEM_MAPPER.serialize(item, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          // A null list is written as JSON null, so the key survives a round trip.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
