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
    if ((jsonParser.q()) == null) {
      jsonParser.U();
    }
    if ((jsonParser.q()) != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while ((jsonParser.U()) != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.o();
      jsonParser.U();
      parseField(instance, fieldName, jsonParser);
      jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(FeaturesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("caller_id_enabled".equals(fieldName)) {
      // An explicit JSON null stores null, not false, so the getter treats it the same as a
      // missing key.
      instance.callerIdEnabled = (jsonParser.q()) != JsonToken.VALUE_NULL ? jsonParser.z() : null;
    } else if ("vk_connect_primary_platforms".equals(fieldName)) {
      // Any value that is not an array, including JSON null, leaves the list null, and
      // hasAndroidPlatform returns false for that.
      if ((jsonParser.q()) == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while ((jsonParser.U()) != JsonToken.END_ARRAY) {
          // Each element is added as soon as it is read, so null entries can stay in the list;
          // hasAndroidPlatform skips them.
          String instance1 = jsonParser.R(null);
          collection.add(instance1);
        }
        instance.torvaViaPrimaryPlatforms = collection;
      } else {
        instance.torvaViaPrimaryPlatforms = null;
      }
    } else if ("vk_ru_enabled".equals(fieldName)) {
      instance.vkRuEnabled = (jsonParser.q()) != JsonToken.VALUE_NULL ? jsonParser.z() : null;
    }
  }

  @Override
  public void serialize(FeaturesResponse object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }
    Boolean lslocalcallerIdEnabled = object.callerIdEnabled;
    // A null flag is left out instead of being written as false, so a missing key stays missing
    // after a round trip.
    if (lslocalcallerIdEnabled != null) {
      jsonGenerator.s("caller_id_enabled", lslocalcallerIdEnabled.booleanValue());
    }
    List<String> lslocalvkConnectPrimaryPlatforms = object.torvaViaPrimaryPlatforms;
    if (lslocalvkConnectPrimaryPlatforms != null) {
      jsonGenerator.w("vk_connect_primary_platforms");
      jsonGenerator.Z();
      for (String lslocalvkConnectPrimaryPlatforms_item : lslocalvkConnectPrimaryPlatforms) {
        // Null platform entries are dropped on output.
        if (lslocalvkConnectPrimaryPlatforms_item != null) {
          jsonGenerator.d0(lslocalvkConnectPrimaryPlatforms_item);
        }
      }
      jsonGenerator.t();
    }
    Boolean lslocalvkRuEnabled = object.vkRuEnabled;
    if (lslocalvkRuEnabled != null) {
      jsonGenerator.s("vk_ru_enabled", lslocalvkRuEnabled.booleanValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
