/*
 * Maps a JobSearch.Metro to and from a flat JSON object of scalar values, with no nested mappers.
 * Coordinates travel under the short keys "lat" and "long", while the other fields use snake_case
 * forms of their names. parse ignores unknown keys and skips any object or array under them.
 * serialize leaves out null strings but always writes closed, lat and long.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JobSearch$Metro$$JsonObjectMapper extends JsonMapper<JobSearch.Metro> {

  @Override
  public JobSearch.Metro parse(JsonParser jsonParser) throws IOException {
    JobSearch.Metro instance = new JobSearch.Metro();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element in the metro array ends here and comes back as null, which the JobSearch
      // mapper then stores in its list.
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
  public void parseField(JobSearch.Metro instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city_name".equals(fieldName)) {
      instance.cityName = jsonParser.getValueAsString(null);
    } else if ("closed".equals(fieldName)) {
      // A null or unconvertible "closed" reads as false, the same as when the key is absent.
      instance.closed = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      // Non-numeric values become 0.0, so a coordinate of 0.0 cannot be told apart from an
      // unreadable one.
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("metro_line_id".equals(fieldName)) {
      instance.metroLineId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("transliterated_name".equals(fieldName)) {
      instance.transliteratedName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JobSearch.Metro object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cityName != null) {
      jsonGenerator.writeStringField("city_name", object.cityName);
    }

    jsonGenerator.writeBooleanField("closed", object.closed);

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    // Coordinates are written unconditionally, so an instance parsed without "lat" or "long" is
    // written back with 0.0 for them.
    jsonGenerator.writeNumberField("lat", object.latitude);

    jsonGenerator.writeNumberField("long", object.longitude);

    if (object.metroLineId != null) {
      jsonGenerator.writeStringField("metro_line_id", object.metroLineId);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.transliteratedName != null) {
      jsonGenerator.writeStringField("transliterated_name", object.transliteratedName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
