/*
 * Translates the per-status counters of an applications meta block between JSON and
 * ApplicationsResponse.Meta.Counts. parse loops over the object's members and parseField stores
 * each known status name in its int field, ignoring names it does not know. serialize writes all
 * eleven counters in alphabetical order of their JSON names, whatever their values.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationsResponse$Meta$Counts$$JsonObjectMapper extends JsonMapper<ApplicationsResponse.Meta.Counts> {
  @Override
  public ApplicationsResponse.Meta.Counts parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, so this instance is discarded when the value is not an
    // object.
    ApplicationsResponse.Meta.Counts instance = new ApplicationsResponse.Meta.Counts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on the counts object's own closing brace, leaving the parser there for the
    // enclosing Meta mapper to continue.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationsResponse.Meta.Counts instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch coerces with getValueAsInt, so a status sent as null or as a non-numeric string
    // is stored as 0 rather than raising an error.
    if ("closed".equals(fieldName)) {
      instance.closed = jsonParser.getValueAsInt();
    } else if ("declined".equals(fieldName)) {
      instance.declined = jsonParser.getValueAsInt();
    } else if ("improper".equals(fieldName)) {
      instance.improper = jsonParser.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      instance.invited = jsonParser.getValueAsInt();
    } else if ("missed".equals(fieldName)) {
      instance.missed = jsonParser.getValueAsInt();
    } else if ("read".equals(fieldName)) {
      instance.read = jsonParser.getValueAsInt();
    } else if ("rejected".equals(fieldName)) {
      instance.rejected = jsonParser.getValueAsInt();
    } else if ("rejected_by_filter".equals(fieldName)) {
      // The JSON name rejected_by_filter maps to the camel-case field rejectedByFilter, in line
      // with the class's lower-case-with-underscores naming policy.
      instance.rejectedByFilter = jsonParser.getValueAsInt();
    } else if ("reserved".equals(fieldName)) {
      instance.reserved = jsonParser.getValueAsInt();
    } else if ("selected".equals(fieldName)) {
      instance.selected = jsonParser.getValueAsInt();
    } else if ("unread".equals(fieldName)) {
      instance.unread = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApplicationsResponse.Meta.Counts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No counter is skipped on write, so a counts object parsed with only some statuses comes back
    // out with all eleven, the rest as 0.
    jsonGenerator.writeNumberField("closed", object.closed);
    jsonGenerator.writeNumberField("declined", object.declined);
    jsonGenerator.writeNumberField("improper", object.improper);
    jsonGenerator.writeNumberField("invited", object.invited);
    jsonGenerator.writeNumberField("missed", object.missed);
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
