/*
 * Maps the twelve per-status application counts between JSON and Meta.Counts. Each JSON key, such
 * as out_of_reach or rejected_by_filter, is the snake_case form of one int field. parseField
 * assigns a value only on an exact key match, and serialize writes all twelve back in alphabetical
 * key order.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsForRecruiterResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<ApplicationsForRecruiterResponse.Meta.Counts> {
  @Override
  public ApplicationsForRecruiterResponse.Meta.Counts parse(JsonParser jsonParser) throws IOException {
    ApplicationsForRecruiterResponse.Meta.Counts instance = new ApplicationsForRecruiterResponse.Meta.Counts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object makes the whole counts null, not twelve zeros.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys it does not recognize. For the scalar counts this call has
      // nothing to skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsForRecruiterResponse.Meta.Counts instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case sensitive. "Closed" or "outOfReach" match no branch and leave
    // their field at 0.
    if ("closed".equals(fieldName)) {
      // A count sent as the string "4" still reads as 4 through getValueAsInt, while null or
      // non-numeric text gives 0.
      instance.closed = jsonParser.getValueAsInt();
    }
    else if ("declined".equals(fieldName)) {
      instance.declined = jsonParser.getValueAsInt();
    }
    else if ("improper".equals(fieldName)) {
      instance.improper = jsonParser.getValueAsInt();
    }
    else if ("invited".equals(fieldName)) {
      instance.invited = jsonParser.getValueAsInt();
    }
    else if ("missed".equals(fieldName)) {
      instance.missed = jsonParser.getValueAsInt();
    }
    else if ("out_of_reach".equals(fieldName)) {
      instance.outOfReach = jsonParser.getValueAsInt();
    }
    else if ("read".equals(fieldName)) {
      instance.read = jsonParser.getValueAsInt();
    }
    else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.getValueAsInt();
    }
    else if ("rejected_by_filter".equals(fieldName)) {
      instance.rejectedByFilter = jsonParser.getValueAsInt();
    }
    else if ("reserved".equals(fieldName)) {
      instance.reserved = jsonParser.getValueAsInt();
    }
    else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.getValueAsInt();
    }
    else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsForRecruiterResponse.Meta.Counts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every count is written, including ones missing from the input. Output built from {"read":3}
    // lists read as 3 and the other eleven as 0.
    jsonGenerator.writeNumberField("closed", object.closed);
    jsonGenerator.writeNumberField("declined", object.declined);
    jsonGenerator.writeNumberField("improper", object.improper);
    jsonGenerator.writeNumberField("invited", object.invited);
    jsonGenerator.writeNumberField("missed", object.missed);
    jsonGenerator.writeNumberField("out_of_reach", object.outOfReach);
    jsonGenerator.writeNumberField("read", object.read);
    jsonGenerator.writeNumberField("rejected", object.rejected);
    jsonGenerator.writeNumberField("rejected_by_filter", object.rejectedByFilter);
    jsonGenerator.writeNumberField("reserved", object.reserved);
    jsonGenerator.writeNumberField("selected", object.selected);
    jsonGenerator.writeNumberField("unread", object.unread);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
