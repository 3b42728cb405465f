package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Salary$$JsonObjectMapper extends JsonMapper<Salary> {
  /**
   * Returns null when the input is not a JSON object. Keys left out keep 0 or null.
   */
  @Override public Salary parse(JsonParser jsonParser) {
    Salary instance = new Salary();
    if (jsonParser.j() == null) {
      jsonParser.q0();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.r0();
      return null;
    }
    while (jsonParser.q0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.q0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.r0();
    }
    return instance;
  }

  /**
   * Keys other than these three are ignored, so extra keys do not fail parsing.
   */
  @Override public void parseField(Salary instance, String fieldName, JsonParser jsonParser) {
    if ("salary_from".equals(fieldName)) {
      instance.setSalaryFrom(jsonParser.a0());
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("salary_to".equals(fieldName)) {
      instance.setSalaryTo(jsonParser.a0());
    }
  }

  @Override public void serialize(Salary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // Both amounts are always written, even 0. salary_period is left out when null, and then
    // parses back as null.
    jsonGenerator.writeNumberField("salary_from", object.getSalaryFrom());
    if (object.getSalaryPeriod() != null) {
      jsonGenerator.writeStringField("salary_period", object.getSalaryPeriod());
    }
    jsonGenerator.writeNumberField("salary_to", object.getSalaryTo());
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
