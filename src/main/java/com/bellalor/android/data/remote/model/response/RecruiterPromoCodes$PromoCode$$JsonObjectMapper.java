/*
 * Converts between one promo code JSON object and RecruiterPromoCodes.PromoCode, reading strings,
 * numbers and a string array field by field. parse loops over the object's fields and parseField
 * matches each name against the underscore names of the model's fields, ignoring unknown ones;
 * serialize writes the fields back in alphabetical order of their JSON names. The active flag has
 * no JSON name here, so it is neither read nor written.
 */
package com.bellalor.android.data.remote.model.response;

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
  public void parseField(RecruiterPromoCodes.PromoCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // Jackson's getValueAsString returns the given default, null, for JSON null, objects and
      // arrays, and the text form for numbers and booleans.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("discount".equals(fieldName)) {
      // A JSON null or text that is not a number reads as 0; a numeric string such as "15" reads
      // as 15.
      instance.discount = jsonParser.getValueAsInt();
    } else if ("features".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is kept as a null entry, so ["calculator", null] gives a two-element
          // list.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.features = collection;
      } else {
        instance.features = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("max_sum".equals(fieldName)) {
      // Both sums are longs; a missing field keeps the default 0.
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
    // Primitive fields are always written, so a missing discount comes back as 0 rather than
    // absent.
    jsonGenerator.writeNumberField("discount", object.discount);
    List<String> features = object.features;
    if (features != null) {
      jsonGenerator.writeFieldName("features");

      jsonGenerator.writeStartArray();

      for (String feature : features) {
        // Null features are dropped, so the written array can be shorter than the list.
        if (feature != null) {
          jsonGenerator.writeString(feature);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // max_sum precedes min_sum to keep the alphabetical order used for every field.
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
