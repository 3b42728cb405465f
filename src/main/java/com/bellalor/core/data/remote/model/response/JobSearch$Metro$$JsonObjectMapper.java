package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes latitude under "lat" and longitude under "long". Keys not listed in parseField
 * are ignored.
 */
public final class JobSearch$Metro$$JsonObjectMapper extends JsonMapper<JobSearch.Metro> {

  @Override
  public JobSearch.Metro parse(JsonParser jsonParser) throws IOException {
    JobSearch.Metro instance = new JobSearch.Metro();
    if (jsonParser.q() == null) {
      jsonParser.U();
    }
    // Input that isn't an object gives null, and the enclosing list keeps that null.
    if (jsonParser.q() != JsonToken.START_OBJECT) {
      jsonParser.W();
      return null;
    }
    while (jsonParser.U() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.o();
        jsonParser.U();

        parseField(instance, fieldName, jsonParser);

        jsonParser.W();
    }
    return instance;
  }

  @Override
  public void parseField(JobSearch.Metro instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city_name".equals(fieldName)) {
      instance.cityName = jsonParser.R(null);
    } else if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.z();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.R(null);
    } else if ("lat".equals(fieldName)) {
      // A missing "lat" or "long" leaves that coordinate at 0.0, which can't be told apart from a
      // real zero.
      instance.latitude = jsonParser.E();
    } else if ("long".equals(fieldName)) {
      instance.longitude = jsonParser.E();
    } else if ("metro_line_id".equals(fieldName)) {
      instance.metroLineId = jsonParser.R(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.R(null);
    } else if ("transliterated_name".equals(fieldName)) {
      instance.transliteratedName = jsonParser.R(null);
    }
  }

  @Override
  public void serialize(JobSearch.Metro object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.b0();
    }

    if (object.cityName != null) {
      jsonGenerator.f0("city_name", object.cityName);
    }

    // closed, lat and long are always written, but string fields only when non-null. A Metro that
    // is parsed and then written can therefore gain keys the input never had.
    jsonGenerator.s("closed", object.closed);

    if (object.id != null) {
      jsonGenerator.f0("id", object.id);
    }

    jsonGenerator.M("lat", object.latitude);

    jsonGenerator.M("long", object.longitude);

    if (object.metroLineId != null) {
      jsonGenerator.f0("metro_line_id", object.metroLineId);
    }

    if (object.name != null) {
      jsonGenerator.f0("name", object.name);
    }

    if (object.transliteratedName != null) {
      jsonGenerator.f0("transliterated_name", object.transliteratedName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.v();
    }
  }
}
