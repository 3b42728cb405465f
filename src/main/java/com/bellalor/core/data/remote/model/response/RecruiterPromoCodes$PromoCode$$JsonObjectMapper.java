/*
 * Maps a single promo-code JSON object to RecruiterPromoCodes.PromoCode and back. parse loops over
 * keys and calls parseField, which matches each snake_case key to its field and reads strings, an
 * int, two longs and a string array straight from the parser. serialize writes the same keys,
 * except for the selected field, which is not part of the JSON. This mapper uses no nested
 * mappers, so it holds no shared state.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecruiterPromoCodes$PromoCode$$JsonObjectMapper extends JsonMapper<RecruiterPromoCodes.PromoCode> {

  @Override
  public RecruiterPromoCodes.PromoCode parse(JsonParser jsonParser) throws IOException {
    RecruiterPromoCodes.PromoCode instance = new RecruiterPromoCodes.PromoCode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Array elements that are JSON null, numbers or strings land here and yield null entries in
    // the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key holding an object or array is skipped as a whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterPromoCodes.PromoCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays, and the text
      // form of numbers or booleans, so "code": 42 becomes "42".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("discount".equals(fieldName)) {
      // getValueAsInt falls back to 0 for JSON null or non-numeric text, so a missing or null
      // discount reads as 0.
      instance.discount = jsonParser.getValueAsInt();
    } else if ("features".equals(fieldName)) {
      // A non-array value sets features to null; JSON null elements inside the array are kept as
      // null strings.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.features = collection1;
      } else {
        instance.features = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("max_sum".equals(fieldName)) {
      // Like discount, these are primitives, so null or unparsable values become 0 rather than
      // null.
      instance.maxSum = jsonParser.getValueAsLong();
    } else if ("min_sum".equals(fieldName)) {
      instance.minSum = jsonParser.getValueAsLong();
    } else if ("short_description".equals(fieldName)) {
      instance.shortDescription = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("valid_till".equals(fieldName)) {
      instance.validTill = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterPromoCodes.PromoCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    // Primitive fields have no null state, so discount, max_sum and min_sum are always written,
    // even as 0.
    jsonGenerator.writeNumberField("discount", object.discount);
    List<String> list = object.features;
    if (list != null) {
      jsonGenerator.writeFieldName("features");
      jsonGenerator.writeStartArray();
      for (String features1 : list) {
        // Null feature strings are dropped, so a parsed ["a", null] is written back as ["a"].
        if (features1 != null) {
          jsonGenerator.writeString(features1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("max_sum", object.maxSum);
    jsonGenerator.writeNumberField("min_sum", object.minSum);
    if (object.shortDescription != null) {
      jsonGenerator.writeStringField("short_description", object.shortDescription);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.validTill != null) {
      jsonGenerator.writeStringField("valid_till", object.validTill);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
