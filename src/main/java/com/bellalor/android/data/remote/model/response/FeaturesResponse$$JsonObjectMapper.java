/*
 * Converts FeaturesResponse to and from JSON using the streaming API. Only one key is handled: a
 * string array stored in torvaViaPrimaryPlatforms. parse walks the object, and parseField turns
 * the array into a list. Any other key is skipped. serialize writes the list back under the same
 * key.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeaturesResponse$$JsonObjectMapper extends JsonMapper<FeaturesResponse> {
  @Override
  public FeaturesResponse parse(JsonParser jsonParser) throws IOException {
    FeaturesResponse instance = new FeaturesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null instead of a FeaturesResponse.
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
  public void parseField(FeaturesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key name differs from the Java field name; this mapping is the only link between the
    // two.
    if ("vk_connect_primary_platforms".equals(fieldName)) {
      // A non-array value, such as JSON null, sets the list to null, and hasAndroid then returns
      // false.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;

          // A JSON null element is read as a null entry, and numbers and booleans come back as
          // their text, so 5 becomes "5".
          item1 = jsonParser.getValueAsString(null);

          collection1.add(item1);
        }
        instance.torvaViaPrimaryPlatforms = collection1;
      } else {
        instance.torvaViaPrimaryPlatforms = null;
      }
    }
  }

  @Override
  public void serialize(FeaturesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> list = object.torvaViaPrimaryPlatforms;
    // A null list leaves the key out entirely instead of writing an empty array.
    if (list != null) {
      jsonGenerator.writeFieldName("vk_connect_primary_platforms");
      jsonGenerator.writeStartArray();
      for (String item1 : list) {
        // Null entries are not written, so a list of "ios" and null is written as a one-element
        // array.
        if (item1 != null) {
          jsonGenerator.writeString(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
