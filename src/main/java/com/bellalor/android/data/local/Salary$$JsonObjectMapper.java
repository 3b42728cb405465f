/*
 * Converts Salary objects to and from JSON with Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract: parse walks one object and passes each value to parseField,
 * which matches salary_from, salary_period and salary_to, and serialize writes the same keys back.
 */
package com.bellalor.android.data.local;

import com.bluelinelabs.logansquare.JsonMapper;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Salary$$JsonObjectMapper extends JsonMapper<Salary> {
  @Override public Salary parse(JsonParser jsonParser) throws IOException {
    Salary instance = new Salary();
    // A null current token means nothing has been read yet, so one nextToken moves onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and gives null instead
    // of a Salary.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField left unread, for example under an
      // unknown key, so the next nextToken lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(Salary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("salary_from".equals(fieldName)) {
      instance.setSalaryFrom(jsonParser.getValueAsInt());
    } else if ("salary_period".equals(fieldName)) {
      instance.setSalaryPeriod(jsonParser.getValueAsString(null));
    } else if ("salary_to".equals(fieldName)) {
      instance.setSalaryTo(jsonParser.getValueAsInt());
    }
  }

  @Override public void serialize(Salary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("salary_from", object.getSalaryFrom());
    // salary_period is left out when null, while both amounts are always written, 0 included.
    if (object.getSalaryPeriod() != null) {
      jsonGenerator.writeStringField("salary_period", object.getSalaryPeriod());
    }
    jsonGenerator.writeNumberField("salary_to", object.getSalaryTo());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
