/*
 * Converts between CategoriesResponse and a JSON object whose one known key, "categories", holds
 * an array of category objects. Each element is passed to the Category mapper. parse reads the
 * object key by key through parseField and skips unknown keys. serialize writes the array only
 * when the list is non-null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoriesResponse$$JsonObjectMapper extends JsonMapper<CategoriesResponse> {
  /**
   * Looked up once when the class loads and shared by every call; it does the per-element work in
   * both directions.
   */
  private static final JsonMapper<Category> CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);

  @Override
  public CategoriesResponse parse(JsonParser jsonParser) throws IOException {
    CategoriesResponse instance = new CategoriesResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any value that is not an object at the top level gives null, not an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any value parseField left unread, such as an unknown nested object, so
      // the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoriesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Category> collection1 = new java.util.ArrayList<Category>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Category item1;
          // An element that is not an object comes back as null and is still added, so the list
          // can hold null entries.
          item1 = CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.categories = collection1;
      } else {
        // A JSON null or any value that is not an array yields a null list, not an empty one.
        instance.categories = null;
      }
    }
  }

  @Override
  public void serialize(CategoriesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<Category> lista = object.categories;
    if (lista != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (Category candidate1 : lista) {
        // Null elements are skipped, so the array written can be shorter than the list.
        if (candidate1 != null) {
          CATEGORY__JSONOBJECTMAPPER.serialize(candidate1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
