/*
 * Maps one priced service between JSON and VasPrices: five text fields and a "steps" object whose
 * values go to the Step mapper kept in a static field. parse walks the outer object's fields
 * through parseField, which builds a LinkedHashMap so steps keep the order they had in the JSON.
 * serialize writes the same keys back, leaving out null text fields and leaving out the map when
 * it is null.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterVasPrices$VasPrices$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices.VasPrices> {
  private static final JsonMapper<RecruiterVasPrices.VasPrices.Step> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterVasPrices.VasPrices.Step.class);

  @Override
  public RecruiterVasPrices.VasPrices parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices.VasPrices instance = new RecruiterVasPrices.VasPrices();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped entirely and null is returned; the parent mapper then stores
    // that null in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested values of unknown keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterVasPrices.VasPrices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, while
      // numbers and booleans come back as their text.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("full_description".equals(fieldName)) {
      instance.fullDescription = jsonParser.getValueAsString(null);
    } else if ("short_description".equals(fieldName)) {
      instance.shortDescription = jsonParser.getValueAsString(null);
    } else if ("short_title".equals(fieldName)) {
      instance.shortTitle = jsonParser.getValueAsString(null);
    } else if ("steps".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // RecruiterVasPrices.getStep compares neighbouring entries in the insertion order this map
        // keeps.
        java.util.LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> linkedHashMap1 = new java.util.LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the object the current token is a FIELD_NAME, so its text is the key, a step
          // number string such as "3".
          String linkedHashMapKey1 = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is stored as a null value under its key rather than dropped, and serialize
          // writes it back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            linkedHashMap1.put(linkedHashMapKey1, null);
          } else {
            // The Step mapper also returns null for other non-object values, so those become null
            // entries too.
            RecruiterVasPrices.VasPrices.Step linkedHashMapvalue1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER.parse(jsonParser);
            linkedHashMap1.put(linkedHashMapKey1, linkedHashMapvalue1);
          }
        }
        instance.steps = linkedHashMap1;
      } else {
        // Any non-object "steps" value, including JSON null, sets the field to null rather than to
        // an empty map.
        instance.steps = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecruiterVasPrices.VasPrices object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.fullDescription != null) {
      jsonGenerator.writeStringField("full_description", object.fullDescription);
    }
    if (object.shortDescription != null) {
      jsonGenerator.writeStringField("short_description", object.shortDescription);
    }
    if (object.shortTitle != null) {
      jsonGenerator.writeStringField("short_title", object.shortTitle);
    }

    java.util.Map<String, RecruiterVasPrices.VasPrices.Step> lmap = object.steps;
    if (lmap != null) {
      jsonGenerator.writeFieldName("steps");
      jsonGenerator.writeStartObject();

      for (java.util.Map.Entry<String, RecruiterVasPrices.VasPrices.Step> entry : lmap.entrySet()) {
        // Entries are written in map iteration order, so a LinkedHashMap keeps its order on
        // output. Unlike list elements in the parent mapper, null values are kept and written as
        // JSON null.
        jsonGenerator.writeFieldName(entry.getKey().toString());

        if (entry.getValue() != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
