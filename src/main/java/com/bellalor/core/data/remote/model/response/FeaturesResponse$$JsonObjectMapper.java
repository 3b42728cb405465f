/*
 * Maps FeaturesResponse to and from JSON: two nullable boolean flags and a list of platform
 * strings. parse steps through the object's fields and hands each one to parseField. serialize
 * writes back only the fields that are not null, so an unset flag is left out of the output
 * instead of being written as false.
 */
package com.bellalor.core.data.remote.model.response;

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
    if ((jsonParser.getCurrentToken()) == null) {
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken()) != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while ((jsonParser.nextToken()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeaturesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("caller_id_enabled".equals(fieldName)) {
      // JSON null keeps the flag null, which is distinct from false. Any other value goes through
      // getValueAsBoolean, which returns false for values it cannot read as a boolean.
      instance.callerIdEnabled = (jsonParser.getCurrentToken()) != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("vk_connect_primary_platforms".equals(fieldName)) {
      if ((jsonParser.getCurrentToken()) == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          // A JSON null element is stored as a null entry, and numbers and other scalars are kept
          // as their text.
          String instance1 = jsonParser.getValueAsString(null);
          collection.add(instance1);
        }
        instance.torvaViaPrimaryPlatforms = collection;
      } else {
        // A non-array value, JSON null included, sets the list to null.
        instance.torvaViaPrimaryPlatforms = null;
      }
    } else if ("vk_ru_enabled".equals(fieldName)) {
      instance.vkRuEnabled = (jsonParser.getCurrentToken()) != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
  }

  @Override
  public void serialize(FeaturesResponse object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Boolean lslocalcallerIdEnabled = object.callerIdEnabled;
    if (lslocalcallerIdEnabled != null) {
      jsonGenerator.writeBooleanField("caller_id_enabled", lslocalcallerIdEnabled.booleanValue());
    }
    List<String> lslocalvkConnectPrimaryPlatforms = object.torvaViaPrimaryPlatforms;
    if (lslocalvkConnectPrimaryPlatforms != null) {
      jsonGenerator.writeFieldName("vk_connect_primary_platforms");
      jsonGenerator.writeStartArray();
      for (String lslocalvkConnectPrimaryPlatforms_item : lslocalvkConnectPrimaryPlatforms) {
        // Null entries are left out, so ["android", null] is written as ["android"].
        if (lslocalvkConnectPrimaryPlatforms_item != null) {
          jsonGenerator.writeString(lslocalvkConnectPrimaryPlatforms_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Boolean lslocalvkRuEnabled = object.vkRuEnabled;
    if (lslocalvkRuEnabled != null) {
      jsonGenerator.writeBooleanField("vk_ru_enabled", lslocalvkRuEnabled.booleanValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
