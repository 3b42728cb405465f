package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps only the vk_connect_primary_platforms array.
 */
public final class FeaturesResponse$$JsonObjectMapper extends JsonMapper<FeaturesResponse> {
  @Override
  public FeaturesResponse parse(JsonParser jsonParser) throws IOException {
    FeaturesResponse instance = new FeaturesResponse();
    if (jsonParser.n() == null) {
      jsonParser.c0();
    }
    if (jsonParser.n() != JsonToken.START_OBJECT) {
      jsonParser.f0();
      return null;
    }
    while (jsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.c0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.f0();
    }
    return instance;
  }

  @Override
  public void parseField(FeaturesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vk_connect_primary_platforms".equals(fieldName)) {
      // A non-array value, such as JSON null or a single string, sets the list to null, which
      // hasAndroid treats as false.
      if (jsonParser.n() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.c0() != JsonToken.END_ARRAY) {
          String item1;

          item1 = jsonParser.X(null);

          // One entry is added per array element, so the list size always equals the array length.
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
      jsonGenerator.i0();
    }

    List<String> list = object.torvaViaPrimaryPlatforms;
    // A null list leaves the key out; an empty list still writes an empty array.
    if (list != null) {
      jsonGenerator.x("vk_connect_primary_platforms");
      jsonGenerator.h0();
      for (String item1 : list) {
        // Null entries are not written, so they are lost on a round trip.
        if (item1 != null) {
          jsonGenerator.j0(item1);
        }
      }
      jsonGenerator.s();
    }
    if (writeStartAndEnd) {
      jsonGenerator.w();
    }
  }
}
