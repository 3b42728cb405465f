/*
 * Converts RecruiterVasPrices to and from JSON with a streaming Jackson parser and generator,
 * using the keys min_sum_for_bundle and prices for minSumForBundle and vasPrices. parse walks the
 * top-level object key by key and passes each value to parseField. Each element of the prices
 * array goes to the shared VasPrices mapper, which serialize also uses to write the elements back.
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

public final class RecruiterVasPrices$$JsonObjectMapper extends JsonMapper<RecruiterVasPrices> {
  /**
   * Looked up once when the class loads, then shared by parseField and serialize for every price
   * entry.
   */
  private static final JsonMapper<RecruiterVasPrices.VasPrices> COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterVasPrices.VasPrices.class);

  @Override
  public RecruiterVasPrices parse(JsonParser jsonParser) throws IOException {
    RecruiterVasPrices instance = new RecruiterVasPrices();
    // A fresh parser has no current token yet, so it is moved onto the first one. A parser that is
    // already positioned, as when this mapper is called from another one, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unrecognised key whose value is an object or array, this skips the whole subtree.
      // After a scalar, or an array already consumed up to its END_ARRAY, it does nothing, which
      // keeps the loop on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterVasPrices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("min_sum_for_bundle".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value instead of throwing.
      instance.minSumForBundle = jsonParser.getValueAsInt();
    } else if ("prices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterVasPrices.VasPrices> collection1 = new ArrayList<RecruiterVasPrices.VasPrices>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null from the nested parse and is still
          // added, so the list can hold nulls.
          RecruiterVasPrices.VasPrices instance1 = COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.vasPrices = collection1;
      } else {
        // A null or non-array prices value sets the field to null.
        instance.vasPrices = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterVasPrices object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The field is a primitive, so it is always written, as 0 when unset.
    jsonGenerator.writeNumberField("min_sum_for_bundle", object.minSumForBundle);
    List<RecruiterVasPrices.VasPrices> lslocalvasPrices = object.vasPrices;
    if (lslocalvasPrices != null) {
      jsonGenerator.writeFieldName("prices");
      jsonGenerator.writeStartArray();
      for (RecruiterVasPrices.VasPrices lslocalvasPricesElement : lslocalvasPrices) {
        // Null elements are dropped on output, so a list read with nulls in it is written back
        // shorter.
        if (lslocalvasPricesElement != null) {
          COM_BELLALOR_CORE_DATA_REMOTE_MODEL_RESPONSE_RECRUITERVASPRICES_VASPRICES__JSONOBJECTMAPPER.serialize(lslocalvasPricesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
