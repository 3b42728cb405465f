/*
 * Reads and writes the JSON form of a VasPrices entry: seven string fields and a steps object
 * whose keys map to Step values. parse loops over the keys of one object and hands each value to
 * parseField. The steps object is walked key by key, and each non-null value goes to the Step
 * mapper. serialize mirrors this: it skips null strings and writes the steps map as a nested
 * object in map order.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;

public final class RecruiterVasPrices$VasPrices$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices.VasPrices> {
  /**
   * The shared Step mapper, used for every value in steps both when reading and when writing.
   */
  private static final JsonMapper<RecruiterVasPrices.VasPrices.Step> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterVasPrices.VasPrices.Step.class);

  @Override
  public RecruiterVasPrices.VasPrices parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices.VasPrices instance = new RecruiterVasPrices.VasPrices();
    // The parser is advanced only when no token has been read yet. A nested call that starts on
    // START_OBJECT is therefore not moved past it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null element in the prices array, is skipped and returns
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of an unrecognised key's object or array value. It does nothing after a
      // scalar, or after the steps loop, which leaves the parser on that object's closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterVasPrices.VasPrices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for object or array values. For
      // numbers and booleans it returns their text, so a numeric code is kept as a string.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("fias_id".equals(fieldName)) {
      instance.fiasId = jsonParser.getValueAsString(null);
    } else if ("full_description".equals(fieldName)) {
      instance.fullDescription = jsonParser.getValueAsString(null);
    } else if ("job_category_uuid".equals(fieldName)) {
      instance.jobCategoryUuid = jsonParser.getValueAsString(null);
    } else if ("short_description".equals(fieldName)) {
      instance.shortDescription = jsonParser.getValueAsString(null);
    } else if ("short_title".equals(fieldName)) {
      instance.shortTitle = jsonParser.getValueAsString(null);
    } else if ("steps".equals(fieldName)) {
      // Any value other than an object, including JSON null, leaves steps null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // A LinkedHashMap keeps the keys in the order they appear in the JSON. getStep depends on
        // that order when it compares neighbouring keys.
        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> container1 = new LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the key itself, for example "1" for the first
          // step.
          String key = jsonParser.getText();
          RecruiterVasPrices.VasPrices.Step value = null;
          jsonParser.nextToken();

          // A JSON null is stored as a null value, so the key stays present in the map.
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            value = null;
            container1.put(key, value);
          } else {
            // The Step mapper returns with the parser on the Step's END_OBJECT, so the next
            // nextToken reaches the following key.
            value = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER.parse(jsonParser);
            container1.put(key, value);
          }
        }
        instance.steps = container1;
      } else {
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
    // Null strings are left out entirely, so when the output is read again those fields keep their
    // default of null.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.fiasId != null) {
      jsonGenerator.writeStringField("fias_id", object.fiasId);
    }
    if (object.fullDescription != null) {
      jsonGenerator.writeStringField("full_description", object.fullDescription);
    }
    if (object.jobCategoryUuid != null) {
      jsonGenerator.writeStringField("job_category_uuid", object.jobCategoryUuid);
    }
    if (object.shortDescription != null) {
      jsonGenerator.writeStringField("short_description", object.shortDescription);
    }
    if (object.shortTitle != null) {
      jsonGenerator.writeStringField("short_title", object.shortTitle);
    }
    java.util.Map<String, RecruiterVasPrices.VasPrices.Step> lslocalsteps = object.steps;
    if (lslocalsteps != null) {
      jsonGenerator.writeFieldName("steps");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, RecruiterVasPrices.VasPrices.Step> entry : lslocalsteps.entrySet()) {
        // Keys are written as field names in map iteration order, which for the LinkedHashMap that
        // parseField builds is insertion order.
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES_STEP__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // A null step is written as JSON null, which parseField reads back as a present key with
          // a null value.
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
