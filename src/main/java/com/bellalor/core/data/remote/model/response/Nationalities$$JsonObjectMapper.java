/*
 * Reads and writes the Nationalities wrapper, whose only key, nationalities, holds an array of
 * Nationality objects. parse walks the wrapper's keys into parseField, which builds a list by
 * handing each array element to the Nationality mapper. serialize writes that list back through
 * the same nested mapper, which both directions share through one static field.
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

public final class Nationalities$$JsonObjectMapper extends JsonMapper<Nationalities> {
  /**
   * Looked up once when this class is loaded and shared by parse and serialize.
   */
  private static final JsonMapper<Nationalities.Nationality> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Nationalities.Nationality.class);

  @Override
  public Nationalities parse(JsonParser jsonParser) throws IOException {
    Nationalities instance = new Nationalities();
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
  public void parseField(Nationalities instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nationalities".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves items null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Nationalities.Nationality> collection1 = new ArrayList<Nationalities.Nationality>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Nationalities.Nationality value1;
          // The nested parse returns null for an element that is not an object, and that null is
          // kept in the list.
          value1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(Nationalities object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<Nationalities.Nationality> lslocalitems = object.items;
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("nationalities");
      jsonGenerator.writeStartArray();
      for (Nationalities.Nationality element1 : lslocalitems) {
        // Null elements are skipped, so a list read from [null, {...}] is written back with one
        // element.
        if (element1 != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_NATIONALITIES_NATIONALITY__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
