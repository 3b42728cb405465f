/*
 * Maps one GSM cell entry of a location request between its Java fields and a JSON object with the
 * keys "age", "cellid", "countrycode", "lac", "operatorid" and "signal_strength". parse consumes
 * the object field by field through parseField. serialize writes back every field that is not
 * null, age and cellid as numbers and the rest as strings.
 */
package com.bellalor.core.util.locationtracker.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocatorJsonRequest$GsmCell$$JsonObjectMapper extends JsonMapper<LocatorJsonRequest.GsmCell> {

  @Override
  public LocatorJsonRequest.GsmCell parse(JsonParser jsonParser) throws IOException {
    LocatorJsonRequest.GsmCell instance = new LocatorJsonRequest.GsmCell();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null array element or any other non-object value comes back as null, which the request
    // mapper adds to its list as it is.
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
  public void parseField(LocatorJsonRequest.GsmCell instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("age".equals(fieldName)) {
      // A JSON null keeps the Integer null. Any other value goes through getValueAsInt, which also
      // reads numeric text, so "age": "15" gives 15, while text it cannot read, such as "abc",
      // gives 0.
      instance.age = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("cellid".equals(fieldName)) {
      instance.cellId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Integer) Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("countrycode".equals(fieldName)) {
      // These four keys are held as text, so a numeric "lac": 1234 is stored as "1234" and later
      // written back as a string.
      instance.countryCode = jsonParser.getValueAsString(null);
    } else if ("lac".equals(fieldName)) {
      instance.lac = jsonParser.getValueAsString(null);
    } else if ("operatorid".equals(fieldName)) {
      instance.operatorId = jsonParser.getValueAsString(null);
    } else if ("signal_strength".equals(fieldName)) {
      instance.signalStrength = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LocatorJsonRequest.GsmCell object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.age != null) {
      jsonGenerator.writeNumberField("age", object.age);
    }
    if (object.cellId != null) {
      jsonGenerator.writeNumberField("cellid", object.cellId);
    }
    if (object.countryCode != null) {
      jsonGenerator.writeStringField("countrycode", object.countryCode);
    }
    if (object.lac != null) {
      jsonGenerator.writeStringField("lac", object.lac);
    }
    if (object.operatorId != null) {
      jsonGenerator.writeStringField("operatorid", object.operatorId);
    }
    if (object.signalStrength != null) {
      jsonGenerator.writeStringField("signal_strength", object.signalStrength);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
