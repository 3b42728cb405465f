/*
 * Converts BrandBlock to and from a JSON object using Jackson's streaming parser and generator.
 * parse positions the parser on the object and walks its keys. parseField fills the matching
 * field, reading company_ids and region_ids element by element into string lists, and the loop
 * skips values left unread, such as those of unknown keys. serialize writes the keys in a fixed
 * order and drops null fields. The exception is position, which as an int is always written.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandBlock$$JsonObjectMapper extends JsonMapper<BrandBlock> {
  @Override
  public BrandBlock parse(JsonParser jsonParser) throws IOException {
    BrandBlock instance = new BrandBlock();
    // The parser is advanced only when it has not been started, so one already on the object's
    // START_OBJECT is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null or an array, returns null. skipChildren passes over an
    // array so the caller's parser continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list field the parser sits on END_ARRAY, and this does nothing. For an unknown key
      // with an object or array value, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandBlock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("company_ids".equals(fieldName)) {
      // A list is built only from an array. A JSON null or a scalar here sets companyIds to null.
      // Elements are read as text, so [7, null] becomes ["7", null].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.companyIds = collection1;
      } else {
        instance.companyIds = null;
      }
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      // position is a primitive int. A missing key leaves 0, and a JSON null or an unreadable
      // value is also read as 0.
      instance.position = jsonParser.getValueAsInt();
    } else if ("region_ids".equals(fieldName)) {
      // Follows the same rules as company_ids: only an array builds the list, and anything else
      // sets regionIds to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value2;
          value2 = jsonParser.getValueAsString(null);
          collection2.add(value2);
        }
        instance.regionIds = collection2;
      } else {
        instance.regionIds = null;
      }
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("subtitle_color".equals(fieldName)) {
      instance.subtitleColor = jsonParser.getValueAsString(null);
    } else if ("tint_color".equals(fieldName)) {
      instance.tintColor = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("title_color".equals(fieldName)) {
      instance.titleColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BrandBlock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    final List<String> lslocalcompanyIds = object.companyIds;
    if (lslocalcompanyIds != null) {
      jsonGenerator.writeFieldName("company_ids");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so ["7", null] is written as ["7"], and an empty list gives [].
      for (String element1 : lslocalcompanyIds) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Written without a null check, so every serialized BrandBlock carries position, which is 0
    // when unset.
    jsonGenerator.writeNumberField("position", object.position);
    final List<String> lslocalregionIds = object.regionIds;
    if (lslocalregionIds != null) {
      jsonGenerator.writeFieldName("region_ids");
      jsonGenerator.writeStartArray();
      // Null region ids are skipped as well, so the written array can be shorter than the list.
      for (String element2 : lslocalregionIds) {
        if (element2 != null) {
          jsonGenerator.writeString(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.subtitleColor != null) {
      jsonGenerator.writeStringField("subtitle_color", object.subtitleColor);
    }
    if (object.tintColor != null) {
      jsonGenerator.writeStringField("tint_color", object.tintColor);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.titleColor != null) {
      jsonGenerator.writeStringField("title_color", object.titleColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
