/*
 * Reads and writes a RegionsResponse as a JSON object whose regions array holds Region objects.
 * parse steps through the object's keys and passes each value to parseField. parseField builds the
 * list by handing each array element to the Region mapper. serialize writes the list back through
 * the same mapper, and parse ignores unknown keys.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class RegionsResponse$$JsonObjectMapper extends JsonMapper<RegionsResponse> {
  /**
   * The Region mapper, looked up once and shared by parsing and writing.
   */
  private static final JsonMapper<Region> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Region.class);

  @Override
  public RegionsResponse parse(JsonParser jsonParser) throws IOException {
    RegionsResponse instance = new RegionsResponse();
    // Advances a parser that has not read a token yet. A parser already positioned is left as it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of an unknown key's object or array value. It has no effect once the
      // regions loop has consumed its elements.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegionsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Region> collection1 = new ArrayList<Region>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null from the Region mapper and is
          // still added.
          Region instance1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.regions = collection1;
      } else {
        // A null or non-array value leaves regions null.
        instance.regions = null;
      }
    }
  }

  @Override
  public void serialize(RegionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Region> lslocalregions = object.regions;
    if (lslocalregions != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (Region lslocalregionsElement : lslocalregions) {
        // Null regions are dropped on output, so the written array can be shorter than the list.
        if (lslocalregionsElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.serialize(lslocalregionsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
