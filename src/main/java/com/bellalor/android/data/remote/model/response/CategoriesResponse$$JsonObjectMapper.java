/*
 * Turns a JSON object with a "categories" array into a CategoriesResponse and back. parse checks
 * for an object and hands each field to parseField, which ignores every name except "categories".
 * It builds the list one element at a time through the Category mapper, which is looked up once
 * and held in a static field. serialize writes the array only when the list is not null.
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

public final class CategoriesResponse$$JsonObjectMapper extends JsonMapper<CategoriesResponse> {
  /**
   * The Category mapper is resolved once, when the class loads, and reused for each element.
   */
  private static final JsonMapper<Category> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);

  @Override
  public CategoriesResponse parse(JsonParser jsonParser) throws IOException {
    CategoriesResponse instance = new CategoriesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and returns null, not an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields whose values are objects or arrays are skipped here, so the loop stays on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoriesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // A value that is not an array, such as null, leaves categories null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Category> collection1 = new ArrayList<Category>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Category item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
          // A JSON null element makes the mapper return null, and that null is added to the list
          // as it is.
          collection1.add(item1);
        }
        instance.categories = collection1;
      } else {
        instance.categories = null;
      }
    }
  }

  @Override
  public void serialize(CategoriesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Category> lslocalVariable = object.categories;
    // When the list is null, no "categories" key is written. An empty list is written as [].
    if (lslocalVariable != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (Category _item : lslocalVariable) {
        // Null entries are dropped on write, so [null, {...}] reads into two entries but writes
        // back as one.
        if (_item != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CATEGORY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
