/*
 * Reads and writes the top-level pricing JSON object. The object holds an integer
 * "min_sum_for_bundle" and a "prices" array, and each array element goes through the VasPrices
 * mapper kept in a static field. parse walks the object's fields and passes each one to
 * parseField, while serialize writes the same two keys back.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterVasPrices$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices> {
  /**
   * Looked up once when the class loads, then reused for every element of "prices" in both
   * directions.
   */
  private static final JsonMapper<RecruiterVasPrices.VasPrices> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterVasPrices.VasPrices.class);

  @Override
  public RecruiterVasPrices parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices instance = new RecruiterVasPrices();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped as a whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of fields that parseField ignored; after an array it has
      // consumed, the parser sits on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterVasPrices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("min_sum_for_bundle".equals(fieldName)) {
      // A value that cannot be read as a number leaves 0 here.
      instance.minSumForBundle = jsonParser.getValueAsInt();
    } else if ("prices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<RecruiterVasPrices.VasPrices> collection1 = new java.util.ArrayList<RecruiterVasPrices.VasPrices>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecruiterVasPrices.VasPrices mapped1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER.parse(jsonParser);
          // Non-object elements come back as null from the element mapper and are still added, so
          // the list can hold nulls.
          collection1.add(mapped1);
        }
        instance.vasPrices = collection1;
      } else {
        // A non-array value, including JSON null, sets the list to null rather than keeping an
        // earlier one.
        instance.vasPrices = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterVasPrices object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, even when 0, because an int field has no absent state.
    jsonGenerator.writeNumberField("min_sum_for_bundle", object.minSumForBundle);

    java.util.List<RecruiterVasPrices.VasPrices> lslist = object.vasPrices;
    if (lslist != null) {
      jsonGenerator.writeFieldName("prices");
      jsonGenerator.writeStartArray();
      for (RecruiterVasPrices.VasPrices lsElement : lslist) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (lsElement != null) {
          COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
