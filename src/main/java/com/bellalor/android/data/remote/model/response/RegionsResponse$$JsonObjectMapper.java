/*
 * Reads and writes the response object that holds the "regions" array, passing each element to the
 * Region mapper kept in a static field. parse loops over the fields through parseField, which
 * ignores every key except "regions". serialize writes the array only when the list is non-null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RegionsResponse$$JsonObjectMapper extends JsonMapper<RegionsResponse> {
  private static final JsonMapper<Region> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Region.class);

  @Override
  public RegionsResponse parse(JsonParser jsonParser) throws IOException {
    RegionsResponse instance = new RegionsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object makes parse return null after skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of ignored keys so that the next loop step reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegionsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Region> collection1 = new java.util.ArrayList<Region>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Region mapped1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.parse(jsonParser);
          // A null or non-object element is added as null, so the list can hold null entries.
          collection1.add(mapped1);
        }
        instance.regions = collection1;
      } else {
        // A JSON null or any other non-array value sets regions to null rather than to an empty
        // list.
        instance.regions = null;
      }
    }
  }

  @Override
  public void serialize(RegionsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<Region> lslist = object.regions;
    if (lslist != null) {
      jsonGenerator.writeFieldName("regions");
      jsonGenerator.writeStartArray();
      for (Region lsElement : lslist) {
        // Null entries are skipped, so reading this output back yields a list without them.
        if (lsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_REGION__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
