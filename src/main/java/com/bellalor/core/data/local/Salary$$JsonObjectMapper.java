/*
 * Reads and writes a Salary as a JSON object keyed salary_from, salary_to and salary_period, using
 * the Jackson streaming parser and generator. parse walks the tokens of one object and hands each
 * key, with the parser already on its value, to parseField, which sets the matching property and
 * ignores other keys. serialize always writes both amounts and writes the period only when it is
 * non-null.
 */
package com.bellalor.core.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Salary$$JsonObjectMapper extends JsonMapper<Salary> {

  @Override
  public Salary parse(JsonParser jsonParser) throws IOException {
    Salary instance = new Salary();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // rather than an empty Salary.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested object or array value this skips the rest of it, so the loop resumes at the
      // next field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Salary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("salary_from".equals(fieldName)) {
      instance.setSalaryFrom(jsonParser.getValueAsInt());
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("salary_to".equals(fieldName)) {
      instance.setSalaryTo(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Salary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("salary_from", object.getSalaryFrom());
    if (object.getSalaryPeriod() != null) {
      jsonGenerator.writeStringField("salary_period", object.getSalaryPeriod());
    }
    jsonGenerator.writeNumberField("salary_to", object.getSalaryTo());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
